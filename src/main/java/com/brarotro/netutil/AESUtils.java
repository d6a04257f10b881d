/*
 * Turns Base64 text from the server back into a UTF-8 string by decrypting it with AES under a
 * fixed key held in the class.
 */
package com.brarotro.netutil;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密服务器返回的加密内容（AES/ECB/PKCS5Padding，Base64文本）
 */
public class AESUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "brarotro-appapi!".getBytes(UTF8);

    public static String decode(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
