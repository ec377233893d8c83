/*
 * Handles NFC intents delivered to the activity. checkNfc first checks device and intent support,
 * then GPS, location permission and Wi‑Fi. When already connected, it either writes the tag (on
 * the write page) or reads it and asks for auto-mirroring if the tag matches the current network.
 * When not connected, it returns to home, reads the tag and sends an NFC connect request through
 * HomeShareViewModel. The last request is kept so that a failed connection on a different Wi‑Fi
 * can send the user to Wi‑Fi settings, and onResume can retry it afterwards.
 */
package com.talvovan.mobile.ui.page.nfc

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil
import com.evrebex.maxhub.screensharesdk.connection.ConnectType
import com.talvovan.mobile.arch.BaseApplication
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.copyClipboard
import com.talvovan.mobile.common.getWifiName
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.gotoWifiSetting
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.scopeDe
import com.talvovan.mobile.common.utils.NetworkUtils
import com.talvovan.mobile.data.bean.ConnectRequest
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.dialog.HomeActivityDialog
import com.talvovan.mobile.ui.dialog.NfcDialog
import com.welrinor.nfclib.bean.NfcBean
import com.welrinor.nfclib.callback.INfcWriteListener
import com.welrinor.nfclib.callback.NfcReadListener
import com.welrinor.nfclib.status.NfcErrorCode
import com.welrinor.nfclib.status.NfcErrorCode.IO_EXCEPTION
import com.welrinor.nfclib.status.NfcErrorCode.IS_FULL
import com.welrinor.nfclib.status.NfcErrorCode.NOT_WRITEABLE
import com.welrinor.nfclib.status.NfcErrorCode.READ_EMPTY
import com.welrinor.nfclib.status.NfcErrorCode.STAY_AWAY
import kotlinx.coroutines.delay

class NfcChecker(
    val activity: AppCompatActivity,
    private val homeDialog: HomeActivityDialog,
    private val appEvent: AppShareViewModel
) {

    /**
     * Created on first use; every read, write, permission and error path reuses this one dialog
     * instance.
     */
    private val nfcDialog by lazy { NfcDialog(activity) }

    /**
     * Obtained from the application as the ViewModelStoreOwner, so connect requests go to an
     * app-wide instance; the cast throws if the application context is not a BaseApplication.
     */
    private val mHomeEvent =
        ViewModelProvider(activity.applicationContext as BaseApplication).get(HomeShareViewModel::class.java)

    /**
     * Set in isCanConnectCrcp, read by onFail and onResume, and cleared only when the user
     * declines the add-network dialog.
     */
    private var mLastConnectRequest: ConnectRequest? = null

    /**
     * Becomes true only through the add-network dialog's positive button and is reset by onResume
     * or the negative button, so at most one retry follows each visit to settings.
     */
    private var mNeedConnectWhenResume = false

    /**
     * A single listener shared by every request built in isCanConnectCrcp, so its callbacks rely
     * on mLastConnectRequest to know which request failed.
     */
    private val mConnectResultListener = object : ConnectRequest.ConnectResultListener {
        override fun onSuccess() {
            // Navigation and auto-mirror happen only when nothing is mirroring yet; any exception
            // from navigate is logged rather than propagated.
            if (!NfcManager.isAnyMirror()) {
                try {
                    Navigation.findNavController(activity, R.id.main_fragment_host)
                        .navigate(R.id.action_homeFragment_to_menuFragment)
                    // Auto-mirror is requested 500 ms after navigating to the menu, inside
                    // appEvent's coroutine scope.
                    appEvent.scopeDe {
                        delay(500)
                        appEvent.requestAutoMirror(true)
                    }
                } catch (e: Exception) {
                    RLog.e(TAG, "autoMirror error : $e")
                }
            }
            // Logged as a successful NFC connect whether or not navigation ran.
            FridayAnalyzeProxy.onEvent(
                "trigger_nfc_connect",
                "connect_result", true
            )
        }

        override fun onFail() {
            // No dialog when there is no stored request or when the phone is already on the
            // request's SSID.
            mLastConnectRequest?.let { request ->
                if (!isSameNet(request)) {
                    nfcDialog.showAddNetwork(request.connectionInfo.ssid, request.connectionInfo.password)
                        .setPositiveListener {
                            mNeedConnectWhenResume = true
                            // The password is copied so the user can paste it while joining the
                            // network in Wi‑Fi settings.
                            copyClipboard(activity, request.connectionInfo.password)
                            gotoWifiSetting(activity)
                        }
                        .setNavigateListener {
                            mNeedConnectWhenResume = false
                            mLastConnectRequest = null
                            nfcDialog.dismiss()
                        }
                }
            }
        }

        override fun onCancel() {}
    }

    /**
     * Reads the tag only while connected and not mirroring; otherwise the intent is ignored on
     * this path.
     */
    private fun checkAutoMirror(intent: Intent) {
        // 已连接且未投屏时读卡，若与当前网络信息一致则自动投屏
        if (ScreenShare.getInstance().isConnected() && !NfcManager.isAnyMirror()) {
            NfcManager.readNfc(intent, object : NfcReadListener {
                override fun onSuccess(bean: NfcBean) {
                    val isSameCard = NfcManager.isNfcEqualsNetInfo(bean)
                    RLog.i(TAG, "checkAutoMirror ,isSameCard : $isSameCard")
                    if (isSameCard) {
                        appEvent.requestAutoMirror(true)
                    }
                }

                override fun onFail(errorCode: NfcErrorCode?, errorMsg: String?) {
                    RLog.e(TAG, "Read nfc onFail: $errorCode $errorMsg")
                    when (errorCode) {
                        READ_EMPTY -> nfcDialog.nfcReadError(R.string.nfc_empty_error)
                        // IO_EXCEPTION and STAY_AWAY share one message, and any other or null code
                        // gets the generic error.
                        IO_EXCEPTION, STAY_AWAY -> nfcDialog.nfcReadError(R.string.nfc_stay_away)
                        else -> nfcDialog.nfcReadError(R.string.nfc_error)
                    }
                }
            })
        }
    }

    /**
     * Branches on the LiveData value: only true writes the tag, and both null and false fall
     * through to the read-and-auto-mirror path.
     */
    private fun checkAutoMirrorOrWriteNfc(intent: Intent) {
        RLog.i(TAG, "checkNfc,is in nfc write page: ${appEvent.isInNfcWritePage.value}")
        when (appEvent.isInNfcWritePage.value) {
            true -> {
                // The loading state is shown before the write starts, and each write outcome then
                // replaces it in the same dialog.
                nfcDialog.showWriteLoading()
                NfcManager.writeNfc(intent, object : INfcWriteListener {

                    override fun onSuccess() {
                        nfcDialog.writeSuccess().setDelayDismiss {}
                        FridayAnalyzeProxy.onEvent(
                            "trigger_nfc_write", hashMapOf<String, Any>(
                                "write_nfc_result" to true,
                                "error_code" to "0"
                            )
                        )
                    }

                    override fun onFail(errorCode: NfcErrorCode, errorMsg: String) {
                        RLog.e(TAG, "Write nfc onFail: $errorCode $errorMsg")
                        when (errorCode) {
                            IO_EXCEPTION, STAY_AWAY -> nfcDialog.nfcWriteError(R.string.nfc_stay_away)
                            IS_FULL -> nfcDialog.nfcWriteError(R.string.nfc_reach_max)
                            NOT_WRITEABLE -> nfcDialog.nfcWriteError(R.string.nfc_not_support_write)
                            else -> nfcDialog.nfcWriteError(R.string.nfc_error_write)
                        }
                        // The failure event carries the error code as text, while the success
                        // event always sends "0".
                        FridayAnalyzeProxy.onEvent(
                            "trigger_nfc_write", hashMapOf<String, Any>(
                                "write_nfc_result" to false,
                                "error_code" to "$errorCode"
                            )
                        )
                    }

                    override fun onLog(log: String) {
                        RLog.i(TAG, "write NFC $log")
                    }

                    override fun onStart() {}
                })
            }
            null -> checkAutoMirror(intent)
            else -> checkAutoMirror(intent)
        }
    }

    /**
     * Pops back to the existing home fragment, keeping it; if there is no current destination,
     * nothing happens.
     */
    private fun gotoHome() {
        val nav = Navigation.findNavController(activity, R.id.main_fragment_host)
        nav.currentDestination?.let {
            if (it.id != R.id.homeFragment) {
                nav.popBackStack(R.id.homeFragment, false)
            }
        }
    }

    /**
     * Checks run in a fixed order: GPS, location permission, then Wi‑Fi. The first failure shows
     * its dialog and returns false, so only one prompt appears per tag.
     */
    private fun hasNfcPermission(): Boolean {
        if (!SystemUtil.isOpenGps(activity)) {
            nfcDialog.gpsNotOpen()
            return false
        }
        if (!PermissionHelper.isGranted(activity, PermissionHelper.LOCATION_PERMISSION)) {
            nfcDialog.gpsNotGranted().setPositiveListener {
                activity.gotoPermissionSetting()
            }
            return false
        }
        if (!NetworkUtils.isWifiEnabled2(activity)) {
            nfcDialog.wifiNotOPen().setDismissAfterClick().setPositiveListener {
                gotoWifiSetting(activity)
            }
            return false
        }
        return true
    }

    /**
     * Entry point for tag intents; unsupported devices, null or non-NFC intents return silently,
     * before any permission dialog.
     */
    fun checkNfc(intent: Intent?) {
        if (!NfcManager.isSupportNfc()) return // 设备不支持NFC
        if (intent == null || !NfcManager.isIntentSupportNfc(intent)) {
            return
        }
        if (!hasNfcPermission()) {
            return
        }
        RLog.i(TAG, "checkNfc isConnected: ${ScreenShare.getInstance().isConnected()}")
        // The home dialog is closed before any NFC dialog can appear.
        homeDialog.dismiss()
        if (ScreenShare.getInstance().isConnected()) {
            checkAutoMirrorOrWriteNfc(intent)
        } else {
            // When not connected, navigation returns to home before the read so that connect
            // results start from there.
            gotoHome()
            NfcManager.readNfc(intent, object : NfcReadListener {
                override fun onSuccess(bean: NfcBean) {
                    RLog.i(TAG, "readNfc onSuccess: $bean")
                    isCanConnectCrcp(bean)
                }

                override fun onFail(errorCode: NfcErrorCode, errorMsg: String) {
                    RLog.e(TAG, "Read nfc onFail: $errorCode $errorMsg")
                    when (errorCode) {
                        READ_EMPTY -> nfcDialog.nfcReadError(R.string.nfc_empty_error)
                        IO_EXCEPTION,
                        STAY_AWAY -> nfcDialog.nfcReadError(R.string.nfc_stay_away)
                        else -> nfcDialog.nfcReadError(R.string.nfc_error)
                    }
                }

                override fun onLog(log: String?) {
                    super.onLog(log)
                    RLog.i(TAG, "onLog: $log")
                }
            })
        }
    }

    /**
     * A tag is accepted if either apIp or ip is non-empty. For example, if both are null, the
     * generic read error is shown and no request is made.
     */
    fun isCanConnectCrcp(bean: NfcBean) {
        val nfcInfo = NfcManager.transformNfcBean(bean)
        if (nfcInfo.apIp.isNullOrEmpty() && nfcInfo.ip.isNullOrEmpty()) {
            nfcDialog.nfcReadError(activity.getString(R.string.nfc_error))
            return
        }
        ConnectRequest(
            ConnectType.NFC_CODE,
            mConnectResultListener,
            connectionInfo = nfcInfo
        ).apply {
            // The request is sent first and then stored as the last request, for later use by
            // onFail and onResume.
            mHomeEvent.requestConnect(this)
            mLastConnectRequest = this
        }
    }

    /**
     * The SSID is resolved by request type: QR codes go through the connect manager, while NFC and
     * NSD use the stored connection info. Other types, or a null or empty SSID, give false. For
     * example, request SSID "Lab" and current Wi‑Fi "Lab" gives true.
     */
    fun isSameNet(request: ConnectRequest): Boolean {
        val reqSsid = when (request.type) {
            ConnectType.QR_CODE -> ScreenShare.getInstance().connectManager?.getScanConnectionInfo(
                request.qrCode
            )?.ssid
            ConnectType.NFC_CODE, ConnectType.NSD -> request.connectionInfo.ssid
            else -> return false
        }
        return !reqSsid.isNullOrEmpty() && reqSsid == getWifiName(activity)
    }

    /**
     * Must be called from the activity's onResume for the retry after Wi‑Fi settings to happen.
     */
    fun onResume() {
        // 从WiFi设置返回后，若已处于同一网络则重新发起上次的连接
        if (mNeedConnectWhenResume) {
            nfcDialog.dismiss()
            mNeedConnectWhenResume = false
            // The stored request is resent only if the phone has joined its SSID; otherwise it
            // stays stored, but the flag is already cleared, so there is no retry.
            mLastConnectRequest?.let {
                if (isSameNet(it)) {
                    mHomeEvent.requestConnect(it)
                }
            }
        }
    }

    companion object {
        private const val TAG = "NfcChecker"
    }
}
