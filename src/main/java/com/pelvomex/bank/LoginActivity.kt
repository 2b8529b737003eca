/*
 * Login screen with prefilled fields. The button passes the field text to attempt, which checks
 * fixed user and password pairs. On a match it stores the user and a derived token in Session,
 * opens AccountActivity and finishes, so Back does not return here. On a miss it shows a toast and
 * leaves the fields unchanged.
 */
package com.pelvomex.bank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

class LoginActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = screen(this)

        root.addView(textView(this, "WorkshopBank", 28f))
        root.addView(textView(this, "Demo credentials: alice / password123", 13f))

        // Prefilled with the demo values shown above, so a single tap logs in.
        val user = EditText(this).apply {
            hint = "username"
            setText("alice")
        }
        val pass = EditText(this).apply {
            hint = "password"
            // The flags are combined with a bitwise or; the password variation masks input only
            // when paired with the text class.
            inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            setText("password123")
        }
        val login = Button(this).apply { text = "Log in" }
        login.setOnClickListener { attempt(user.text.toString(), pass.text.toString()) }

        root.addView(user)
        root.addView(pass)
        root.addView(login)

        setContentView(root)
    }

    private fun attempt(u: String, p: String) {
        // Hard-coded credentials; guesses are not limited.
        val ok = (u == "alice" && p == "password123") || (u == "admin" && p == "admin123")
        if (!ok) {
            Toast.makeText(this, "Invalid credentials", Toast.LENGTH_SHORT).show()
            return
        }
        // Must come before startActivity, because AccountActivity checks Session.token in onCreate
        // and would bounce back otherwise; apply updates the in-memory preferences at once.
        Session.save(this, u, Session.tokenFor(u))
        startActivity(Intent(this, AccountActivity::class.java))
        finish()
    }
}
