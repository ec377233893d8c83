/*
 * Encrypt turns UTF-8 text into cipher bytes and then into URL-safe Base64, and decrypt runs the
 * same steps backwards; both go through crypt. The key and iv are used as the UTF-8 bytes of their
 * strings, so their lengths count bytes, not characters.
 */
package com.welrinor.nfclib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-character key and iv. The cipher text is URL-safe Base64
 * without padding, so it can stand in a URL query and holds no '=' or '&'.
 */
public final class AesCrypto {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Decrypt decodes with these same flags; URL_SAFE is what lets the '-' and '_' that encrypt
     * writes be read back.
     */
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private AesCrypto() {
    }

    public static String encrypt(String iv, String key, String plain) {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, iv, key, plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, BASE64_FLAGS);
    }

    public static String decrypt(String iv, String key, String cipher) {
        byte[] out = crypt(Cipher.DECRYPT_MODE, iv, key, Base64.decode(cipher, BASE64_FLAGS));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, String iv, String key, byte[] input) {
        try {
            // A fresh Cipher is made on each call, so calls share no cipher state.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // A key or iv of the wrong length, or a padding error on decrypt, ends up here as an
            // unchecked exception.
            throw new IllegalStateException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt")
                    + " fail: " + e, e);
        }
    }
}
