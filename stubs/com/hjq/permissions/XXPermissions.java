/*
 * Stand-in for XXPermissions (com.hjq.permissions, JitPack only, not served by Maven Central):
 * checks and requests runtime permissions through Android's own permission state
 * (Context.checkSelfPermission, and the activity's permission request, whose answer comes back
 * through its activity result registry).
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger REQUEST_COUNT = new AtomicInteger();

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            for (String permission : group) {
                permissions.add(permission);
            }
        }
        return this;
    }

    public static List<String> getDenied(Context context, String[]... groups) {
        List<String> denied = new ArrayList<>();
        for (String[] group : groups) {
            for (String permission : group) {
                if (!isGranted(context, permission) && !denied.contains(permission)) {
                    denied.add(permission);
                }
            }
        }
        return denied;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        return getDenied(context, groups).isEmpty();
    }

    /**
     * Answers at once when nothing is missing or when there is no activity to ask through;
     * otherwise asks the user for the missing permissions and answers when the result comes back.
     */
    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(permissions);
        List<String> denied = getDenied(context, requested.toArray(new String[0]));
        ComponentActivity activity = findActivity(context);
        if (denied.isEmpty() || activity == null) {
            answer(activity, requested, callback);
            return;
        }
        String key = "XXPermissions#" + REQUEST_COUNT.incrementAndGet();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    answer(activity, requested, callback);
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }

    /**
     * Reads the permission state as it is now: the granted ones go to onGranted, the others to
     * onDenied, "never" when the system would not show the request again for any of them.
     */
    private void answer(Activity activity, List<String> requested, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
