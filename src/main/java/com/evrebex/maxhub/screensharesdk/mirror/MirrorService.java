package com.evrebex.maxhub.screensharesdk.mirror;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.evrebex.maxhub.screensharesdk.ScreenMirrorManager;
import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.notification.NotificationHelper;

/**
 * The foreground service screen capture runs under. It shows the mirroring notification of the
 * current state (each start refreshes it) and takes the notification's start and stop actions.
 * When the config says so, removing the app's task ends the mirror and the service.
 */
public class MirrorService extends Service {

    private static final String TAG = "MirrorService";

    private final BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScreenMirrorManager manager = ScreenShare.getInstance().getScreenMirrorManager();
            RLog.d(TAG, "notification action " + intent.getAction());
            if (NotificationHelper.ACTION_STOP_MIRROR.equals(intent.getAction())) {
                manager.stopMirror();
            } else if (NotificationHelper.ACTION_START_MIRROR.equals(intent.getAction())) {
                // Starting again needs the grant kept from the last mirror; a new one can only be
                // asked for in the app.
                if (MirrorHelper.getInstance().isMediaProjectionExisted()) {
                    manager.startMirror();
                } else {
                    RLog.e(TAG, "no media projection, open the app to mirror");
                }
            }
        }
    };

    /**
     * Starts the service, or refreshes its notification when it runs.
     */
    public static void startMe(Context context) {
        try {
            context.startService(new Intent(context, MirrorService.class));
        } catch (IllegalStateException e) {
            // The app is in the background, where services may not be started.
            RLog.e(TAG, "cannot start: " + e.getMessage());
        }
    }

    public static void stopMe(Context context) {
        context.stopService(new Intent(context, MirrorService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RLog.d(TAG, "onCreate");
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationHelper.ACTION_START_MIRROR);
        filter.addAction(NotificationHelper.ACTION_STOP_MIRROR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The actions come from this app's own notification.
            registerReceiver(mActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mActionReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isMirroring = ScreenShare.getInstance().getScreenMirrorManager().isMirroring();
        RLog.d(TAG, "onStartCommand, mirroring " + isMirroring);
        NotificationHelper.getInstance().showMirroringNotification(this, isMirroring);
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (ScreenShare.getInstance().getConfig().getIsKillServiceWhenTaskRemove()) {
            RLog.d(TAG, "task removed, stopping the mirror");
            ScreenShare.getInstance().getScreenMirrorManager().stopMirror();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        RLog.d(TAG, "onDestroy");
        unregisterReceiver(mActionReceiver);
        stopForeground(true);
        NotificationHelper.getInstance().dismissNotification();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
