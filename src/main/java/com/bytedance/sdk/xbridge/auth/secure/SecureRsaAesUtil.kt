package com.bytedance.sdk.xbridge.auth.secure

import android.util.Base64
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The secure bridge token's crypto: the token is AES-encrypted, its rule signed with RSA. The app
 * names no AES key, so no token decrypts and every token is refused.
 */
object SecureRsaAesUtil {
    private val aesKey: ByteArray? = null

    fun decrypt(data: ByteArray): ByteArray {
        val key = aesKey ?: throw GeneralSecurityException("no AES key for secure tokens")
        return Cipher.getInstance("AES/ECB/PKCS5Padding").run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            doFinal(data)
        }
    }

    /** Whether [sign] (Base64) is the key's SHA256withRSA signature of [data]. */
    fun verify(publicKey: String, data: String, sign: String): Boolean {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        return Signature.getInstance("SHA256withRSA").run {
            initVerify(key)
            update(data.toByteArray())
            verify(Base64.decode(sign, Base64.DEFAULT))
        }
    }
}
