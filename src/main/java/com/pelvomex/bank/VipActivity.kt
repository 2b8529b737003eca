/*
 * Picks the unlocked or upgrade text solely from SecurityChecker.isVip, with no Session check,
 * using the screen and textView helpers.
 */
package com.pelvomex.bank

import android.app.Activity
import android.os.Bundle

class VipActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = screen(this)
        if (SecurityChecker.isVip()) {
            root.addView(textView(this, "VIP unlocked", 24f))
            root.addView(textView(this, "vip code: vip-tier-unlocked"))
        } else {
            root.addView(textView(this, "Upgrade required", 20f))
            root.addView(textView(this, "This account is not VIP."))
        }
        setContentView(root)
    }
}
