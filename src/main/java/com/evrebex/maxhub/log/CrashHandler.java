/*
 * Replaces the process-wide uncaught-exception handler. On a crash it runs an optional callback,
 * broadcasts the stack trace, and writes version info plus the trace to a per-day crash file
 * before passing the crash on. init must be called first: it stores the context and the previous
 * default handler, and without a context nothing is broadcast or saved. Crash details accumulate
 * in one shared Properties object, which collectCrashDeviceInfo fills and saveCrashInfoToFile
 * writes. When there was no previous handler, the process is killed after a pause.
 */
package com.evrebex.maxhub.log;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Runs first in uncaughtException. An Exception it throws is logged and the crash handling
     * still continues.
     */
    public interface ICrashHandler {
        void onHandle(Throwable ex);
    }

    private Properties                           mDeviceCrashProperties  = new Properties();                      // 用来存储设备信息和异常信息
    /**
     * 崩溃日志
     */
    private static final SimpleDateFormat        CRASH_DATE_FORMAT       = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Timestamp for the header line, while CRASH_DATE_FORMAT only names the per-day file.
     */
    private static final SimpleDateFormat        CRASH_HEADER_DATE_FORMAT= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * %s receives the header timestamp formatted by CRASH_HEADER_DATE_FORMAT.
     */
    private static final String                  CRASH_INFO_HEADER       = "\n\n=============================="
            + "Application Crash Info %s"
            + "==============================\n\n";
    /**
     * The value under this key is written without a "key : " prefix by writeLog.
     */
    private static final String PROPERTY_CRASH_HEADER = "crash_header";
    private static final String PROPERTY_VERSION_NAME = "VersionName";
    private static final String PROPERTY_VERSION_CODE = "VersionCode";
    private static final String PROPERTY_STACK_TRACE = "Stack Trace";
    private static final String LOG_FOLDER = "Logs";
    private static final String CRASH_FOLDER = "crash"; // 崩溃日志文件夹
    private static final String CRASH_DEFAULT_APP_FOLDER = "default"; // 若未设置包名时，崩溃日志文件所在的子文件夹名称
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DETAIL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String CRASH_REPORTER_EXTENSION = ".crash";
    /**
     * Milliseconds to wait before killing the process when no previous handler exists.
     */
    private static final int SLEEP_INTERVAL = 3000;
    private static int sCrashCountLimit = 3;
    /**
     * Age limit in milliseconds used by cleanUselessFile: 172800000 ms is 48 hours.
     */
    private static int sCrashTimeLimit = 172800000;

    /**
     * Cleanup only starts once the folder holds more than this many .crash files.
     */
    private static final int LOG_FILE_MAX_AMOUNT = 5; // 日志保存的最大条数

    private static CrashHandler                  sInstance;

    private Context                              mContext;
    private Thread.UncaughtExceptionHandler      mDefaultHandler;

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (null == sInstance) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    /**
     * 设置崩溃之后的回调
     */
    public void setHandler(ICrashHandler crashHandler) {
        this.mCrashHandler = crashHandler;
    }

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
        // Debug detection runs once, when the single instance is built.
        mBuildDebugSwitch = isDebug();
    }

    private boolean isDebug() {
        boolean result = false;
        try {
            // Reads the static BUILD_TYPE of <package>.BuildConfig by reflection, and any value
            // other than "release" counts as debug. Any failure, such as a missing class or field,
            // leaves the result false.
            Class buildConfig = Class.forName(ActivityThread.currentPackageName()+".BuildConfig");
            Field buildTypeField = buildConfig.getField("BUILD_TYPE");
            buildTypeField.setAccessible(true);
            String buildType = (String)buildTypeField.get(buildConfig);
            result = !"release".equals(buildType);
        } catch (Throwable th) {
        }
        return result;
    }

    private boolean                              mBuildDebugSwitch;
    private String                               mPackageName;

    /**
     * Action of the crash broadcast, whose extras carry the package name and the stack trace text.
     */
    private final String                         ACTION_APP_CRASH        = "com.syviza.action.other.APP_CRASH";
    private final String                         EXTRA_APP_CRASH_PACKAGE_NAME = "PACKAGE_NAME";
    private final String                         EXTRA_APP_CRASH_INFO    = "crash_info";

    private ICrashHandler                        mCrashHandler;

    /**
     * 初始化
     */
    public void init(Context context) {
        mContext = context;
        mPackageName = ActivityThread.currentPackageName();
        // The previous handler is kept so that uncaughtException can hand the crash on to it
        // afterwards.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void init(Context context, String packageName) {
        init(context);
        // Overrides the package name read by init(context); it selects the crash sub-folder.
        mPackageName = packageName;
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        if (null != t && null != e) {
            if (mBuildDebugSwitch) {
                t.getName();
            }
        }

        // The callback runs before anything is saved, and the finally block makes saving and
        // chaining happen even if the callback throws.
        try {
            if (null != mCrashHandler) {
                mCrashHandler.onHandle(e);
            }
        } catch (Exception ex) {
            NLog.e(ex);
        } finally {
            // 保存设备信息和异常信息
            handleException(e);
            // With a previous handler the crash is passed on to it; otherwise the pause and
            // killProcess end the process here, with System.exit as a further step.
            if (null != mDefaultHandler) {
                mDefaultHandler.uncaughtException(t, e);
            } else {
                try {
                    Thread.sleep(SLEEP_INTERVAL);
                } catch (InterruptedException interException) {
                    NLog.e(interException);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(-1);
            }
        }
    }

    /**
     * 广播并保存崩溃信息
     */
    private boolean handleException(Throwable ex) {
        // Returns false and does nothing when init was never called or the throwable is null.
        if (null == ex || null == mContext) {
            return false;
        }
        sendBroadcastToRemote(ex);
        // Version info must be in the shared properties before saveCrashInfoToFile writes them
        // out.
        collectCrashDeviceInfo(mContext);
        // 保存在文件里
        saveCrashInfoToFile(ex);
        return true;
    }

    private void saveCrashInfoToFile(Throwable ex) {
        String throwable = getThrowableResult(ex);
        // The two leading newlines start the trace on its own line below "Stack Trace : ".
        mDeviceCrashProperties.put(PROPERTY_STACK_TRACE, "\n\n" + throwable);
        FileOutputStream trace = null;
        try {
            String rootPath = null;
            // An empty or null package name gives Logs/default/crash; otherwise the path is
            // Logs/<package>/crash, relative to external storage.
            if (TextUtils.isEmpty(mPackageName)) {
                rootPath = LOG_FOLDER + File.separator + CRASH_DEFAULT_APP_FOLDER + File.separator
                        + CRASH_FOLDER;
            } else {
                rootPath = LOG_FOLDER + File.separator + mPackageName + File.separator + CRASH_FOLDER;
            }

            // One file per day, so every crash on the same day goes to the same file name.
            String fileName = CRASH_DATE_FORMAT.format(new Date()) + CRASH_REPORTER_EXTENSION;

            String state = android.os.Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File sdExternalDir = Environment.getExternalStorageDirectory();
                File logFolder = new File(sdExternalDir, rootPath);
                logFolder.mkdirs();

                File logFile = new File(logFolder, fileName);
                // Append mode keeps earlier crashes of the same day in the file.
                FileWriter writer = new FileWriter(logFile, true);
                writeLog(writer, mDeviceCrashProperties);
                writer.flush();
                writer.close();
                cleanUselessFile(logFile.getAbsolutePath());
            } else {
                // Without mounted external storage, writes to app-private storage in
                // Properties.store format, with the crash header as the comment. MODE_PRIVATE
                // replaces any existing file of that name, and no cleanup runs on this path.
                trace = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                mDeviceCrashProperties.store(trace,
                        String.format(CRASH_INFO_HEADER, CRASH_HEADER_DATE_FORMAT.format(new Date())));
                trace.flush();
            }
        } catch (Exception e) {
            NLog.e(e);
        } finally {
            if (trace != null) {
                try {
                    trace.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Properties iteration follows hash order, not insertion order, so the header line need not
     * come first.
     */
    private void writeLog(final FileWriter write, Properties logCache) throws IOException {
        Enumeration<?> contents = logCache.propertyNames();
        while (contents.hasMoreElements()) {
            String key = (String) contents.nextElement();
            String value = (String) logCache.get(key);
            if (!PROPERTY_CRASH_HEADER.equals(key)) {
                write.append(key + " : ");
            }

            write.append(value + "\n");
        }
    }

    /**
     * Lists the .crash files beside the new log. Only when more than LOG_FILE_MAX_AMOUNT (5) exist
     * does it delete those whose date-named file is older than sCrashTimeLimit relative to today's
     * midnight.
     */
    private void cleanUselessFile(String logFilePath) {
        File file = new File(logFilePath);
        File dir = new File(file.getParent());
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Matches any name containing ".crash", not only names ending with it.
                if (filename.contains(CRASH_REPORTER_EXTENSION)) {
                    return true;
                }
                return false;
            }
        });

        if (null != files && files.length > LOG_FILE_MAX_AMOUNT) {
            try {
                String currentDate = CRASH_DATE_FORMAT.format(new Date());
                // Formatting then parsing today's date truncates now to midnight, so ages compare
                // whole days. A file dated two days back is 172800000 ms old, which is not greater
                // than the default limit, so it is kept. A file dated three days back is 259200000
                // ms old and is deleted.
                long currentTime = CRASH_DATE_FORMAT.parse(currentDate).getTime();
                for (File entry : files) {
                    String name = entry.getName();
                    name = name.substring(0, name.length() - CRASH_REPORTER_EXTENSION.length());
                    // A name that is not a date throws ParseException, which stops the loop for
                    // all remaining files.
                    long time = CRASH_DATE_FORMAT.parse(name).getTime();
                    if (currentTime - time > sCrashTimeLimit) {
                        entry.delete();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendBroadcastToRemote(Throwable ex) {
        // 先把发生的异常信息广播出去
        try {
            String throwable = getThrowableResult(ex);
            Intent intent = new Intent(ACTION_APP_CRASH);
            // The package name sent comes from the context, not from mPackageName.
            intent.putExtra(EXTRA_APP_CRASH_PACKAGE_NAME, mContext.getPackageName());
            intent.putExtra(EXTRA_APP_CRASH_INFO, throwable);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Prints the throwable with its chain of causes into one string.
     */
    private String getThrowableResult(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        return result;
    }

    /**
     * 收集程序崩溃的设备信息
     */
    private void collectCrashDeviceInfo(Context ctx) {

        try {
            // Header and version entries are set only when package info is found. On failure the
            // file holds the trace plus any entries left in the shared properties by an earlier
            // crash in this process.
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                mDeviceCrashProperties.put(PROPERTY_CRASH_HEADER,
                        String.format(CRASH_INFO_HEADER, CRASH_HEADER_DATE_FORMAT.format(new Date())));
                mDeviceCrashProperties.put(PROPERTY_VERSION_NAME,
                        (null == pi.versionName ? "not set" : pi.versionName));
                // "" + converts the int version code to a String, which writeLog's cast requires.
                mDeviceCrashProperties.put(PROPERTY_VERSION_CODE, "" + pi.versionCode);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void setCrashCountLimit(int countLimit) {
        sCrashCountLimit = countLimit;
    }

    /**
     * Sets the age limit in milliseconds for cleanUselessFile. As an int it can't exceed about
     * 24.8 days.
     */
    public static void setCrashTimeLimit(int timeLimit) {
        sCrashTimeLimit = timeLimit;
    }
}
