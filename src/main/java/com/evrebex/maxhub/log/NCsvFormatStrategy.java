/*
 * Turns each log call into one line, made of timestamp, level, optional thread name, tag and
 * message joined by fixed separators, and hands it to a LogStrategy. By default that strategy
 * writes to disk via a background thread. Builder.build fills every unset option: a fresh Date, a
 * millisecond timestamp format, external storage as root, the current package name as folder, and
 * a DiskLogStrategy over an NDiskLogStrategy.WriteHandler. A single Date and SimpleDateFormat are
 * reused across all calls.
 */
package com.evrebex.maxhub.log;

import android.app.ActivityThread;
import android.os.Environment;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NCsvFormatStrategy implements FormatStrategy {

    private static final String NEW_LINE_REPLACEMENT = " <br> ";
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String COMMA = " , ";
    private static final String V_LINE = " | ";
    private static final String H_LINE = " - ";
    /**
     * Reused for every call: log resets its time before formatting.
     */
    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final LogStrategy logStrategy;
    private String tag;
    private final boolean showThreadInfo;

    private NCsvFormatStrategy(Builder builder) {
        date = builder.date;
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
        showThreadInfo = builder.showThreadInfo;
    }

    private static final String LOG_FOLDER = "Logs";

    @Override
    public void log(int logLevel, String onceOnlyTag, String message) {
        String tag = formatTag(onceOnlyTag);

        date.setTime(System.currentTimeMillis());

        StringBuilder builder = new StringBuilder();

        // csv 日期时间
        builder.append(dateFormat.format(date));
        builder.append(V_LINE);

        // csv 优先级
        builder.append(Utils.logLevel(logLevel));
        builder.append(V_LINE);

        // csv 进程线程信息
        if (showThreadInfo) {
            builder.append(Thread.currentThread().getName());
            builder.append(V_LINE);
        }

        // csv 标记
        builder.append(tag);
        builder.append(H_LINE);

        // csv 消息
        if (message.contains(NEW_LINE)) {
            // a new line would break the CVS format, so we replace it here
            message = message.replaceAll(NEW_LINE, NEW_LINE_REPLACEMENT);
        }

        builder.append(message);
        builder.append(NEW_LINE);
        // The combined tag, not the once-only tag, is what the strategy receives.
        logStrategy.log(logLevel, tag, builder.toString());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private String formatTag(String tag) {
        // A once-only tag that differs from the base gives "base-once": for example, MAXHUB_CVS
        // and Net give MAXHUB_CVS-Net. An empty or identical tag gives the base tag alone.
        if (!Utils.isEmpty(tag) && !Utils.equals(this.tag, tag)) {
            return this.tag + "-" + tag;
        }
        return this.tag;
    }

    /**
     * Affects only lines logged after the change.
     */
    public void changeBaseTag(String baseTag) {
        tag = baseTag;
    }

    public static final class Builder {
        Date date;
        SimpleDateFormat dateFormat;
        String diskPath;
        String folder;
        LogStrategy logStrategy;
        String tag = "MAXHUB_CVS";
        boolean showThreadInfo;
        /**
         * 1024 * 500 = 512000 bytes, passed to the WriteHandler as its size limit.
         */
        private static final int MAX_BYTES = 1024 * 500; // 500K

        private Builder() {
        }

        public Builder date(Date val) {
            date = val;
            return this;
        }

        public Builder dateFormat(SimpleDateFormat val) {
            dateFormat = val;
            return this;
        }

        public Builder diskPath(String val) {
            diskPath = val;
            return this;
        }
        public Builder folder(String val) {
            folder = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        public Builder showThreadInfo(boolean isShow) {
            showThreadInfo = isShow;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Fills every unset option with a default, so build works with no setter called.
         */
        public NCsvFormatStrategy build() {
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SSS", Locale.CHINA);
            }
            if (TextUtils.isEmpty(diskPath)){
                diskPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            if (TextUtils.isEmpty(folder)){
                folder = ActivityThread.currentPackageName();
            }
            // Second check covers an empty or null current package name, falling back to
            // "default".
            if (TextUtils.isEmpty(folder)){
                folder = "default";
            }

            // diskPath and folder are only used when no strategy was supplied. The resulting path
            // is <diskPath>/Logs/<folder>.
            if (logStrategy == null) {
                String diskPath = this.diskPath + File.separatorChar + LOG_FOLDER + File.separatorChar + folder;
                // Each such build starts a new HandlerThread named after the path, and its looper
                // runs the write handler so that disk writes leave the caller's thread.
                HandlerThread ht = new HandlerThread("AndroidFileLogger." + diskPath);
                ht.start();
                NDiskLogStrategy.WriteHandler handler = new NDiskLogStrategy.WriteHandler(ht.getLooper(), diskPath, MAX_BYTES);
                logStrategy = new DiskLogStrategy(handler);
            }

            return new NCsvFormatStrategy(this);
        }
    }
}
