/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64.
 */
package com.like.worldnews.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpUtil {

    /**
     * AES 加密，结果为 Base64 字符串
     *
     * @param data ：明文
     * @param key  ：密钥（16/24/32 字节），不合法时抛出异常
     */
    public static String encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Key length counts encoded bytes, so a 16-character key that contains any non-ASCII
        // character is no longer 16 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
