package com.evrebex.maxhub.screensharesdk.windowmanger;

import android.os.RemoteException;
import android.view.Display;
import android.view.IRotationWatcher;
import android.view.IWindowManager;
import android.view.WindowManagerGlobal;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

/**
 * Access to the system window manager service (a hidden platform interface): tells when the
 * default display rotates, before the app's own configuration changes.
 */
public class WindowHelper {

    private static final String TAG = "WindowHelper";

    private static volatile WindowHelper sInstance;

    private WindowHelper() {
    }

    public static WindowHelper getInstance() {
        if (sInstance == null) {
            synchronized (WindowHelper.class) {
                if (sInstance == null) {
                    sInstance = new WindowHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * watcher hears every rotation of the default display until unregistered.
     */
    public void registerRotationWatcher(IRotationWatcher watcher) {
        try {
            IWindowManager windowManager = WindowManagerGlobal.getWindowManagerService();
            int rotation = windowManager.watchRotation(watcher, Display.DEFAULT_DISPLAY);
            RLog.d(TAG, "watching rotation, now " + rotation);
        } catch (RemoteException e) {
            RLog.e(TAG, "cannot watch rotation: " + e);
        }
    }

    public void unregisterRotationWatcher(IRotationWatcher watcher) {
        try {
            WindowManagerGlobal.getWindowManagerService().removeRotationWatcher(watcher);
        } catch (RemoteException e) {
            RLog.e(TAG, "cannot stop watching rotation: " + e);
        }
    }
}
