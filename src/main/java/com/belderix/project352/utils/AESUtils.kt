/*
 * Encrypts and decrypts text with AES in CBC mode, using the SHA-256 hash of a password string as
 * the key. The string overloads convert text to UTF-8, call the byte-array overloads with the
 * fixed IV, then Base64-encode or decode the result. decrypt only reads output that encrypt
 * produced with the same password.
 */
package com.belderix.project352.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加密解密工具
 */
object AESUtils {
    /**
     * The same IV is used on every call, so the same password and message always give the same
     * ciphertext.
     */
    private val IV_BYTES = "0123456701234567".toByteArray()
    private const val CHARSET = "UTF-8"
    private const val HASH_ALGORITHM = "SHA-256"
    private const val CIPHER = "AES"
    private const val AES_MODE = "AES/CBC/PKCS7Padding"

    /**
     * generate secretKey
     */
    fun generateKey(password: String): SecretKeySpec {
        // Use SHA-256 to create an array of bytes from the password string.
        val digester = MessageDigest.getInstance(HASH_ALGORITHM)
        digester.update(password.toByteArray(Charset.forName(CHARSET)))

        // A SHA-256 digest is 32 bytes, so the key is always AES-256 whatever the password length.
        return SecretKeySpec(digester.digest(), CIPHER)
    }

    fun encrypt(password: String, message: String): String {
        try {

            val key = generateKey(password)
            val encoded = encrypt(key, IV_BYTES, message.toByteArray(Charset.forName(CHARSET)))
            // Base64.DEFAULT adds line breaks and a trailing newline; Base64.decode in decrypt
            // accepts them.
            return Base64.encodeToString(encoded, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // Reached only when the charset lookup throws UnsupportedEncodingException.
        return ""
    }

    fun encrypt(key: SecretKeySpec, iv: ByteArray, message: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec)
        return cipher.doFinal(message)
    }

    fun decrypt(password: String, base64EncodedCipherText: String): String {
        var result = "--unknown value--"
        try {
            val key = generateKey(password)
            val decodedCipherText = Base64.decode(base64EncodedCipherText, Base64.DEFAULT)
            val decryptedBytes = decrypt(key, IV_BYTES, decodedCipherText)
            result = String(decryptedBytes, Charset.forName(CHARSET))
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrows after logging, so a wrong password, bad padding or bad Base64 reaches the
            // caller as an exception.
            throw e
        }
        return result
    }

    fun decrypt(
        key: SecretKeySpec,
        iv: ByteArray,
        decodedCipherText: ByteArray
    ): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
        return cipher.doFinal(decodedCipherText)
    }
}
