/*
 * Environment probes. isRooted tries file paths, then build tags, then installed packages, and
 * returns true on the first hit. isEmulator inspects build strings, and isVip returns a fixed
 * value.
 */
package com.pelvomex.bank

import android.content.Context
import android.os.Build
import java.io.File

object SecurityChecker {

    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su",
        "/su/bin/su", "/system/app/Superuser.apk"
    )

    fun isRooted(ctx: Context): Boolean {
        for (p in SU_PATHS) if (File(p).exists()) return true

        val tags = Build.TAGS
        // Build.TAGS can be null, so it is checked before contains.
        if (tags != null && tags.contains("test-keys")) return true

        val pm = ctx.packageManager
        val magisk = arrayOf("com.topjohnwu.magisk", "eu.chainfire.supersu")
        for (pkg in magisk) {
            try {
                // getPackageInfo throws when the package is absent; the empty catch turns that
                // into "not found" and moves on to the next name.
                pm.getPackageInfo(pkg, 0)
                return true
            } catch (e: Exception) {
            }
        }
        return false
    }

    fun isEmulator(): Boolean {
        val f = Build.FINGERPRINT ?: ""
        val m = Build.MODEL ?: ""
        // Null build values become "", so the string tests never throw; only the model tests
        // ignore case.
        return f.startsWith("generic") ||
               m.contains("google_sdk", ignoreCase = true) ||
               m.contains("Emulator", ignoreCase = true)
    }

    // Always false; the VIP screen stays locked unless this is changed at runtime.
    fun isVip(): Boolean {
        return false
    }
}
