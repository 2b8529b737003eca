/*
 * AES helpers that return ciphertext as Base64 without line wraps. The ECB pair round-trips, but
 * CBC has only an encrypt method, so its output cannot be decrypted here. KEY and IV become bytes
 * through the platform default charset.
 */
package com.pelvomex.bank

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtil {

    // One static AES key for every operation.
    // AES/ECB — the same plaintext block always maps to the same
    // ciphertext block.
    private const val KEY = "0123456789abcdef"

    fun encryptEcb(plain: String): String {
        val c = Cipher.getInstance("AES/ECB/PKCS5Padding")
        c.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"))
        // PKCS5 padding always adds 1 to 16 bytes, so a 5-byte input gives 16 bytes and a 16-byte
        // input gives 32.
        return Base64.encodeToString(c.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    fun decryptEcb(b64: String): String {
        val c = Cipher.getInstance("AES/ECB/PKCS5Padding")
        c.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"))
        // Malformed Base64 or bad padding throws instead of returning null, and the decrypted
        // bytes are read with the default charset.
        return String(c.doFinal(Base64.decode(b64, Base64.NO_WRAP)))
    }

    // The IV is a constant reused for every encryption with the static key,
    // so identical plaintexts give identical ciphertexts.
    private const val IV = "abcdef0123456789"

    fun encryptCbc(plain: String): String {
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(KEY.toByteArray(), "AES"),
            IvParameterSpec(IV.toByteArray())
        )
        // Same padding arithmetic as encryptEcb, but the first block is chained to IV before
        // encryption.
        return Base64.encodeToString(c.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }
}
