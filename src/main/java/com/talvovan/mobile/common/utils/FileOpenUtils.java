/*
 * Opens a local file in another app through an ACTION_VIEW intent whose MIME type comes from the
 * file's extension. openFile maps the extension to a type and calls the audio, video or generic
 * launcher. Each launcher builds its intent and passes it to setIntentDataAndType, which uses a
 * FileProvider content URI with grant flags on Android 7.0 and later and a plain file URI on older
 * releases. The launcher then starts the activity on the given context.
 */
package com.talvovan.mobile.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileOpenUtils {
    /**
     * 根据文件后缀名获得对应的打开函数
     */
    public static void openFile(Context mContext, File file) {
        // A null or missing file is ignored and no intent is sent.
        if (file == null || !file.exists()) {
            return;
        }
        // Takes the text after the last dot and lowercases it, so "Report.PDF" gives "pdf". With
        // no dot, lastIndexOf is -1, so the whole name is used and usually reaches the default
        // branch.
        String end = file
                .getName()
                .substring(file.getName().lastIndexOf(".") + 1,
                        file.getName().length()).toLowerCase();
        switch (end){
            case "m4a":
            case "mp3":
            case "mid":
            case "xmf":
            case "ogg":
            case "wav":
                openAudioFile(mContext,file);
                break;
            case "3gp":
            case "mp4":
            case "wma":
                openVideoFile(mContext,file);
                break;
            case "jpg":
            case "gif":
            case "png":
            case "jpeg":
            case "bmp":
                openWithMimeType(mContext,file,"image/*");
                break;
            case "txt":
            case "log":
                openWithMimeType(mContext,file,"text/plain");
                break;
            case "doc":
            case "docx":
                openWithMimeType(mContext,file,"application/msword");
                break;
            case "xls":
            case "xlsx":
                openWithMimeType(mContext,file,"application/vnd.ms-excel");
                break;
            case "ppt":
                openWithMimeType(mContext,file,"application/vnd.ms-powerpoint");
                break;
            case "pdf":
                openWithMimeType(mContext,file,"application/pdf");
                break;
            case "chm":
                openWithMimeType(mContext,file,"application/x-chm");
                break;
            case "htm":
            case "html":
                openWithMimeType(mContext,file,"text/html");
                break;
            case "apk":
                openWithMimeType(mContext,file,"application/vnd.android.package-archive");
                break;
            default:
                openWithMimeType(mContext,file,"*/*");

        }
    }

    /**
     * Launcher for every type that is not audio or video. FLAG_ACTIVITY_NEW_TASK allows starting
     * from a context that is not an activity, and write access is granted as well as read.
     */
    public static void openWithMimeType(Context mContext, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        setIntentDataAndType(mContext,intent,mimeType, file,true);
        mContext.startActivity(intent);
    }

    /**
     * 获取Uri
     */
    public static Uri getFileUri(Context context, File file) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = getFileProviderUri(context, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * 获取Android7.0以上适配的Uri路径
     *
     * @param context Context
     * @param file    File
     * @return Uri
     */
    public static Uri getFileProviderUri(Context context, File file) {
        Uri fileUri;
        // Must match the authority of the app's declared FileProvider, and the file must lie under
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        String  fileProviderAuthority = "com.evrebex.maxhub.google.fileprovider";
        fileUri = FileProvider.getUriForFile(context,
                fileProviderAuthority, file);
        return fileUri;
    }

    /**
     * 打开音频文件
     */
    private static void openAudioFile(Context mContext, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Audio and video requests pass isWrite false, so the player gets read access only.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        setIntentDataAndType(mContext,intent,"audio/*", file,false);
        mContext.startActivity(intent);
    }

    /**
     * 打开视频文件
     */
    public static void openVideoFile(Context mContext, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        setIntentDataAndType(mContext,intent,"video/*", file,false);
        mContext.startActivity(intent);
    }

    /**
     * Sets data and type in one call because setData or setType alone clears the other. The grant
     * flags let the receiving app read the content URI, and write it when isWrite is true.
     */
    public static void setIntentDataAndType(Context mContext, Intent intent, String mimeType, File file, boolean isWrite){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileUri(mContext,file), mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(isWrite){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
    }

}
