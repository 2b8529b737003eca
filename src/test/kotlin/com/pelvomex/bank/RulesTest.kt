package com.pelvomex.bank

import android.content.pm.PackageInfo
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sessionTokensAndStorage() {
        assertEquals(Session.tokenFor("alice"), Session.tokenFor("alice"))
        assertNotEquals(Session.tokenFor("alice"), Session.tokenFor("bob"))
        Session.save(app, "bob", "t1")
        assertEquals("bob", Session.user(app))
        assertEquals("t1", Session.token(app))
        Session.clear(app)
        assertNull(Session.user(app))
        assertNull(Session.token(app))
    }

    @Test
    fun cryptoRoundTripAndRepeatsCiphertexts() {
        val e = CryptoUtil.encryptEcb("transfer 25 to bob")
        assertEquals("transfer 25 to bob", CryptoUtil.decryptEcb(e))
        assertEquals(e, CryptoUtil.encryptEcb("transfer 25 to bob"))
        assertEquals(CryptoUtil.encryptCbc("x"), CryptoUtil.encryptCbc("x"))
    }

    @Test
    fun rootDetection() {
        assertFalse(SecurityChecker.isRooted(app))
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "test-keys")
        assertTrue(SecurityChecker.isRooted(app))
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        assertTrue(SecurityChecker.isRooted(app))
    }

    @Test
    fun emulatorDetection() {
        assertFalse(SecurityChecker.isEmulator())
        ShadowBuild.setFingerprint("generic/sdk/generic:15/user")
        assertTrue(SecurityChecker.isEmulator())
    }
}
