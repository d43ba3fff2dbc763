package com.ss.android.deviceregister.base.crypto.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * An RSA key pair (public key, private key; Base64 of X.509 and PKCS#8) for answers that the server encrypts with
 * the public key the request carried. The JDK's RSA does the work.
 */
public final class RsaCryptoUtils {
    private RsaCryptoUtils() {
    }

    public static boolean isValidKeys(String[] keys) {
        return keys != null && keys.length >= 2 && keys[0] != null && !keys[0].isEmpty() && keys[1] != null && !keys[1].isEmpty();
    }

    /** The answer decrypted with the pair's private key, block by block; null when it can't be. */
    public static byte[] decrypt(byte[] data, String publicKey, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            int block = (((RSAPrivateKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** The decrypted answer is Base64 text of the body. */
    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
