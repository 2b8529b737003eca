/*
 * Shows a console only when Session has a token and its stored user equals "admin"; otherwise it
 * shows a denial message in the same layout.
 */
package com.pelvomex.bank

import android.app.Activity
import android.os.Bundle

// Access is decided by the signed-in session user.
class AdminActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both parts must hold, and clear removes user and token together, so after logout this is
        // false.
        val isAdmin = Session.token(this) != null && Session.user(this) == "admin"
        val root = screen(this)
        if (isAdmin) {
            root.addView(textView(this, "ADMIN CONSOLE", 24f))
            root.addView(textView(this, "console token: ADMIN-7f3c9a2e"))
            root.addView(textView(this, "users: alice, bob, carol"))
            root.addView(textView(this, "pending transfers: 3"))
        } else {
            root.addView(textView(this, "Access denied", 20f))
            root.addView(textView(this, "This screen is for administrators."))
        }
        setContentView(root)
    }
}
