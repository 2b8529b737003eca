/*
 * Shows a transfer summary built from the launching intent, writes it to the log and logs a
 * warning when Session has no token.
 */
package com.pelvomex.bank

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log

class TransferActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data: Uri? = intent.data
        // Query parameters of the data URI take precedence over intent extras;
        // the transfer is shown as complete with no confirmation step.
        val to = data?.getQueryParameter("to") ?: intent.getStringExtra("to") ?: "unknown"
        val amount = data?.getQueryParameter("amount") ?: intent.getStringExtra("amount") ?: "0"

        val root = screen(this)
        root.addView(textView(this, "Transfer", 24f))
        root.addView(textView(this, "To: $to"))
        root.addView(textView(this, "Amount: $amount"))
        root.addView(textView(this, "Reference: TRX-8842"))
        root.addView(textView(this, "Status: complete"))
        Log.i("BankTransfer", "transfer to=$to amount=$amount")

        setContentView(root)

        // This runs after setContentView, so it only logs and never changes what the screen shows.
        if (Session.token(this) == null) {
            Log.w("BankTransfer", "transfer performed without a session")
        }
    }
}
