/*
 * Sends blocking GET requests and returns the response body as a string. It must run off the main
 * thread, as AccountActivity does with its worker thread.
 */
package com.pelvomex.bank

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Cloud API client. Every request carries the API key in an X-Api-Key header.
 */
object ApiClient {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .build()
    }

    private const val API_KEY = "YOUR_API_KEY"

    /**
     * The system property "api.base.url" overrides the BuildConfig base, and path is appended as
     * is, so "/me" becomes base + "/me".
     */
    fun get(path: String, token: String?): String {
        val builder = Request.Builder()
            .url((System.getProperty("api.base.url") ?: BuildConfig.API_BASE_URL) + path)
            .header("X-Api-Key", API_KEY)
        if (token != null) {
            builder.header("Authorization", "Bearer $token")
        }
        // use closes the response even if reading fails; the status code is not checked, and a
        // missing body yields "".
        client.newCall(builder.build()).execute().use { resp ->
            return resp.body?.string() ?: ""
        }
    }
}
