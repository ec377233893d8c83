/*
 * Reads the display name and size of a shared content URI through the content resolver. It wraps
 * them, together with the URI and its string form, in a FileShareInfo.
 */
package com.talvovan.mobile.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.talvovan.mobile.data.bean.FileShareInfo;

public class FileShareInfoUtils {
    public static FileShareInfo getFileShareInfo(Context context, Uri uri){
        FileShareInfo fileShareInfo = null;

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            // Only the first row is used. An empty or null cursor, a missing column or any query
            // error leaves the result null, and the cursor is closed in every case.
            if (cursor != null && cursor.moveToFirst()) {

                int nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE);
                String name = cursor.getString(nameIndex);
                long size = cursor.getLong(sizeIndex);
                fileShareInfo = new FileShareInfo(uri,uri.toString(),name, size,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return fileShareInfo;
    }
}
