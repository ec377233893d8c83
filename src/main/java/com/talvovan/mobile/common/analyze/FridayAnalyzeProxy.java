/*
 * Routes analytics calls from the app to a reporting library, all behind one static on/off flag.
 * setSwitch sets the flag. When the flag is on, init runs config, which passes an app code, a
 * manifest key, a send interval and many device and app parameters into calls on class a, and then
 * passes the application context to the library. The page, event and error methods forward their
 * arguments, turned into strings where needed. Every forwarding method except setSendingEnable
 * returns early while the flag is off. Location fields are added later from a separate thread.
 */
package com.talvovan.mobile.common.analyze;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Formatter;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil;
import com.talvovan.mobile.common.utils.EquipmentUtil;
import com.talvovan.mobile.common.utils.LocationUtil;
import com.seewo.fridayreport.a;

import java.util.Locale;
import java.util.Map;

/**
 * Description: 代理上报
 */
public enum FridayAnalyzeProxy {

    //枚举单例
    INSTANCE;

    private static final String TAG = "FridayAnalyzeProxy";

    /**
     * Starts false, so nothing is configured or sent until setSwitch(true). If init runs before
     * that, it returns without configuring the library.
     */
    private static boolean SWITCH = false;

    private static final String FRIDAY_APPCODE = "dss-screenshare";
    private static final String RELEASE_FRIDAY_APP_KEY = "RELEASE_FRIDAY_APP_KEY";
    private static final String BETA_FRIDAY_APP_KEY = "BETA_FRIDAY_APP_KEY";
    private static final String DEBUG_FRIDAY_APP_KEY = "DEBUG_FRIDAY_APP_KEY";

    /**
     * Most of the values are sampled once, at the moment init runs, so they do not follow later
     * changes; examples are free memory, the current time and the IP address.
     */
    static void config(Context context) {
        // 配置应用唯一标识appcode
        a.u(FRIDAY_APPCODE);
        // 配置appKey
        a.v(getFridayAppKey(context));

        // 多长时间发送一次
        a.B(900_000L);
        // 配置渠道号
        a.z(AnalyzeHelper.getChannel(context));
        // 配置版本名
        a.x(AnalyzeHelper.getVersionName());
        a.w(Build.MODEL);
        a.y(EquipmentUtil.getAndroidId(context));
        // 配置公共参数
        a.a("os", "Android");
        a.a("platform", Build.BOARD);
        a.a("language", Locale.getDefault().getLanguage());
        a.a("mem", getSystemAvailMem(context));
        a.a("device_model", Build.MODEL);
        a.a("os_version", "Android " + EquipmentUtil.getSystemVersion());
        // 当前设备的品牌
        a.a("device_brand", android.os.Build.BRAND);
        // 厂商定制时间
        a.a("device_manutime", System.currentTimeMillis());
        //设备唯一标识
        a.a("device_name", EquipmentUtil.getDeviceName());
        // The same Android ID is also passed to a.y and sent again under android_id.
        a.a("device_id", EquipmentUtil.getAndroidId(context));
        a.a("uuid", EquipmentUtil.getUuid(context));
        a.a("android_id", EquipmentUtil.getAndroidId(context));
        a.a("cpu", EquipmentUtil.getCpuInfo());
        a.a("mc", EquipmentUtil.getWifiMacAddress(context));
        a.a("app_version", SystemUtil.getAppVersionName(context));
        a.a("package_name", context.getPackageName());
        a.a("ip", EquipmentUtil.getIpAddress2(context));
        a.a("duration", "");
        a.a("file_type",""); // //文件类型(音乐、图片、文档、应用、其他)
        a.a("failed_reason",""); // //失败原因
        final String tag = "FridayAnalyzeProxy";


        //地理位置
        new Thread() {
            // LocationUtil.getLocation is called off the caller's thread. The four region fields
            // are set whenever its callback delivers an address.
            @Override
            public void run() {
                super.run();
                LocationUtil.getLocation(address -> {
                    RLog.d(tag, "address: " + address);
                    // Each value comes straight from the Address getter, which for
                    // android.location.Address can return null when a field is unknown.
                    a.a("country", address.getCountryName());
                    a.a("province", address.getAdminArea());
                    a.a("city", address.getLocality());
                    a.a("county", address.getSubLocality());
                });
            }
        }.start();
    }


    /**
     * Reads the app key from the application's manifest meta-data under the name
     * RELEASE_FRIDAY_APP_KEY. Returns an empty string when the package lookup fails or there is no
     * meta-data bundle. If the bundle exists but lacks the entry, Bundle.getString gives null
     * instead.
     */
    static String getFridayAppKey(Context context) {
        // This logs the meta-data key name, not the key's value.
        RLog.d(TAG, "getFridayAppKey : " + RELEASE_FRIDAY_APP_KEY);
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        // A NameNotFoundException is only printed; info stays null, so the method falls through to
        // the empty result.
        try {
            info = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            if (info.metaData != null) {
                return info.metaData.getString(RELEASE_FRIDAY_APP_KEY);
            }
        }
        return "";
    }

    /**
     * ***********************  公共数据上报接口  **********************
     */
    /**
     * 获取手机系统剩余内存
     */
    static String getSystemAvailMem(Context context) {
        // Fills a MemoryInfo from ActivityManager, then formats availMem, a byte count, into a
        // human-readable size string.
        ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        mAm.getMemoryInfo(mInfo);
        // 系统剩余内存
        return Formatter.formatFileSize(context, mInfo.availMem);
    }


    /**
     * 初始化
     */
    public static void init(Context context) {
        if (!SWITCH) return;
        // Using the application context keeps config and the location thread from holding on to a
        // caller's Activity.
        Context mContext = context.getApplicationContext();
        config(mContext);
        com.seewo.fridayreport.d.f.f(false);
        com.seewo.fridayreport.b.b(mContext);
    }

    /**
     * 统计页面开始
     */
    public static void onPageStart(Object obj) {
        if (!SWITCH) return;
        // String.valueOf uses the object's toString and turns null into the text "null", so any
        // object can serve as a page name.
        com.seewo.fridayreport.b.i(String.valueOf(obj));
    }

    /**
     * 统计页面停止
     */
    public static void onPageStop(Object obj) {
        if (!SWITCH) return;
        com.seewo.fridayreport.b.j(String.valueOf(obj));
    }

    /**
     * 统计页面开始
     */
    public static void onResume(Context context) {
        if (!SWITCH) return;
        com.seewo.fridayreport.b.l(context);
    }

    /**
     * 统计页面停止
     */
    public static void onPause(Context context) {
        if (!SWITCH) return;
        com.seewo.fridayreport.b.k(context);
    }

    /**
     * 发送事件
     */
    public static void sendEvents() {
        if (!SWITCH) return;
        com.seewo.fridayreport.b.m();
    }

    /**
     * 设置是否自动发送
     */
    public static void setSendingEnable(boolean enable) {
        // Unlike the other forwarders, this does not check SWITCH, so the setting reaches b.n even
        // while analytics is off.
        com.seewo.fridayreport.b.n(enable);
    }

    /**
     * 通用事件上传
     */
    public static void onEvent(Object eventId) {
        if (!SWITCH) return;
        com.seewo.fridayreport.b.onEvent(String.valueOf(eventId));
    }

    /**
     * 通用事件上传
     */
    public static void onEvent(Object eventId, Object value) {
        if (!SWITCH) return;
        // A null eventId or value is sent as the text "null".
        com.seewo.fridayreport.b.e(String.valueOf(eventId), String.valueOf(value));
    }

    /**
     * 通用事件上传 HashMap方式
     */
    public static void onEvent(Object eventId, Map<String, Object> mapParams) {
        if (!SWITCH) return;
        // The map is passed through as given; only the event id is converted.
        com.seewo.fridayreport.b.g(String.valueOf(eventId), mapParams);
    }

    /**
     * 通用事件上传 可变参数类型
     *
     * @param type   事件类型
     * @param action 行为类型
     * @param params 参数
     */
    public static void onEvent(String type, String action, Object params) {
        if (!SWITCH) return;
        // type and action are passed without String.valueOf, so a null stays null here.
        com.seewo.fridayreport.b.f(type, action, params);
    }

    /**
     * 异常数据上报
     */
    public static void onError(String msg) {
        if (!SWITCH) return;
        com.seewo.fridayreport.b.c(msg);
    }

    /**
     * 异常数据上报  msg 错误信息  stack 堆栈
     */
    public static void onError(String msg, String stack) {
        if (!SWITCH) return;
        com.seewo.fridayreport.b.d(msg, stack);
    }

    /**
     * 是否开启分析
     *
     * @param aSwitch  true为开启
     */
    public static void setSwitch(boolean aSwitch){
        // This only stores the flag. Turning it on does not call init, and turning it off only
        // makes later calls return early.
        SWITCH = aSwitch;
        RLog.i("用户体验计划"+SWITCH);
    }
}
