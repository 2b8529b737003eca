package com.pelvomex.bank

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

// Help page, with the bank's JavaScript bridge exposed to it as "Bank".
class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.addJavascriptInterface(BankBridge(this), "Bank")
        web.loadUrl("file:///android_asset/help.html")
        setContentView(web)
    }
}
