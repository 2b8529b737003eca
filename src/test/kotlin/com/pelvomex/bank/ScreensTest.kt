package com.pelvomex.bank

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun login(user: String) = Session.save(app, user, Session.tokenFor(user))

    @Test
    fun logInWithDemoCredentialsOpensAccount() {
        val a = open(LoginActivity::class.java)
        click(a, "Log in")
        assertEquals(AccountActivity::class.java.name, started(a))
        assertEquals("alice", Session.user(app))
        assertEquals(Session.tokenFor("alice"), Session.token(app))
    }

    @Test
    fun wrongPasswordIsRefused() {
        val a = open(LoginActivity::class.java)
        views(a).filterIsInstance<android.widget.EditText>()[1].setText("nope")
        click(a, "Log in")
        assertEquals("Invalid credentials", ShadowToast.getTextOfLatestToast())
        assertNull(Session.token(app))
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun accountWithoutSessionBouncesToLogin() {
        val a = open(AccountActivity::class.java)
        assertEquals(LoginActivity::class.java.name, started(a))
        assertTrue(a.isFinishing)
    }

    @Test
    fun accountButtonsOpenTheirScreensAndLogOutClearsSession() {
        login("alice")
        val a = open(AccountActivity::class.java)
        assertTrue("Welcome, alice" in texts(a))
        for ((label, screen) in listOf("Transfer" to TransferActivity::class, "VIP" to VipActivity::class,
            "Admin" to AdminActivity::class, "Help" to WebViewActivity::class)) {
            click(a, label)
            assertEquals(screen.java.name, started(a))
        }
        click(a, "Log out")
        assertNull(Session.token(app))
        assertEquals(LoginActivity::class.java.name, started(a))
        assertTrue(a.isFinishing)
    }

    @Test
    fun transferDeepLinkResolvesAndDataWinsOverExtras() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("workshopbank://transfer?to=bob&amount=25"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(TransferActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        link.setClass(app, TransferActivity::class.java).putExtra("to", "eve").putExtra("amount", "999")
        val shown = texts(open(TransferActivity::class.java, link))
        assertTrue("To: bob" in shown && "Amount: 25" in shown)

        val extras = Intent(app, TransferActivity::class.java).putExtra("to", "eve").putExtra("amount", "999")
        val fromExtras = texts(open(TransferActivity::class.java, extras))
        assertTrue("To: eve" in fromExtras && "Amount: 999" in fromExtras)
    }

    @Test
    fun adminConsoleOnlyForAdmin() {
        login("admin")
        assertTrue("ADMIN CONSOLE" in texts(open(AdminActivity::class.java)))
        login("alice")
        assertTrue("Access denied" in texts(open(AdminActivity::class.java)))
    }

    @Test
    fun vipStaysLocked() {
        login("alice")
        assertFalse(SecurityChecker.isVip())
        assertTrue("Upgrade required" in texts(open(VipActivity::class.java)))
    }

    @Test
    fun helpPageGetsTheBankBridge() {
        login("alice")
        val a = open(AccountActivity::class.java)
        click(a, "Help")
        val help = open(WebViewActivity::class.java, shadowOf(a).nextStartedActivity)
        val web = views(help).filterIsInstance<WebView>().single()
        assertEquals("file:///android_asset/help.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        val bridge = shadowOf(web).getJavascriptInterface("Bank") as BankBridge
        assertEquals(Session.tokenFor("alice"), bridge.getToken())
        assertEquals(BuildConfig.API_KEY, bridge.getApiKey())
        Session.clear(app)
        assertEquals("no-session", bridge.getToken())
    }
}
