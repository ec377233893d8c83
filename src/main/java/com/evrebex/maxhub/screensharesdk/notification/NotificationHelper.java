/*
 * Builds and posts the screen-sharing status notification, or hands it to a foreground service.
 * The mirroring, service and normal paths share the same gating, first on the
 * notification/mirroring flags and then on the connection status. Each then either uses a
 * caller-supplied factory or builds the notification itself, by API level. Every path posts under
 * one fixed ID, so a new call replaces the previous notification and dismissNotification removes
 * it. An optional listener hears onShow after the built-in paths post and onDismiss after
 * cancelling.
 */
package com.evrebex.maxhub.screensharesdk.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;

import com.evrebex.maxhub.mobile.modules.R;
import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.status.ConnectStatus;

/**
 * 用于设置通知栏消息
 */
public class NotificationHelper {
    private static final String TAG = "NotificationHelper";
    private static final String CHANNEL_NAME = "maxhubmobile_name";
    private static final String CHANNEL_ID = "maxhubmobile_id";
    /**
     * Shared by notify, startForeground and cancel; changing it in one place would leave a stale
     * notification that dismissNotification can no longer remove.
     */
    private static final int NOTIFICAIONT_ID = 1024;
    public static final String ACTION_START_MIRROR = "action_start_mirror";
    public static final String ACTION_STOP_MIRROR = "action_stop_mirror";
    public static final String EXTRA_OPEN_APP_FROM_NOTIFICATION = "extra_open_app_from_notification";
    private String mDeviceName = "";
    private NotificationChannel mNotificationChannel = null;
    private IMirroringNotificationFactory mIMirroringNotificationFactory;
    private NotificationManager mNotificationManager;

    private NotificationListener mNotificationListener;

    /**
     * volatile is required by the double-checked locking below, so another thread never sees a
     * partly built instance.
     */
    private static volatile NotificationHelper sInstance;

    /**
     * Whichever getInstance overload runs first fixes where the NotificationManager comes from; a
     * Context passed to a later call is ignored.
     */
    public static NotificationHelper getInstance() {
        if (sInstance == null) {
            synchronized (NotificationHelper.class) {
                if (sInstance == null) {
                    sInstance = new NotificationHelper();
                }
            }
        }

        return sInstance;
    }

    public static NotificationHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NotificationHelper.class) {
                if (sInstance == null) {
                    sInstance = new NotificationHelper(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Needs ScreenShare to already hold a context, since the manager is fetched at construction.
     */
    private NotificationHelper() {
        mNotificationManager = (NotificationManager) ScreenShare.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private NotificationHelper(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private NotificationChannel getNotificationChannel() {
        if (mNotificationChannel == null) {
            mNotificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        }
        return mNotificationChannel;
    }


    /**
     * 设置通知中显示的设备名称
     *
     * @param deviceName 设备名称
     */
    public void init(String deviceName) {
        mDeviceName = deviceName;
    }

    /**
     * A non-null factory replaces all built-in notification building in both
     * showMirroringNotification overloads.
     */
    public void setIMirroringNotificationFactory(IMirroringNotificationFactory factory) {
        mIMirroringNotificationFactory = factory;
    }

    /**
     * 显示镜像状态的通知
     *
     * @param isMirroring 是否正在镜像
     */
    public void showMirroringNotification(boolean isMirroring) {
        // 不显示通知且未在镜像时不产生通知栏
        if (!ScreenShare.getInstance().isShowNotification() &&
                !ScreenShare.getInstance().getScreenMirrorManager().isMirroring()) {
            // Returns only when both are false, so an active mirror still gets a notification with
            // notifications turned off. Example: isShowNotification false and isMirroring true
            // gives false && false, which does not return.
            return;
        }

        ConnectStatus connectStatus = ScreenShare.getInstance().getConnectManager().getConnectStatus();
        // No notification is produced while disconnected.
        if (connectStatus == ConnectStatus.IDLE) {
            return;
        }

        if (mIMirroringNotificationFactory != null) {
            Notification notification = mIMirroringNotificationFactory.createNotification(isMirroring);
            mNotificationManager.notify(NOTIFICAIONT_ID, notification);
            // This early return skips the listener's onShow.
            return;
        }
        Notification.Builder builder;
        // O and above uses the channel and gets action buttons. N to O uses max priority with
        // action buttons. Below N, an idle state falls back to the normal notification, and a
        // mirroring state gets only a tap target with no buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(getNotificationChannel());
            builder = new Notification.Builder(ScreenShare.getInstance().getContext(), CHANNEL_ID);
            addAction(ScreenShare.getInstance().getContext(), builder, isMirroring);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder = new Notification.Builder(ScreenShare.getInstance().getContext());
            builder.setPriority(Notification.PRIORITY_MAX);
            addAction(ScreenShare.getInstance().getContext(), builder, isMirroring);
        } else {
            if (!isMirroring) {
                // showNormalNotification applies its own config checks, so this may post nothing.
                showNormalNotification(ScreenShare.getInstance().getConfig().getNotificationActivity());
                return;
            }
            builder = new Notification.Builder(ScreenShare.getInstance().getContext());
            builder.setPriority(Notification.PRIORITY_MAX);
            if (ScreenShare.getInstance().getConfig().getNotificationActivity() != null) {
                Intent backIntent = new Intent(ScreenShare.getInstance().getContext(), ScreenShare.getInstance().getConfig().getNotificationActivity());
                backIntent.putExtra(EXTRA_OPEN_APP_FROM_NOTIFICATION, true);
                PendingIntent contentIntent = PendingIntent.getActivity(ScreenShare.getInstance().getContext()
                        , 1, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(contentIntent);
            }
        }
        if (isMirroring) {
            // The mirroring string is a format whose argument is the device name set through init;
            // before init it is the empty string.
            builder.setContentText(String.format(ScreenShare.getInstance().getContext().getString(R.string.notification_mirroring), mDeviceName));
        } else {
            builder.setContentText(ScreenShare.getInstance().getContext().getResources().getString(R.string.notification_click_mirror));
        }
        // 只在初始化时通知，如果多次更新通知，则铃声,震动等的通知效果，则不会多次显示了。
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.mipmap.ic_launcher_app)
                .setContentTitle(ScreenShare.getInstance().getContext().getResources().getString(R.string.app_name))
                .build();
        mNotificationManager.notify(NOTIFICAIONT_ID, builder.build());
        if (mNotificationListener != null) {
            mNotificationListener.onShow();
        }
    }

    /**
     * Foreground-service variant: it hands the notification to the service through startForeground
     * instead of the NotificationManager, and uses the app's own icon and label. Below O it posts
     * nothing.
     */
    public void showMirroringNotification(Service service, boolean isMirroring) {
        // 不显示通知且未在镜像时不产生通知栏
        if (!ScreenShare.getInstance().isShowNotification() &&
                !ScreenShare.getInstance().getScreenMirrorManager().isMirroring()) {
            return;
        }

        ConnectStatus connectStatus = ScreenShare.getInstance().getConnectManager().getConnectStatus();
        if (connectStatus == ConnectStatus.IDLE) {
            return;
        }

        if (mIMirroringNotificationFactory != null) {
            // Uses the factory's service-specific method, not createNotification.
            Notification notification = mIMirroringNotificationFactory.createNotificationForForegroundService(isMirroring);
            service.startForeground(NOTIFICAIONT_ID, notification);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(getNotificationChannel());
            Notification.Builder builder;
            builder = new Notification.Builder(ScreenShare.getInstance().getContext(), CHANNEL_ID);
            addAction(ScreenShare.getInstance().getContext(), builder, isMirroring);
            if (isMirroring) {
                builder.setContentText(String.format(ScreenShare.getInstance().getContext().getString(R.string.notification_mirroring), mDeviceName));
            } else {
                builder.setContentText(ScreenShare.getInstance().getContext().getResources().getString(R.string.notification_click_mirror));
            }
            // 只在初始化时通知，如果多次更新通知，则铃声,震动等的通知效果，则不会多次显示了。
            builder.setOnlyAlertOnce(true);
            builder.setSmallIcon(getAppIcon(ScreenShare.getInstance().getContext()))
                    .setContentTitle(getAppName(ScreenShare.getInstance().getContext()))
                    .build();
            service.startForeground(NOTIFICAIONT_ID, builder.build());
        }
        if (mNotificationListener != null) {
            mNotificationListener.onShow();
        }
    }

    /**
     * 显示常规通知
     *
     * @param clazz 点击通知后打开的Activity
     */
    public void showNormalNotification(Class<?> clazz) {
        // Needs both the config flag and a configured notification activity, even though the click
        // target comes from clazz.
        if (!ScreenShare.getInstance().getConfig().isShowNotification() ||
                ScreenShare.getInstance().getConfig().getNotificationActivity() == null) {
            return;
        }

        ConnectStatus connectStatus = ScreenShare.getInstance().getConnectManager().getConnectStatus();
        if (connectStatus == ConnectStatus.IDLE) {
            return;
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(getNotificationChannel());
            builder = new Notification.Builder(ScreenShare.getInstance().getContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(ScreenShare.getInstance().getContext());
            builder.setPriority(Notification.PRIORITY_MAX);
        }
        // A null clazz still posts the notification, but tapping it opens nothing.
        if (clazz != null) {
            Intent backIntent = new Intent(ScreenShare.getInstance().getContext(), clazz);
            backIntent.putExtra(EXTRA_OPEN_APP_FROM_NOTIFICATION, true);
            PendingIntent contentIntent = PendingIntent.getActivity(
                    ScreenShare.getInstance().getContext()
                    , 1, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentIntent);
        }
        // 只在初始化时通知，如果多次更新通知，则铃声,震动等的通知效果，则不会多次显示了。
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(getAppIcon(ScreenShare.getInstance().getContext()))
                .setContentTitle(getAppName(ScreenShare.getInstance().getContext()))
                .setContentText(ScreenShare.getInstance().getContext().getString(R.string.notification_return_app))
                .build();
        // Posts under the shared ID, so it replaces a mirroring notification if one is showing.
        mNotificationManager.notify(NOTIFICAIONT_ID, builder.build());
        if (mNotificationListener != null) {
            mNotificationListener.onShow();
        }
    }


    /**
     * The listener is told onDismiss whether or not a notification was showing.
     */
    public void dismissNotification() {
        mNotificationManager.cancel(NOTIFICAIONT_ID);
        if (mNotificationListener != null) {
            mNotificationListener.onDismiss();
        }
    }

    /**
     * 获取当前应用程序Icon资源ID
     */
    private int getAppIcon(Context context) {
        try {
            // Reads the icon resource declared for the application in its manifest. On any failure
            // the error is logged and -1 is returned.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
            RLog.d(TAG, "如果程序走到这里说明凉了");
        }
        return -1;
    }

    /**
     * 获取当前程序名称
     */
    private String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // labelRes is a resource ID. A label that cannot be resolved as a string resource
            // makes getString throw, and the method then returns null.
            int label = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addAction(Context context, Notification.Builder builder, boolean isMirroring) {
        PendingIntent contentIntent = null;
        if (ScreenShare.getInstance().getConfig().getNotificationActivity() != null) {
            Intent backIntent = new Intent(context, ScreenShare.getInstance().getConfig().getNotificationActivity());
            backIntent.putExtra(EXTRA_OPEN_APP_FROM_NOTIFICATION, true);
            contentIntent = PendingIntent.getActivity(context
                    , 1, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentIntent);
        }
        if (isMirroring) {
            // A bare implicit broadcast carrying only the action string. The uptime-based request
            // code gives each build its own PendingIntent.
            Intent stopIntent = new Intent(ACTION_STOP_MIRROR);
            PendingIntent intentStopMirror = PendingIntent
                    .getBroadcast(context
                            , (int) SystemClock.uptimeMillis(), stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(new Notification.Action.Builder(
                    null, context.getString(R.string.notification_stop_mirror), intentStopMirror).build());
        } else {
            Intent startIntent = new Intent(ACTION_START_MIRROR);
            PendingIntent intentStartMirror = PendingIntent.getBroadcast(context,
                    (int) SystemClock.uptimeMillis(), startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(new Notification.Action.Builder(null, context.getString(R.string.notification_start_mirror), intentStartMirror).build());
        }
        // This action is added only when a notification activity is configured, so that
        // contentIntent is not null here.
        if (contentIntent != null) {
            builder.addAction(new Notification.Action.Builder(null, context.getString(R.string.notification_open_app), contentIntent).build());
        }
    }

    /**
     * Lets callers supply fully built notifications: one for plain posting and one for
     * startForeground.
     */
    public interface IMirroringNotificationFactory {
        Notification createNotification(boolean isMirroring);

        Notification createNotificationForForegroundService(boolean isMirroring);
    }

    public interface NotificationListener {
        void onDismiss();

        void onShow();
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        mNotificationListener = notificationListener;
    }
}
