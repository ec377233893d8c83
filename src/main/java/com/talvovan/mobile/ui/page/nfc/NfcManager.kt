package com.talvovan.mobile.ui.page.nfc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.connection.ConnectType
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo
import com.evrebex.maxhub.screensharesdk.media.MediaStatus
import com.talvovan.mobile.app.App
import com.talvovan.mobile.common.utils.ChannelUtils2
import com.talvovan.mobile.common.utils.MiuiUtils
import com.welrinor.nfclib.NfcApi
import com.welrinor.nfclib.bean.NfcBean
import com.welrinor.nfclib.callback.INfcStatusListener
import com.welrinor.nfclib.callback.INfcWriteListener
import com.welrinor.nfclib.callback.NfcDelegateConfig
import com.welrinor.nfclib.callback.NfcReadListener
import kotlin.jvm.JvmStatic

/**
 * Single shared wrapper around the nfclib delegate; every NFC page and listener goes through this
 * object.
 */
object NfcManager {
    private const val TAG = "NfcManager"

    private const val OPS_NFC: Int = 10016
    private const val MAXHUB = "maxhub"
    private const val WELRINOR = "welrinor"
    private const val EXCEED_HOST: String = "https://nfc-share.example/nfc"

    private val nfcApi: NfcDelegateConfig by lazy { NfcApi.getScreenNfc() }

    /**
     * Runs once, on first use of NfcManager. Neutral and TV channels configure the library as
     * welrinor, all others as maxhub, along with the app package name.
     */
    init {
        var channelName =
            if (ChannelUtils2.isNeutralChannel() || ChannelUtils2.isTvChannel()) WELRINOR else MAXHUB
        nfcApi.config(EXCEED_HOST, App.context.packageName, channelName)
    }

    /**
     * The dispatch and foreground calls below are skipped entirely on devices that report no NFC
     * support.
     */
    @JvmStatic
    fun disableForegroundDispatch(context: Activity?) {
        if (isSupportNfc()) {
            nfcApi.disableForegroundDispatch(context)
        }
    }

    @JvmStatic
    fun enableForegroundDispatch(context: Activity?) {
        if (isSupportNfc()) {
            nfcApi.enableForegroundDispatch(context)
        }
    }

    /**
     * Prefers the receiver's own network info and falls back to the SDK's current ConnectionInfo
     * when there is none. The fallback leaves hideSsid and hidePassword unset.
     */
    private fun getNfcBean(): NfcBean {
        val connectManager = ScreenShare.getInstance().connectManager
        val recvNetInfo = connectManager?.receiverNetInfo
        var nfcBean = NfcBean()
        if (recvNetInfo != null) {

            nfcBean.apIp = recvNetInfo.apIp
            nfcBean.netIp = recvNetInfo.netIp
            nfcBean.port = recvNetInfo.port
            nfcBean.ssid = recvNetInfo.ssid
            nfcBean.password = recvNetInfo.password
            nfcBean.hideSsid = recvNetInfo.hideSsid
            nfcBean.hidePassword = recvNetInfo.hidePassword
            // Receiver hotspot is off: leave the hotspot fields empty
            if (!recvNetInfo.isApEnable) {
                nfcBean.ssid = ""
                nfcBean.apIp = ""
                nfcBean.password = ""
            }
        } else {

            val info: ConnectionInfo = ScreenShare.getInstance().getConnectionInfo()
            nfcBean.apIp = info.apIp
            nfcBean.netIp = info.ip
            nfcBean.port = info.port
            nfcBean.ssid = info.ssid
            nfcBean.password = info.password
        }
        return nfcBean
    }

    private fun isMaxhubVersion(): Boolean {

        return "google".equals(MAXHUB, ignoreCase = true)

    }


    @JvmStatic
    fun makeActivityEnableForeground(context: Context?) {
        if (isSupportNfc()) {
            nfcApi.makeActivityEnableForeground(context)
        }
    }

    @JvmStatic
    fun readNfc(intent: Intent, listener: NfcReadListener?) {
        nfcApi.readNfc(intent, listener)
    }

    /**
     * True when any of screen mirroring, camera mirroring, photo casting or media casting is
     * active.
     */
    fun isAnyMirror(): Boolean {
        return ScreenShare.getInstance().screenMirrorManager.isMirroring ||
                ScreenShare.getInstance().cameraMirrorManager.isMirroring ||
                ScreenShare.getInstance().photoCastManager.mediaStatus == MediaStatus.PLAYING ||
                ScreenShare.getInstance().mediaCastManager.mediaStatus == MediaStatus.PLAYING
    }

    fun isEnable(): Boolean {
        return nfcApi.isEnable
    }

    fun isHasNfcPermission(context: Context?): Boolean {
        return MiuiUtils.hasMiuiPermission(context, OPS_NFC)
    }

    fun isIntentSupportNfc(intent: Intent): Boolean {
        return nfcApi.isIntentSupportNfc(intent)
    }

    /**
     * Matches on apIp when the tag carries one, otherwise on netIp. A tag with neither never
     * matches, and with no receiver info the comparison is against null and gives false.
     */
    fun isNfcEqualsNetInfo(nfcInfo: NfcBean): Boolean {
        val connectManager = ScreenShare.getInstance().connectManager
        val recvNetInfo = connectManager?.receiverNetInfo
        if (!TextUtils.isEmpty(nfcInfo.apIp)) {
            return nfcInfo.apIp.equals(recvNetInfo?.apIp)
        } else if (!TextUtils.isEmpty(nfcInfo.netIp)) {
            return nfcInfo.netIp.equals(recvNetInfo?.netIp)
        } else {
            return false
        }
    }

    fun isNfcPermissionGranted(context: Context?): Boolean {
        return MiuiUtils.checkMiuiPermission(context, OPS_NFC)
    }

    fun isSupportNfc(): Boolean {

        return nfcApi.isSupportNfc

    }

    fun registerNfcStatusListener(listener: INfcStatusListener?) {
        nfcApi.registerNfcStatusListener(listener)
    }

    fun release() {
        NfcApi.getScreenNfc().release()
    }

    /**
     * Builds an NFC_CODE connection from tag data. Version is fixed to "new", and hideSsid and
     * hidePassword are not carried over.
     */
    fun transformNfcBean(nfcInfo: NfcBean): ConnectionInfo {

        val connectInfo = ConnectionInfo()
        connectInfo.password = nfcInfo.password
        connectInfo.ssid = nfcInfo.ssid
        connectInfo.ip = nfcInfo.netIp
        connectInfo.apIp = nfcInfo.apIp
        connectInfo.port = nfcInfo.port
        connectInfo.version = "new"
        connectInfo.type = ConnectType.NFC_CODE
        return connectInfo
    }

    fun unRegisterNfcStatusListener(listener: INfcStatusListener?) {
        nfcApi.unRegisterNfcStatusListener(listener)
    }

    fun writeNfc(intent: Intent?, listener: INfcWriteListener?) {
        // The written payload is a snapshot of the connection data at the moment of the call.
        nfcApi.writeNfc(intent, getNfcBean(), listener)
    }


}
