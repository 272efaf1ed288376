/*
 * Encrypts a string with DES using a fixed key from ConstantValue and returns Base64 text without
 * line breaks. Crypto failures become an unchecked IllegalStateException.
 */
package com.selrelor.tv.utils;

import android.util.Base64;

import com.selrelor.tv.commen.ConstantValue;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：DES/ECB/PKCS5Padding，密钥为 ConstantValue.DES_KEY 的前 8 个字节（UTF-8），
 * 结果为不换行的 Base64
 */
public class DES {

    /** null 按空串加密 */
    public static String DesEncrypt(String text) {
        try {
            // copyOf pads with zero bytes if the key is shorter than 8 bytes and cuts off anything
            // longer.
            byte[] key = Arrays.copyOf(ConstantValue.DES_KEY.getBytes(StandardCharsets.UTF_8), 8);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            // PKCS5 padding rounds up to a whole 8-byte block: 5 input bytes give 8 and 8 give 16,
            // so the Base64 output is 12 or 24 characters.
            byte[] out = cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES 加密失败", e);
        }
    }
}
