package com.evrebex.maxhub.screensharesdk.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text files shipped in the assets folder.
 */
public final class AssetsUtil {

    private AssetsUtil() {
    }

    /**
     * The whole asset as UTF-8 text with surrounding white space removed, for example the "version"
     * asset gives the SDK version. A missing or unreadable asset gives "".
     */
    public static String getString(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            RLog.w("AssetsUtil", "read asset " + fileName + " failed: " + e);
            return "";
        }
    }
}
