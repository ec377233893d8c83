/*
 * Top-level helpers for copying to the clipboard, reading and toggling Wi-Fi, opening system
 * settings screens, and starting ViewModel coroutines on a chosen dispatcher. Every settings or
 * home helper starts an activity with FLAG_ACTIVITY_NEW_TASK, so callers may pass any Context, not
 * only an Activity. The Wi-Fi SSID comes from NetworkUtil, and isSameNet compares a given SSID
 * against it. Each coroutine helper is an inline ViewModel extension, paired with a plain function
 * under a @JvmName alias that forwards to it.
 */
package com.talvovan.mobile.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.maxhub.screensharesdk.common.utils.NetworkUtil
import com.evrebex.maxhub.screensharesdk.common.utils.PhoneBrandUtil
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.common.utils.PermissionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 复制内容到剪贴板
 */
fun copyClipboard(context: Context, msg: String) {
    // Only msg is the copied content; the fixed label is just a description attached to the clip.
    val clipData = ClipData.newPlainText("Label", msg)
    // The non-nullable cast throws if the service lookup returns null.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(clipData)
}

/**
 * 启动/关闭WIFI开关
 */
fun enableWifi(context: Context, enable: Boolean) {
    // From Android 10, apps cannot switch Wi-Fi themselves, so this opens the system Wi-Fi panel
    // and the enable argument is ignored; the user decides.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val intent = Intent(Settings.Panel.ACTION_WIFI)
        // Starting an activity from a non-Activity Context without this flag throws, so every
        // launcher in this file sets it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } else {
        try {
            val manager = NetworkUtil.getWifiManager(context)
            // Below Android 10 the state is set directly; any exception, such as a missing
            // permission, is only logged, so the caller gets no signal of failure.
            manager.isWifiEnabled = enable
        } catch (e: Exception) {
            RLog.e("enableWifi: $e")
        }
    }
}

/**
 * 获取Wi-Fi SSID
 */
fun getWifiName(context: Context): String? {
    // A null from NetworkUtil is passed through; isSameNet then never matches, because a non-empty
    // SSID cannot equal null.
    return NetworkUtil.getWifiName(context)
}

/**
 * 获取Wi-Fi SSID
 */
@JvmName("getWifiNameOf")
fun Context.getWifiName(): String? = getWifiName(this)

/**
 * 跳转GPS设置
 */
fun gotoGpsSetting(context: Context) {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

/**
 * 跳转到 Home 界面
 */
fun gotoHome(context: Context) {
    // MAIN plus the HOME category opens the launcher, like pressing Home; the app's own activities
    // are not finished.
    val intent = Intent(Intent.ACTION_MAIN)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.addCategory(Intent.CATEGORY_HOME)
    context.startActivity(intent)
}

/**
 * 跳转NFC设置
 */
fun gotoNfcSetting(context: Context) {
    val intent = Intent(Settings.ACTION_NFC_SETTINGS)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

/**
 * 跳转权限设置
 */
fun gotoPermissionSetting(context: Context) {
    // Huawei and Honor share one permission screen; any brand not listed falls back to the
    // standard app-details settings page.
    when (PhoneBrandUtil.getPhoneBrand()) {
        PhoneBrandUtil.BrandEnum.Huawei, PhoneBrandUtil.BrandEnum.Honor -> {
            PermissionUtil.gotoHuaweiPermission(context)
        }
        PhoneBrandUtil.BrandEnum.Xiaomi -> {
            PermissionUtil.gotoMiuiPermission(context)
        }
        PhoneBrandUtil.BrandEnum.Meizu -> {
            PermissionUtil.gotoMeizuPermission(context)
        }
        PhoneBrandUtil.BrandEnum.Oppo -> {
            PermissionUtil.gotoOppoPermission(context)
        }
        PhoneBrandUtil.BrandEnum.Sony -> {
            PermissionUtil.gotoSonyPermission(context)
        }
        PhoneBrandUtil.BrandEnum.Vivo -> {
            PermissionUtil.gotoVivoPermission(context)
        }
        else -> {
            PermissionUtil.gotoAppDetailSettingIntent(context)
        }
    }
}

/**
 * 跳转权限设置
 */
@JvmName("gotoPermissionSettingOf")
fun Context.gotoPermissionSetting() = gotoPermissionSetting(this)

/**
 * 跳转Wifi设置
 */
fun gotoWifiSetting(context: Context) {
    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

/**
 * 是否同一个网络
 */
fun isSameNet(context: Context, ssid: String): Boolean =
    ssid.isNotEmpty() && ssid == getWifiName(context)

/**
 * [RecyclerView]绑定线性[LinearLayoutManager]布局
 */
inline fun RecyclerView.linear(block: RecyclerView.() -> Unit): RecyclerView {
    // The layout manager is set before block runs, so block can replace it or configure it
    // further; the same RecyclerView is returned for chaining.
    layoutManager = LinearLayoutManager(context)
    block()
    return this
}

/**
 * [ViewModel]开启协程
 */
inline fun ViewModel.scopeDe(crossinline block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Default) { block() }

/**
 * [ViewModel]开启协程
 */
inline fun ViewModel.scopeIo(crossinline block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO) { block() }

/**
 * [ViewModel]开启协程
 */
inline fun ViewModel.scopeMain(crossinline block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main) { block() }

/**
 * [ViewModel]开启协程
 */
@JvmName("scopeDeOf")
fun scopeDe(vm: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = vm.scopeDe(block)

/**
 * [ViewModel]开启协程
 */
@JvmName("scopeIoOf")
fun scopeIo(vm: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = vm.scopeIo(block)

/**
 * [ViewModel]开启协程
 */
@JvmName("scopeMainOf")
fun scopeMain(vm: ViewModel, block: suspend CoroutineScope.() -> Unit): Job = vm.scopeMain(block)

/**
 * 异步执行代码
 */
suspend inline fun <T> withDe(crossinline block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Default) { block() }

/**
 * 异步执行代码
 */
suspend inline fun <T> withIo(crossinline block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO) { block() }

/**
 * 异步执行代码
 */
suspend inline fun <T> withMain(crossinline block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main) { block() }
