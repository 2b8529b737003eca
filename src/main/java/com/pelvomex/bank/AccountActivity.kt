/*
 * Builds the signed-in home screen. When Session holds no token it sends the user to
 * LoginActivity; otherwise it lays out a greeting, fixed account text, a status line and buttons
 * that open the other screens or call the API. Sync and Premium both go through request, which
 * reads the token from Session, calls ApiClient on a background thread and posts the reply back to
 * the status view. Log out clears Session before it returns to the login screen.
 */
package com.pelvomex.bank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

class AccountActivity : Activity() {

    /**
     * Assigned only after the token check passes, so it stays unset on the redirect path; request
     * is reachable only from buttons built after this assignment.
     */
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Session.token(this) == null) {
            // Not logged in — bounce back to the gate.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            // Returning here stops the layout and setContentView from running on an activity that
            // is already finishing.
            return
        }

        val root = screen(this)
        root.addView(textView(this, "Welcome, ${Session.user(this)}", 24f))
        root.addView(textView(this, "Balance: \$1,234.56", 20f))
        root.addView(textView(this, "Account: 4471-0092", 14f))

        status = textView(this, "idle", 12f)
        root.addView(status)

        root.addView(button(this, "Transfer") {
            startActivity(Intent(this, TransferActivity::class.java))
        })
        root.addView(button(this, "Help") {
            startActivity(Intent(this, WebViewActivity::class.java))
        })
        root.addView(button(this, "VIP") {
            startActivity(Intent(this, VipActivity::class.java))
        })
        root.addView(button(this, "Admin") {
            startActivity(Intent(this, AdminActivity::class.java))
        })

        root.addView(button(this, "Sync") { sync() })

        root.addView(button(this, "Premium") { premium() })

        root.addView(button(this, "Log out") {
            Session.clear(this)
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        })

        setContentView(root)
    }

    private fun sync() = request("/me")
    private fun premium() = request("/premium")

    // Runs the API call off the main thread and shows the result in the status line.
    private fun request(path: String) {
        status.text = "requesting $path ..."
        // Read on the main thread before the worker starts; if it is null, ApiClient sends no
        // Authorization header.
        val token = Session.token(this)
        Thread {
            val result = try {
                ApiClient.get(path, token)
            } catch (e: Exception) {
                "error: ${e.javaClass.simpleName}: ${e.message}"
            }
            // A thrown exception becomes the error text, so the status line always ends with
            // either the body or an error line.
            runOnUiThread { status.text = result }
        }.start()
    }
}
