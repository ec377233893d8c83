package com.evrebex.maxhub.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Disk side of the CSV log: NCsvFormatStrategy hands a WriteHandler to the logger's
 * DiskLogStrategy, which posts every formatted line to it.
 */
final class NDiskLogStrategy {

    private NDiskLogStrategy() {
    }

    /**
     * Appends each posted line to folder/logs_N.csv on its looper's thread. N starts at 0 and a new
     * file is begun once the newest one has reached maxFileSize bytes, so with 512000 bytes
     * logs_0.csv is filled first, then logs_1.csv, and so on.
     */
    static class WriteHandler extends Handler {

        private static final String FILE_NAME = "logs";
        private static final String FILE_EXTENSION = ".csv";

        private final String folder;
        private final int maxFileSize;

        WriteHandler(Looper looper, String folder, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(Message msg) {
            String content = (String) msg.obj;
            FileWriter fileWriter = null;
            File logFile = getLogFile(folder, FILE_NAME);
            try {
                fileWriter = new FileWriter(logFile, true);
                fileWriter.append(content);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                // A line that cannot be written is dropped; logging must never break the caller.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        /**
         * Returns the newest logs_N.csv, or logs_(N+1).csv when the newest is already full. The
         * folder is created if missing.
         */
        private File getLogFile(String folderName, String fileName) {
            File folder = new File(folderName);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            int newFileCount = 0;
            File newFile;
            File existingFile = null;

            newFile = new File(folder, String.format("%s_%s%s", fileName, newFileCount, FILE_EXTENSION));
            while (newFile.exists()) {
                existingFile = newFile;
                newFileCount++;
                newFile = new File(folder, String.format("%s_%s%s", fileName, newFileCount, FILE_EXTENSION));
            }

            if (existingFile != null && existingFile.length() < maxFileSize) {
                return existingFile;
            }
            return newFile;
        }
    }
}
