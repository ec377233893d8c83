/*
 * Each goto method builds an explicit intent for one security app's permission screen and hands it
 * to start, which adds FLAG_ACTIVITY_NEW_TASK and opens the system details page when launching
 * throws. The screens differ in how they are addressed: by component alone, by action alone, or by
 * both. They also differ in the extra key for this app's package name: "packageName",
 * "packagename", "extra_pkgname", or none at all. None of the methods checks which phone it runs
 * on, so the caller picks the method.
 */
package com.talvovan.mobile.common.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the permission screen of the phone maker's security app for this app. Where that screen
 * cannot be opened, the system's app details page opens instead.
 */
public final class PermissionUtil {

    /**
     * No instances; every member is static.
     */
    private PermissionUtil() {
    }

    public static void gotoHuaweiPermission(Context context) {
        Intent intent = new Intent();
        // Only the component is set, with no action and no package extra, so unlike the other
        // intents this one does not name this app.
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        start(context, intent);
    }

    public static void gotoMiuiPermission(Context context) {
        // An action and an explicit class are both set; the class decides which activity starts,
        // and the package goes under the extra "extra_pkgname".
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        start(context, intent);
    }

    public static void gotoMeizuPermission(Context context) {
        // Only an action and the default category are set, so the system resolves the activity; if
        // none matches, start falls back.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        start(context, intent);
    }

    public static void gotoOppoPermission(Context context) {
        Intent intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());
        intent.setComponent(new ComponentName("com.coloros.securitypermission",
                "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"));
        start(context, intent);
    }

    public static void gotoSonyPermission(Context context) {
        Intent intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());
        intent.setComponent(new ComponentName("com.sonymobile.cta",
                "com.sonymobile.cta.SomcCTAMainActivity"));
        start(context, intent);
    }

    public static void gotoVivoPermission(Context context) {
        Intent intent = new Intent();
        // The extra key here is all lower case, "packagename", unlike the "packageName" key the
        // other intents use.
        intent.putExtra("packagename", context.getPackageName());
        intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        start(context, intent);
    }

    /**
     * The system's details page of this app, where its permissions are listed.
     */
    public static void gotoAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The Uri package:<this app's package> picks which app's details page opens.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK lets an application or service Context start the activity, not
        // only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            gotoAppDetailSettingIntent(context);
        }
    }
}
