/*
 * Keeps login state in the private preferences file "session" under two keys. save writes both
 * keys, user and token read them back with null when missing, and clear empties that file.
 * tokenFor computes the token LoginActivity stores, and other screens gate on token being
 * non-null.
 */
package com.pelvomex.bank

import android.content.Context
import android.util.Log
import java.security.MessageDigest

object Session {

    private const val PREFS = "session"
    private const val KEY_USER = "user"
    private const val KEY_TOKEN = "token"

    // The session token is written to plaintext SharedPreferences, is
    // predictable (derived from the username), and is never rotated.
    fun save(ctx: Context, user: String, token: String) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_USER, user)
            .putString(KEY_TOKEN, token)
            .apply()

        // Logs the user name only.
        Log.i("BankAuth", "session opened user=$user")

        // A fixed "vault key" stored in a separate preferences file.
        ctx.getSharedPreferences("vault", Context.MODE_PRIVATE)
            .edit().putString("vault_key", "VAULT-8890").apply()
    }

    fun user(ctx: Context): String? =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null)

    fun token(ctx: Context): String? =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null)

    fun clear(ctx: Context) {
        // Clears only "session"; the "vault" file written by save stays in place.
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }

    // Weak token: a deterministic transform of the username.
    // Anyone who knows a valid username can compute a valid session token.
    fun tokenFor(user: String): String {
        val raw = "wb:$user"
        val digest = MessageDigest.getInstance("SHA-256").digest(raw.toByteArray())
        // SHA-256 gives 32 bytes, or 64 hex chars, and take(24) keeps the first 12 bytes, so every
        // token is "sess_" plus 24 hex chars (29 chars), the same for the same user.
        return "sess_" + digest.toHex().take(24)
    }
}

/**
 * Each byte is formatted as two lowercase hex digits, and Byte formatting treats negatives as
 * unsigned, so -1 becomes "ff".
 */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
