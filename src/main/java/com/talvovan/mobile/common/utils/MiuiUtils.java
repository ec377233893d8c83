package com.talvovan.mobile.common.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

/**
 * MIUI gates some features (such as NFC, op 10016) by its own AppOps codes beside the Android
 * permissions. Other ROMs have no such gate, so there every op counts as granted.
 */
public final class MiuiUtils {

    private MiuiUtils() {
    }

    /**
     * Whether the op is not refused: allowed, or left to ask the user.
     */
    public static boolean hasMiuiPermission(@Nullable Context context, int op) {
        if (context == null) {
            return false;
        }
        Integer mode = checkOp(context, op);
        return mode == null || mode != AppOpsManager.MODE_IGNORED;
    }

    /**
     * Whether the op is allowed.
     */
    public static boolean checkMiuiPermission(@Nullable Context context, int op) {
        if (context == null) {
            return false;
        }
        Integer mode = checkOp(context, op);
        return mode == null || mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The AppOps mode of the op for this app on MIUI, or null where the ROM has no such op.
     */
    @Nullable
    private static Integer checkOp(Context context, int op) {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return null;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (Integer) method.invoke(manager, op, Process.myUid(), context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }
}
