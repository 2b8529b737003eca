/*
 * Methods marked JavascriptInterface are callable from a page's script; getToken returns
 * "no-session" when Session holds no token.
 */
package com.pelvomex.bank

import android.content.Context
import android.webkit.JavascriptInterface

/**
 * The JS surface exposed to a webview. Returns the session token and the
 * API key to the caller with no origin validation.
 */
class BankBridge(private val ctx: Context) {

    @JavascriptInterface
    fun getToken(): String = Session.token(ctx) ?: "no-session"

    @JavascriptInterface
    fun getApiKey(): String = "YOUR_API_KEY"
}
