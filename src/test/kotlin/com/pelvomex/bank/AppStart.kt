package com.pelvomex.bank

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app's start: Robolectric is its host. Launches the activity that the manifest names
// as launcher and prints what its screen shows, one line a view.
// Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        texts(open(type, intent)).forEach(::println)
    }
}

// Creates, starts and resumes an activity as Android would for this intent.
fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

// The class name of the next activity that this one started.
fun started(a: Activity): String = shadowOf(a).nextStartedActivity.component!!.className

fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

fun views(a: Activity): List<View> = views(a.window.decorView)

// The text each view shows, as the user sees it (a password field as dots).
fun texts(a: Activity): List<String> = views(a).filterIsInstance<TextView>()
    .map { (it.transformationMethod?.getTransformation(it.text, it) ?: it.text).toString() }

fun click(a: Activity, label: String) =
    views(a).filterIsInstance<TextView>().first { it.text == label }.performClick()
