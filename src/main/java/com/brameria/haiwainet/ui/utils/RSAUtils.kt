/*
 * Encrypts a string with a fixed RSA public key. The key is Base64-decoded from an X.509
 * SubjectPublicKeyInfo encoding, the string's UTF-8 bytes are encrypted with PKCS#1 v1.5 padding,
 * and the ciphertext is returned Base64-encoded with Base64.DEFAULT line breaks. Any exception is
 * printed and yields an empty string; this includes input longer than the key size in bytes minus
 * 11.
 */
package com.brameria.haiwainet.ui.utils

import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RSAUtils {

    companion object {
        fun rsaEncode(str: String): String {
            var res = ""
            try {
                val publicB = Base64.decode(
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjpAnoi6TqnZ+Vt7WUF3A6z0VuHW92xokcOgqL\n" +
                                "jf9W23kCu4Z++Zoo8M6RsNw5xzwQHY1UCfLmjv8wI22qpBJ1agb3BAO6V5kKgfv2p+pMrpDFweVH\n" +
                                "TSz7iKOCP6t1UV5qVXzAknm5tzneermHpzm6OyxpWyQB+UQWSoDB+7F6swIDAQAB", Base64.DEFAULT)

                val uspk = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicB))
                val publicKey = uspk as RSAPublicKey

                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)

                val mChrCteData = str.toByteArray(Charset.forName("UTF-8"))
                res = Base64.encodeToString(cipher.doFinal(mChrCteData), Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return res
        }
    }
}
