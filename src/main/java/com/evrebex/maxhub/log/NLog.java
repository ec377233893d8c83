package com.evrebex.maxhub.log;

import android.app.ActivityThread;
import android.app.Application;
import android.util.Log;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Static log facade over the logger library. Every entry goes to logcat; after init it also goes
 * to CSV files on disk (NCsvFormatStrategy). Entries below the level set by setLogLevel are
 * dropped everywhere.
 */
public final class NLog {

    /**
     * How much init sets up. DETAIL: logcat boxes with thread and calling method, plus CSV files
     * with the thread name.
     */
    public enum MODE {
        DETAIL
    }

    private static final String DEFAULT_BASE_TAG = "NLog";

    /**
     * Stack frames between the logging caller and Logger: NLog and the RLog facades in front of
     * it.
     */
    private static final int WRAPPER_METHOD_OFFSET = 2;

    private static volatile int sLogLevel = Log.VERBOSE;
    private static volatile String sBaseTag = DEFAULT_BASE_TAG;
    private static volatile MODE sMode;
    private static volatile FormatStrategy sLogcatStrategy = new PlainLogcatStrategy();
    private static volatile NCsvFormatStrategy sDiskStrategy;

    static {
        // One adapter for the whole process; it reads the strategies above on every entry, so
        // init and setBaseTag take effect without touching the logger's adapter list.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return priority >= sLogLevel;
            }

            @Override
            public void log(int priority, String tag, String message) {
                sLogcatStrategy.log(priority, tag, message);
                NCsvFormatStrategy diskStrategy = sDiskStrategy;
                if (diskStrategy != null) {
                    diskStrategy.log(priority, tag, message);
                }
            }
        });
    }

    private NLog() {
    }

    /**
     * Switches logcat to the mode's format and starts the CSV disk log. The disk log is started
     * once; later calls only change the logcat format. Files go to
     * &lt;app data dir&gt;/Logs/&lt;package&gt;/logs_N.csv, beside the crash logs, so the app's log
     * upload picks them up.
     */
    public static synchronized void init(MODE mode) {
        sMode = mode;
        sLogcatStrategy = buildLogcatStrategy(mode, sBaseTag);
        if (sDiskStrategy == null) {
            NCsvFormatStrategy.Builder builder = NCsvFormatStrategy.newBuilder()
                    .tag(sBaseTag)
                    .showThreadInfo(mode == MODE.DETAIL);
            Application application = ActivityThread.currentApplication();
            if (application != null) {
                builder.diskPath(application.getFilesDir().getParent());
            }
            sDiskStrategy = builder.build();
        }
    }

    /**
     * Base tag of later entries, for example "BugReport" turns tag "Net" into "BugReport-Net".
     */
    public static synchronized void setBaseTag(String baseTag) {
        sBaseTag = baseTag;
        if (sMode != null) {
            sLogcatStrategy = buildLogcatStrategy(sMode, baseTag);
        }
        if (sDiskStrategy != null) {
            sDiskStrategy.changeBaseTag(baseTag);
        }
    }

    /**
     * Lowest android.util.Log priority that is still written, for example Log.DEBUG drops
     * VERBOSE entries.
     */
    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void v(String tag, String msg) {
        Logger.log(Logger.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        Logger.log(Logger.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        Logger.log(Logger.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        Logger.log(Logger.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        Logger.log(Logger.ERROR, tag, msg, null);
    }

    /**
     * The three-argument forms append the throwable's stack trace to the message.
     */
    public static void d(String tag, String msg, Throwable t) {
        Logger.log(Logger.DEBUG, tag, msg, t);
    }

    public static void w(String tag, String msg, Throwable t) {
        Logger.log(Logger.WARN, tag, msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Logger.log(Logger.ERROR, tag, msg, t);
    }

    /**
     * The one-argument forms log under the base tag alone.
     */
    public static void v(String msg) {
        Logger.log(Logger.VERBOSE, null, msg, null);
    }

    public static void d(String msg) {
        Logger.log(Logger.DEBUG, null, msg, null);
    }

    public static void i(String msg) {
        Logger.log(Logger.INFO, null, msg, null);
    }

    public static void w(String msg) {
        Logger.log(Logger.WARN, null, msg, null);
    }

    public static void e(String msg) {
        Logger.log(Logger.ERROR, null, msg, null);
    }

    public static void e(Throwable t, String msg) {
        Logger.log(Logger.ERROR, null, msg, t);
    }

    /**
     * Logs the stack trace alone.
     */
    public static void e(Throwable t) {
        Logger.log(Logger.ERROR, null, null, t);
    }

    private static FormatStrategy buildLogcatStrategy(MODE mode, String baseTag) {
        return PrettyFormatStrategy.newBuilder()
                .showThreadInfo(mode == MODE.DETAIL)
                .methodCount(1)
                .methodOffset(WRAPPER_METHOD_OFFSET)
                .tag(baseTag)
                .build();
    }

    /**
     * One logcat line per entry, tagged "base-tag", used until init chooses a format.
     */
    private static final class PlainLogcatStrategy implements FormatStrategy {
        @Override
        public void log(int priority, String onceOnlyTag, String message) {
            String baseTag = sBaseTag;
            String tag = Utils.isEmpty(onceOnlyTag) || Utils.equals(baseTag, onceOnlyTag)
                    ? baseTag : baseTag + "-" + onceOnlyTag;
            Log.println(priority, tag, message);
        }
    }
}
