/*
 * Builds a ReportInfo for a crash upload and submits it through the fragment's sundayRequest. The
 * target name depends on the distribution channel. The problem description is set as extra info,
 * with logs attached. A map of app, device and system fields is set as report info. The fragment
 * must be attached, because requireContext throws otherwise.
 */
package com.talvovan.mobile.ui.page.home

import android.os.Build
import com.evrebex.bugreport.ReportInfo
import com.talvovan.mobile.app.App
import com.talvovan.mobile.common.utils.DeviceUtils
import com.talvovan.mobile.common.utils.ChannelUtils2
import java.util.HashMap
import java.util.Locale

/**
 * HomeFragment - 上传崩溃日志任务
 * @property type 代码定义的可能的问题的类型
 * @property description 问题的描述信息
 */
class UploadCrashLogTask(private val type: String, private val description: String, private val fragment: HomeFragment) {

    fun upload() {
        // The checks run in order, so the first matching channel wins. If none match, the target
        // is "unknown".
        val target = when {
            ChannelUtils2.isMaxhubChannel() -> "MaxhubMobile"
            ChannelUtils2.isNeutralChannel() -> "TalvoVan"
            ChannelUtils2.isGoogleChannel() -> "GoogleMaxhubMobile"
            else -> "unknown"
        }
        val reportInfo = ReportInfo(
            target,  //目标项目名称，按渠道区分
            type    //问题类型
        )
        // The initial capacity of 1 fits the single description entry. The map grows when it is
        // refilled below.
        val extraInfoMap: HashMap<String, Any> = HashMap(1)
        extraInfoMap["problem description"] = description
        reportInfo.setExtraInfo(extraInfoMap)
        //同时上传日志
        reportInfo.setHasLog(true)
        extraInfoMap.clear()
        extraInfoMap["type"] = type
        extraInfoMap["usrName"] = ""
        extraInfoMap["usrPhone"] = ""
        // The version is a fixed string, not read from the package.
        extraInfoMap["version"] = "R.5.1.31"
        extraInfoMap["sysName"] = Build.MODEL
        extraInfoMap["sysVersion"] = Build.VERSION.RELEASE
        extraInfoMap["sysLang"] = Locale.getDefault().language
        extraInfoMap["devName"] = Build.DEVICE
        extraInfoMap["devRom"] = DeviceUtils.getRomInfo()
        // The device id and the MAC address are both read through the fragment's application
        // context.
        extraInfoMap["devId"] = DeviceUtils.getAndroidID(fragment.applicationContext)
        extraInfoMap["appName"] = App.context.packageName
        extraInfoMap["devMac"] = DeviceUtils.getMacAddressByWifiInfo(fragment.applicationContext)
        reportInfo.setReportInfo(extraInfoMap)
        fragment.mState.sundayRequest.requestSubmission(fragment.requireContext(), reportInfo)
    }

}
