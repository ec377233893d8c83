/*
 * Sets up process-wide services when the application process starts and releases some of them on
 * terminate. Construction installs a default uncaught-exception handler; onCreate then stores the
 * application context in a companion field and initializes the screen-share SDK, Hawk storage,
 * lifecycle tracking, analytics, Fresco, OTA and crash reporting in that order. Hawk has to be
 * ready before initFriday and initBugly, because both read the experience-plan flag through
 * isExperiencePlanAccept. The crash handler and the companion context both depend on mContext,
 * which is only assigned in onCreate.
 */
package com.talvovan.mobile.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import com.arialyy.aria.core.Aria
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.NetworkUtil
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.BaseApplication
import com.talvovan.mobile.common.CrashReportHelper
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.ota.OtaUpdateManager
import com.talvovan.mobile.common.utils.ChannelUtils2
import com.talvovan.mobile.common.utils.CrashLogger
import com.talvovan.mobile.ui.page.HomeActivity
import com.talvovan.mobile.ui.page.nfc.NfcManager
import com.orhanobut.hawk.Hawk
import java.io.File
import kotlin.system.exitProcess

/**
 * activityNum rises on every create and falls on every pre-destroy. When it reads 0 after a
 * destroy that is not for a configuration change, the Bluetooth link is dropped.
 */
class App : BaseApplication() {

    private var activityNum = 0;

    /**
     * 监测网路状态更改
     */
    private lateinit var mNetworkChangeReceiver: NetworkChangeReceiver

    companion object {

        @SuppressLint("StaticFieldLeak")
        private lateinit var mContext: Context

        private var TAG = "javaClass"

        @JvmStatic
        val context: Context get() = mContext
    }


    private val mStartTime = System.nanoTime()
    /**
     * Property initializers run before the init block below, so this captures whatever default
     * handler existed before App replaces it.
     */
    private var mDefaultUEH: Thread.UncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * The order matters: the Bluetooth link is dropped and the crash flag and events recorded
     * first, the log saved, and the relaunch alarm set, all before exitProcess ends the process
     * and nothing further can run.
     */
    private val mUnCaughtExceptionHandler =
        Thread.UncaughtExceptionHandler { t, e ->
            RLog.e(TAG, "!!!!!!!!!!!!!!!!error!!!!!!!!!!!!!!!!, threadName: ${t.name} , error: $e")
            e.printStackTrace()

            ScreenShare
                .getInstance()
                .btManager
                .disconnect()
            // 设置本地存储标记crash
            Hawk.put("hawk_last_crash", true)
            // 统计crash
            FridayAnalyzeProxy.onEvent(
                "OPEN_APP",
                System.nanoTime() - mStartTime
            )
            // Two events go out: OPEN_APP carrying the nanoseconds elapsed since this App was
            // constructed, then app_crash.
            FridayAnalyzeProxy.onEvent("app_crash")

            // 保存本地日志文件
            val path = "${mContext.filesDir.parent}${File.separator}Logs${File.separator}crash"
            // The log directory is Logs/crash under the parent of filesDir, so it sits beside
            // files/ rather than inside it.
            CrashLogger.saveCrashLog(mContext, e, path)

            //重启app
            val intent = Intent(mContext, HomeActivity::class.java)
            // FLAG_ONE_SHOT lets this pending intent fire only once, so the scheduled relaunch
            // opens HomeActivity a single time.
            val restartPendingIntent =
                PendingIntent.getActivity(
                    mContext,
                    192837,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            val mAlarmManager: AlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Indexed assignment is Kotlin's operator form of AlarmManager.set(type, triggerAt,
            // intent); on the boot-time clock the trigger is now plus 15000 ms, so HomeActivity is
            // relaunched about 15 s after the process dies, waking the device if needed.
            mAlarmManager[AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 15000] =
                restartPendingIntent //键入重启时间
            // Ends the process with status 2 without passing the exception on to the earlier
            // handler.
            exitProcess(2)

        }

    init {
        mUnCaughtExceptionHandler.also {
            // Installed as soon as App is constructed, so it covers every thread that has no
            // handler of its own for the life of the process.
            Thread.setDefaultUncaughtExceptionHandler(it)
        }
    }


    // 关闭 Android/9.0的弹窗提示
    @SuppressLint("SoonBlockedPrivateApi")
    private fun closeAndroidPWarnDialog() {
        // Through reflection, makes the String constructor of PackageParser$Package accessible,
        // fetches the current ActivityThread and sets its mHiddenApiWarningShown field to true, so
        // the warning counts as already shown; any reflective failure is only logged.
        try {
            val packageParserPackageClazz = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = packageParserPackageClazz.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
            val activityThreadClazz = Class.forName("android.app.ActivityThread")
            val shutDownMethod = activityThreadClazz.getDeclaredMethod("currentActivityThread")
            shutDownMethod.isAccessible = true
            val activityThreadObj = shutDownMethod.invoke(null)
            val mHiddenApiWarningShown = activityThreadClazz.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThreadObj, true)
        } catch (e: Exception) {
            RLog.e(TAG, e.localizedMessage)
        }
    }


    private fun initBugly() {
        // Crash reporting is set up only once the user has accepted the experience plan.
        if (!isExperiencePlanAccept()) {
            // 不采集bugly
            return
        }
        CrashReportHelper.skipBuglyInit(this)
    }

    private fun initFresco() {

        // 初始化fresco 的配置
        FrescoConfig.initFresco(this)
    }

    /**
     * 统计相关
     */
    private fun initFriday() {
        // 是否允许信息采集
        val isAllowCollect = isExperiencePlanAccept()
        // Because of this early return, setSwitch is only ever called with true, and when
        // collection is refused the proxy is never initialized.
        if (!isAllowCollect) {
            return
        }
        FridayAnalyzeProxy.setSwitch(isAllowCollect)
        FridayAnalyzeProxy.init(this@App)
        // This OPEN_APP carries no duration, unlike the one the crash handler sends.
        FridayAnalyzeProxy.onEvent("OPEN_APP")
    }


    private fun initHawk() {
        RLog.i(TAG, "init Hawk")
        // Must run before any Hawk.get or Hawk.put; isExperiencePlanAccept and the crash handler
        // both use Hawk.
        Hawk.init(this).build();
    }

    private fun initOTA() {
        // 如果是Google渠道，拦截网络升级
        if (!ChannelUtils2.isGoogleChannel()) {
            // On the Google channel neither the OTA manager nor the Aria downloader is
            // initialized.
            RLog.i(TAG, "init OTA")
            // 初始化升级接口
            OtaUpdateManager.getInstance().init(this);

            // 初始化downloadUtil
            Aria.init(this)
        }
    }

    private fun initScreenShare() {
        // Enables Bluetooth, turns off AP connection and shows a notification that opens
        // HomeActivity.
        ScreenShare.getInstance().init(applicationContext).config.apply {
            setEnableBluetooth(true)
            setUseApConnect(false)
            setShowNotification(true, HomeActivity::class.java)
        }
    }

    private fun isExperiencePlanAccept(): Boolean {
        // Returns false when the key was never stored, so collection stays off until the user
        // accepts.
        return Hawk.get("acceptExperiencePlan", false)
    }


    private fun printVersion() {
        RLog.i(TAG, "App Version: R.5.1.31")
    }

    private fun registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
                activityNum++
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {}
            // The platform delivers the pre- and post-destroy callbacks from API 29 on; the count
            // is lowered here so that onActivityPostDestroyed sees the value after this activity
            // has gone.
            override fun onActivityPreDestroyed(activity: Activity) {
                activityNum--;
            }

            override fun onActivityPostDestroyed(activity: Activity) {
                // Example: one activity that rotates drops the count to 0, but
                // isChangingConfigurations is true, so Bluetooth stays up and the recreated
                // activity raises the count back to 1; pressing back on that last activity gives 0
                // and false, so the link is dropped.
                if (activityNum == 0 && !activity.isChangingConfigurations) {
                    RLog.e(TAG, "exit app")
                    ScreenShare
                        .getInstance()
                        .btManager
                        .disconnect()
                }
            }
        })
    }

    private fun registerNetworkChange() {
        // 动态注册网络连接变化的广播
        mNetworkChangeReceiver = NetworkChangeReceiver()
        // Assigns the lateinit receiver, which onTerminate checks with isInitialized before
        // unregistering.
        NetworkUtil.registerNetworkChange(this, mNetworkChangeReceiver)
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first because the crash handler and the companion context getter read it;
        // reading either earlier throws for an uninitialized lateinit.
        mContext = applicationContext

        // 初始化sdk
        initScreenShare()
        // 打印版本号
        printVersion()
        // 初始化hawk
        initHawk()
        // 注册Activity的生命周期回调
        registerActivityLifecycleCallbacks()
        // 初始化统计
        initFriday()
        // 初始化fresco
        initFresco()
        // 初始化升级
        initOTA()
        // 初始化Bugly
        initBugly()

    }

    override fun onTerminate() {
        super.onTerminate()
        RLog.d(TAG, "onTerminate")
        //  回收音视频传输资源
        ScreenShare.getInstance().destroy()

        // app使用的时长
        FridayAnalyzeProxy.onEvent("APP_DURATION", System.nanoTime() - mStartTime)

        // 反注册动态广播
        if (::mNetworkChangeReceiver.isInitialized) {
            // The guard keeps this from throwing when registerNetworkChange has not run in this
            // process.
            NetworkUtil.unRegisterNetworkChange(this, mNetworkChangeReceiver)
        }

        NfcManager.release()
    }

    /**
     * 监听网络的接收器
     */
    private class NetworkChangeReceiver : BroadcastReceiver() {
        /**
         * Only logs the current network type and Wi-Fi name on each network broadcast; it changes
         * no state.
         */
        override fun onReceive(context: Context, intent: Intent) {
            RLog.d("NetworkChangeReceiver", "onReceive")
            RLog.d(
                "NetworkChangeReceiver",
                "netwrkType ${NetworkUtil.getNetworkType(context)}" +
                        " wifiName ${NetworkUtil.getWifiName(context)}"
            )
        }
    }
}
