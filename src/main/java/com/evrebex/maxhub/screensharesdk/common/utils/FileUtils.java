package com.evrebex.maxhub.screensharesdk.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers that take paths as strings. An empty or null path is never treated as an existing
 * file or directory.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static boolean isDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * True when the directory exists afterwards. A plain file at that path gives false.
     */
    public static boolean createOrExistsDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * True when the file exists afterwards; missing parent directories are created. A directory at
     * that path gives false.
     */
    public static boolean createOrExistsFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !createOrExistsDir(parent.getPath())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes a single file. True when no file is left at the path, including when there was none.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Empties the directory, sub-directories included, and keeps the directory itself. True when
     * everything inside was deleted, or the directory does not exist.
     */
    public static boolean deleteAllInDir(String dirPath) {
        return deleteInDir(dirPath, true);
    }

    /**
     * Deletes every file under the directory, also inside sub-directories, but keeps all
     * directories. True when every file was deleted, or the directory does not exist.
     */
    public static boolean deleteFilesInDir(String dirPath) {
        return deleteInDir(dirPath, false);
    }

    private static boolean deleteInDir(String dirPath, boolean deleteDirs) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        return deleteChildren(dir, deleteDirs);
    }

    private static boolean deleteChildren(File dir, boolean deleteDirs) {
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        boolean result = true;
        for (File child : children) {
            if (child.isDirectory()) {
                result &= deleteChildren(child, deleteDirs);
                if (deleteDirs) {
                    result &= child.delete();
                }
            } else {
                result &= child.delete();
            }
        }
        return result;
    }
}
