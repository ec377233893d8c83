/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB chunks, then hex-encoding
 * the 16-byte digest.
 */
package com.talvovan.mobile.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileUtils2 {

    private FileUtils2() {
    }

    /**
     * MD5 of the file's bytes as 32 lowercase hex digits, "" if the file cannot be read.
     */
    public static String getMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the first read bytes go in, since the last chunk may fill the buffer
                // partly.
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps each byte two digits, so 0x0a gives "0a" and a negative byte gives
                // its unsigned form.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
