/*
 * Provides a crash-report hook that initializes nothing and only writes one debug log line.
 */
package com.talvovan.mobile.common;

import android.content.Context;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

public class CrashReportHelper {
    public static void skipBuglyInit(Context context) {
        RLog.d("BuglyCrashReport", "Google play version, don't neet bugly");
    }
}
