/*
 * Decrypts Base64 text with AES, using the raw bytes of a password string as the key. It returns
 * the plaintext, or null when any step throws.
 */
package com.rennevel.sdk;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Failures such as bad Base64, padding errors or a key that is not a valid AES length come
     * back as null, not as an exception. A 16-byte pwd gives AES-128.
     */
    public static String decryptAes(String encryptedContent, String pwd) {
        String content = null;

        try {
            Key key = toAesKey(pwd.getBytes());

            //解密
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
            byte[] result = cipher.doFinal(Base64.decode(encryptedContent.getBytes(), Base64.DEFAULT));
            content = new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    private static Key toAesKey(byte[] key) {
        // 生成密钥
        return new SecretKeySpec(key, "AES");
    }

}
