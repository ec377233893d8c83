/*
 * Runs the home screen: it takes connection requests, hands them to the connect manager and shows
 * the connecting, success, failure and safe-mode code dialogs for them. A request arrives through
 * mHomeEvent.connectRequest, is stored in mLastConnectRequest and passed to connect(). connect()
 * picks connectListener or safeModeConnectListener, and these report back to the request's
 * listener and then clear mLastConnectRequest. When the SDK asks for a safe-mode code, the checker
 * it supplies is kept in mSafeModeChecker and used by mSafeCodeEditTextListener. mState,
 * mAppEvent, mHomeEvent and mFileReceiver are lateinit and set only in initViewModel, so it must
 * run before getDataBindingConfig and before the observers in onCreate.
 */
package com.talvovan.mobile.ui.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.ConnectListener
import com.evrebex.maxhub.screensharesdk.SafeModeConnectCallback
import com.evrebex.maxhub.screensharesdk.ServerConnectCallback
import com.evrebex.maxhub.screensharesdk.common.exception.ErrorInfo
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.connection.ConnectType
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo
import com.talvovan.mobile.app.App
import com.talvovan.mobile.app.FrescoConfig
import com.talvovan.mobile.arch.ui.page.BaseActivity
import com.talvovan.mobile.arch.utils.WindowUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.gotoHome
import com.talvovan.mobile.common.getWifiName
import com.talvovan.mobile.common.scopeDe
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.common.utils.NetworkUtils
import com.talvovan.mobile.common.withMain
import com.talvovan.mobile.data.bean.ConnectRequest
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.dialog.HomeActivityDialog
import com.talvovan.mobile.ui.dialog.component.SafeModeDialog
import com.talvovan.mobile.ui.page.nfc.NfcChecker
import com.talvovan.mobile.ui.page.nfc.NfcManager
import com.talvovan.mobile.ui.state.HomeActivityViewModel
import com.talvovan.mobile.ui.state.fileshare.FileReceiver
import com.kunminx.architecture.ui.page.DataBindingConfig
import kotlinx.coroutines.delay

class HomeActivity : BaseActivity() {
    /**
     * 当前触发并且正在连接的对象
     */
    private var mLastConnectRequest: ConnectRequest? = null
    /**
     * 校验safeMode Code 的接口
     */
    private var mSafeModeChecker: SafeModeConnectCallback.SafeModeCodeChecker? = null

    /**
     * Created in onCreate; the calls in onResume and onNewIntent use ?. and do nothing while it is
     * null.
     */
    private var nfcChecker: NfcChecker? = null
    /**
     * 默认没有加密的普通连接回调
     */
    private val connectListener = object : ServerConnectCallback {
        // The success dialog closes itself after 1500 ms, and only then is the request's listener
        // told of success and the pending request cleared.
        override fun onSuccess(ssid: String?) {
            RLog.d(TAG, "onSuccess")
            mDialog.showConnectSuccess().setDelayDismiss(1500) {
                mLastConnectRequest?.listener?.onSuccess()
                mLastConnectRequest = null
            }
            FridayAnalyzeProxy.onEvent("connect_app", "connect_status", true)
            FridayAnalyzeProxy.onEvent("connect_success")
        }

        // Also reached from safeModeConnectListener for any error other than a safe-mode timeout,
        // with the text taken from ErrorInfo.getDescription.
        override fun onError(msg: String?, code: Int) {
            RLog.d(TAG, "onError code : $code, error message: $msg")
            // With no pending request this block is skipped, so only the analytics events below
            // are sent.
            mLastConnectRequest?.apply {
                if (type == ConnectType.NFC_CODE) {
                    handNfcError(code)
                }
                // With the failure dialog, onFail and the clearing wait until the user taps the
                // positive button. Otherwise the failure is reported at once and nothing is shown.
                // For msg "refused" and code 5 the summary reads "refused(5)".
                if (isNeedShowConnectFail(this)) {
                    mDialog.showConnectFail()
                        .setContent(R.string.connect_fail)
                        .setSummary("$msg($code)")
                        .setPositiveListener {
                            listener.onFail()
                            mLastConnectRequest = null
                            mDialog.dismiss()
                        }
                } else {
                    listener.onFail()
                    mLastConnectRequest = null
                }
            }
            FridayAnalyzeProxy.onEvent("connect_app", "connect_status", false)
            FridayAnalyzeProxy.onEvent("connect_failed_reason", "failed_reason", "errorMsg: $msg, errorCode: $code")
        }
    }

    /**
     * safeMode的连接回调
     */
    private val safeModeConnectListener = object : SafeModeConnectCallback {
        // Same flow as the plain onSuccess, but the analytics go under safe_mode_share and no
        // connect_success event is sent.
        override fun onSuccess(ssid: String?) {
            RLog.d(TAG, "onSuccess")
            FridayAnalyzeProxy.onEvent("safe_mode_share", "connect_status", true)
            mDialog.showConnectSuccess().setDelayDismiss(1500) {
                mLastConnectRequest?.listener?.onSuccess()
                mLastConnectRequest = null
            }
        }

        // A safe-mode timeout lets the user retry or cancel. Every other error closes the code
        // dialog and goes through connectListener.onError, so it gets the same fail dialog and
        // cleanup.
        override fun onError(connectionInfo: ConnectionInfo?, errorInfo: ErrorInfo) {
            FridayAnalyzeProxy.onEvent("safe_mode_share", "connect_status", false)
            if (errorInfo.errorCode == ErrorInfo.SAFE_MODE_REQUEST_TIMEOUT.id) {
                mLastConnectRequest?.apply {
                    if (type == ConnectType.NFC_CODE) {
                        handNfcError(errorInfo.errorCode)
                    }
                }
                KeyboardUtils.hideSoftInput(this@HomeActivity)
                // Passing false puts the code dialog back into the position LayoutListener gives
                // it when the keyboard is hidden, matching the keyboard just hidden above.
                mDialog.translationSafeModeDialog(false)
                scopeMain(mState) {
                    mDialog.showSafeCodeTimeout()
                        .setPositiveListener {
                            // The retry reuses the request still held in mLastConnectRequest; if
                            // it was cleared in the meantime, the tap does nothing.
                            mLastConnectRequest?.also {
                                connect(it)
                            }
                        }
                        .setNavigateListener {
                            // Cancelling ends the SDK session, tells the caller onCancel and drops
                            // the request.
                            mState.connectManager.cancelConnectingSession()
                            mLastConnectRequest?.listener?.onCancel()
                            mLastConnectRequest = null
                            mDialog.dismissSafeModeDialog()
                        }
                }

            } else {
                mDialog.dismissSafeModeDialog()
                connectListener.onError(errorInfo.getDescription(this@HomeActivity), errorInfo.errorCode)
            }
        }

        // The checker is stored before the delay so the code dialog can use it. After 500 ms on
        // the main scope, the connecting dialog is swapped for the code dialog only if it is still
        // showing, so a connection the user already cancelled opens no code dialog.
        override fun requestSafeModeCode(checker: SafeModeConnectCallback.SafeModeCodeChecker?) {
            mSafeModeChecker = checker
            scopeMain(mState) {
                delay(500)
                // 处理dialog表现
                if (mDialog.isShowingConnectDialog()) {
                    mDialog.dismiss()
                    showSafeModeDialog()
                }
            }
        }

        override fun onError(msg: String?, code: Int) {
        }
    }

    /**
     * safeMode编辑输入的dialog回调
     */
    private val mSafeCodeEditTextListener = object : SafeModeDialog.EditTextListener {
        // Returns at once if no checker has been stored. safeCode is converted with toInt, so it
        // must hold only digits within Int range.
        override fun onSafeCodeCompleted(safeCode: String) {
            val checker = mSafeModeChecker ?: return
            if (checker.check(safeCode.toInt())) {
                FridayAnalyzeProxy.onEvent("safe_mode_click_confirm", "m_result", "success")
                // Only the dialog is closed here; the outcome of the connection is reported later
                // through safeModeConnectListener.
                mDialog.dismissSafeModeDialog()
            } else {
                FridayAnalyzeProxy.onEvent("safe_mode_click_confirm", "m_result", "false")
                KeyboardUtils.hideSoftInput(this@HomeActivity)
                mDialog.translationSafeModeDialog(false)
                // After a wrong code, the positive button reopens the input dialog for another
                // try, and the other button cancels the session and the request. On dismiss, the
                // keyboard is hidden after 100 ms and the dialog is marked invisible in
                // mHomeEvent.
                mDialog
                    .showSafeModeErrorDialog()
                    .setPositiveListener {
                        showSafeModeDialog()
                    }
                    .setNavigateListener {
                        mState.connectManager.cancelConnectingSession()
                        mDialog.dismissSafeModeDialog()
                        mLastConnectRequest?.listener?.onCancel()
                        mLastConnectRequest = null
                    }
                    .setDismissListener {
                        scopeIo(mState) {
                            delay(100)
                            KeyboardUtils.hideSoftInput(this@HomeActivity)
                            mHomeEvent.requestSetSafeModeDialogVisible(false)
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * The simple class name, used as the tag for every RLog call in this class and its inner
         * classes.
         */
        private val TAG = HomeActivity::class.java.simpleName
    }

    // 网络变化监听
    private val mNetworkChangeListener by lazy { NetworkChangeListener() }

    // 设备协议端连接的监听
    private val mCrcpConnectListener by lazy { CrcpConnectListener() }

    /**
     * Set in initViewModel, because its constructor needs mHomeEvent.
     */
    private lateinit var mFileReceiver: FileReceiver

    /**
     * Lazy, so the dialog is built with this activity on first use and one instance serves every
     * flow here.
     */
    private val mDialog by lazy { HomeActivityDialog(this) }

    // 监听键盘兼容 safeMode dialog
    private val mLayoutListener by lazy { LayoutListener() }

    lateinit var mState: HomeActivityViewModel
    lateinit var mAppEvent: AppShareViewModel
    private lateinit var mHomeEvent: HomeShareViewModel
    /**
     * Reads mState, so initViewModel must already have run.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        // 24、6 为绑定变量的 id
        val config = DataBindingConfig(R.layout.activity_home, 24, mState)
        // Each call creates a new DrawerListener, which reports the drawer opening and closing
        // through mAppEvent.
        config.addBindingParam(6, DrawerListener())
        return config
    }

    override fun initViewModel() {
        mState = getActivityScopeViewModel(HomeActivityViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
        mHomeEvent = getApplicationScopeViewModel(HomeShareViewModel::class.java)
        // Built last because it takes mHomeEvent, which is set on the line above.
        mFileReceiver = FileReceiver(this, mHomeEvent)
    }

    /**
     * 处理连接设备时需要展示连接过程的操作，可以在list中直接连接，也可以使用二维码扫描连接
     * @param request 扫码或者二维码等方式会得到设备相应信息，包装成request发起连接
     */
    internal fun connect(request: ConnectRequest) {
        // connect() does not set mLastConnectRequest itself. Callers store the request first, as
        // the connectRequest observer does; otherwise the callbacks have no listener to report to.
        // The positive button of the connecting dialog is the cancel action.
        mDialog
            .showConnecting()
            .setPositiveListener {
                mState.screenShare.disconnect()
                mDialog.dismiss()
                mLastConnectRequest?.listener?.onCancel()
                mLastConnectRequest = null
            }

        // 判断使用的是哪个连接回调
        val callback = if (request.isUseSafeMode) safeModeConnectListener else connectListener

        // QR requests pass the raw qrCode, NSD and NFC requests pass their parsed connectionInfo,
        // and PIN requests go through connectByAirCode without the boolean flag. Any other type is
        // only logged.
        when (request.type) {
            ConnectType.QR_CODE -> mState.connectManager.connect(
                request.qrCode,
                true,
                callback
            )
            ConnectType.NSD, ConnectType.NFC_CODE -> mState.connectManager.connect(
                request.connectionInfo,
                true,
                callback
            )
            ConnectType.PIN_CODE -> mState.connectManager.connectByAirCode(
                request.pinCode,
                callback
            )
            else -> {
                RLog.e(TAG, "unknown connect type!!!, please add correct way!!!")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RLog.d(TAG, "onCreate")
        // 初始化drawerLayout开关监听
        mAppEvent.leftDrawerSwitch.observe(this) {
            RLog.d(TAG, "onDrawerSwitch change : $it")
            // postValue hands the value over asynchronously, while allowLeftDrawerOpen below is
            // set at once with value.
            mState.openLeftDrawer.postValue(it)
        }
        mAppEvent.leftDrawerAllowed.observe(this) {
            mState.allowLeftDrawerOpen.value = it
        }

        // 初始化网络变化监听
        NetworkUtils.registerWifiReceiver(this, mNetworkChangeListener)
        handleBackPress()
        // 给app设置设备协议端连接的监听，用于监听过程中的回调
        mAppEvent.crcpConnected.observe(this) {
            RLog.d(TAG, "setCrcpListener")
            // The CRCP listener is attached only if screenShare is already connected when
            // crcpConnected emits. The file receiver is initialised on every emission either way.
            if (mState.screenShare.isConnected) {
                mState.screenShare.setConnectListener(mCrcpConnectListener)
            }
            // 初始化文件传输接收能力
            mFileReceiver.initFileShareReceiverManager()
        }


        // 检查NFC是否开启或者连接等
        nfcChecker = NfcChecker(this, mDialog, mAppEvent)
        NfcManager.makeActivityEnableForeground(this)
        // 延迟300ms后在主线程检查启动intent中的nfc
        scopeDe(mAppEvent) {
            delay(300)
            withMain {
                nfcChecker?.checkNfc(intent)
            }
        }

        // 监听nfc配对等触发的连接请求，处理连接
        mHomeEvent.connectRequest.observe(this) {
            // Stored before connect() so the callbacks can reach the request; a new request
            // replaces any older one.
            mLastConnectRequest = it
            connect(it)
        }
        RLog.i(TAG, "onCreate: ")
    }

    /**
     * With the drawer open, back first leaves the about and feedback pages and otherwise closes
     * the drawer. With it closed, back leaves any page except homeFragment, or menuFragment while
     * connected. The one-argument gotoHome(this@HomeActivity) resolves to the imported function,
     * not the private gotoHome() below. Example: drawer closed, not connected, current page
     * homeFragment → the else branch calls gotoHome(this@HomeActivity).
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                RLog.d(TAG, "onBackPressed")
                val mainController = Navigation
                    .findNavController(this@HomeActivity, R.id.main_fragment_host)
                if (mState.openLeftDrawer.value == true) {
                    // 说明drawerLayout开着，监听返回键，关闭drawer才对
                    val drawerController = Navigation
                        .findNavController(
                            this@HomeActivity,
                            R.id.drawer_fragment_host
                        )
                    val drawerCurId = drawerController.currentDestination?.id
                    //关于和反馈二级页面先back到一级，然后才关闭侧滑栏
                    if (drawerCurId == R.id.aboutFragment || drawerCurId == R.id.feedbackFragment) {
                        drawerController.navigateUp()
                    } else {
                        mAppEvent.requestSetLeftDrawerSwitch(false)
                    }
                } else {
                    val curId = mainController.currentDestination
                    if (curId != null) {
                        when {
                            mState.screenShare.isConnected && curId.id == R.id.menuFragment -> {
                                gotoHome(this@HomeActivity)
                            }
                            curId.id != R.id.homeFragment -> {
                                mainController.navigateUp()
                            }
                            else -> {
                                gotoHome(this@HomeActivity)
                            }
                        }
                    } else {
                        gotoHome(this@HomeActivity)
                    }
                }
            }
        })
    }

    /**
     * Returns false only for NFC or QR requests that carry both ssid and password while the phone
     * is on a different Wi-Fi. In that case the failure is reported without a dialog. NSD and PIN
     * requests, same-network requests, missing credentials and QR codes that fail to parse all
     * return true.
     */
    private fun isNeedShowConnectFail(request: ConnectRequest): Boolean {
        if (isSameNet(request)) {
            return true
        }
        //这两种连接方式，不用过滤是否在一个局域网
        if (request.type == ConnectType.NSD || request.type == ConnectType.PIN_CODE) {
            return true
        }
        if (request.type == ConnectType.NFC_CODE) {
            if (request.connectionInfo.ssid.isNullOrEmpty()) {
                return true
            }
            if (request.connectionInfo.password.isNullOrEmpty()) {
                return true
            }
        }
        if (request.type == ConnectType.QR_CODE) {
            try {
                val connectionInfo: ConnectionInfo = mState.connectManager.getScanConnectionInfo(request.qrCode)
                if (connectionInfo.ssid.isNullOrEmpty() || connectionInfo.password.isNullOrEmpty()) {
                    return true
                }
            } catch (e: Exception) {
                RLog.e(TAG, "isNeedShowConnectFail, error $e")
                return true
            }
        }
        return false
    }

    /**
     * Compares the request's SSID with the current Wi-Fi name. PIN and any other type, a QR code
     * that throws while being parsed, and an empty SSID all give false.
     */
    fun isSameNet(request: ConnectRequest): Boolean {
        val mSsid: CharSequence?
        when (request.type) {
            ConnectType.NSD, ConnectType.NFC_CODE -> mSsid = request.connectionInfo.ssid
            ConnectType.QR_CODE -> try {
                mSsid = mState.connectManager.getScanConnectionInfo(request.qrCode).ssid
            } catch (e: Exception) {
                RLog.e(TAG, "isSameNet, error $e")
                return false
            }
            else -> return false
        }

        if (mSsid.isNullOrEmpty()) {
            return false
        }
        return mSsid == this.getWifiName()
    }

    internal fun showSafeModeDialog() {
        // The dialog is marked visible in mHomeEvent before it is shown. The dismiss listener
        // below marks it invisible again after a 100 ms delay and a keyboard hide.
        mHomeEvent.requestSetSafeModeDialogVisible(true)
        mDialog
            .showSafeModeDialog(mSafeCodeEditTextListener)
            .setPositiveListener {
                mState.connectManager.cancelConnectingSession()
                mDialog.dismissSafeModeDialog()
                mLastConnectRequest?.listener?.onCancel()
                KeyboardUtils.hideSoftInput(this)
                mLastConnectRequest = null
            }
            .setDismissListener {
                scopeIo(mState) {
                    delay(100)
                    KeyboardUtils.hideSoftInput(this@HomeActivity)
                    mHomeEvent.requestSetSafeModeDialogVisible(false)
                }
            }
    }

    /**
     * Sends the trigger_nfc_connect event with the error code and connect_result false, but only
     * while a request is pending.
     */
    private fun handNfcError(errorCode: Int) {
        mLastConnectRequest?.apply {
            val map = mutableMapOf<String, Any>()
            map["error_code"] = errorCode
            map["connect_result"] = false
            FridayAnalyzeProxy.onEvent("trigger_nfc_connect", map)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            // The HOME key still goes on to super; the keyboard is only hidden first.
            KeyboardUtils.hideSoftInput(this)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pairs with onPause: NFC foreground dispatch and the keyboard layout listener are turned on
     * here and off there. Returning from the storage settings page is also handled here.
     */
    override fun onResume() {
        super.onResume()
        WindowUtils.applyWindowStyle(window, false)
        nfcChecker?.onResume()
        NfcManager.enableForegroundDispatch(this)
        checkBackFromRequestStorageSettings()
        KeyboardUtils.addLayoutListener(this, mLayoutListener)
    }

    override fun onPause() {
        super.onPause()
        RLog.d(TAG, "onPause")
        KeyboardUtils.removeLayoutListener(this, mLayoutListener)
        NfcManager.disableForegroundDispatch(this)
        // Image memory caches are cleared on every pause.
        cleanBitmap()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate.
        NetworkUtils.unregisterWifiReceiver(this, mNetworkChangeListener)
        KeyboardUtils.hideSoftInput(this)
        RLog.d(TAG, "onDestroy")
    }

    private fun checkBackFromRequestStorageSettings() {
        // The flag is cleared before the recheck, so each trip to the settings page is handled on
        // one resume only.
        if (mFileReceiver.mRequestStoragePermissionInSettings) {
            mFileReceiver.mRequestStoragePermissionInSettings = false
            mFileReceiver.checkStorageForAgreeOrShowDialog()
        }
    }

    private fun cleanBitmap() {
        FrescoConfig.clearCache()
        // Fresco's cache is cleared at once, while Glide's memory clearing is launched in
        // scopeMain.
        scopeMain(mState) {
            Glide.get(App.context).clearMemory()
        }
    }

    /**
     * NFC taps while this activity is running arrive here instead of through onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //收到了新nfc请求
        nfcChecker?.checkNfc(intent)
    }

    /**
     * Pops back to homeFragment and keeps it (inclusive false). Does nothing if no destination
     * exists or home is already current.
     */
    private fun gotoHome() {
        RLog.d(TAG, "gotoHome")
        val findNavController = Navigation.findNavController(this, R.id.main_fragment_host)
        val curDest = findNavController.currentDestination
        if (curDest != null && curDest.id != R.id.homeFragment) {
            findNavController.popBackStack(R.id.homeFragment, false)
        }
    }

    /**
     * 网络状态变化的监听（用于手动断网情况）
     */
    private inner class NetworkChangeListener : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            RLog.d(TAG, "onReceive NetworkChangeListener")
            // A missing Wi-Fi state extra defaults to WIFI_STATE_DISABLING, which the inner when
            // ignores. Only the final DISABLED and ENABLED states report a change, while any
            // CONNECTIVITY_ACTION always does.
            when (intent?.action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    val wifiState = intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_DISABLING
                    )
                    RLog.d(TAG, "onReceive WIFI_STATE_CHANGED_ACTION: $wifiState")
                    when (wifiState) {
                        WifiManager.WIFI_STATE_DISABLED, WifiManager.WIFI_STATE_ENABLED -> {
                            // wifi关闭或开启完成
                            mAppEvent.requestNetworkChange(true)
                        }
                    }
                }
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    RLog.d(TAG, "onReceive CONNECTIVITY_ACTION")
                    mAppEvent.requestNetworkChange(true)
                }
            }
        }
    }

    /**
     * 连接后的回调，用于控制连接断开后的提示
     */
    inner class CrcpConnectListener : ConnectListener {
        /**
         * Only logs; the disconnection prompt comes from onError.
         */
        override fun onDisconnect(connectionInfo: ConnectionInfo?) {
            RLog.d(TAG, "onDisconnect")
        }

        override fun onError(sessionId: String?, errorCode: Int) {
            RLog.d(
                TAG,
                "onError, sessionId: $sessionId, error code: $errorCode"
            )
            // The file-receive dialog is closed before the disconnection dialog is shown. Its
            // button returns the main host to homeFragment through the private gotoHome.
            scopeMain(mState) {
                mFileReceiver.dismissReceiverDialog()
                mDialog
                    .showCrcpUnexpectedDisconnection()
                    .setPositiveListener {
                        gotoHome()
                        mDialog.dismiss()
                    }
            }
        }
    }

    /**
     * Reports the drawer opening and closing through requestSetLeftDrawerSwitch. Closing also
     * hides the keyboard.
     */
    inner class DrawerListener : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            mAppEvent.requestSetLeftDrawerSwitch(false)
            KeyboardUtils.hideSoftInput(this@HomeActivity)
        }

        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            mAppEvent.requestSetLeftDrawerSwitch(true)
        }
    }

    private inner class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Runs on every global layout. While the safe-mode dialog shows, it shifts that dialog to
         * match the keyboard; otherwise it publishes the keyboard visibility through mAppEvent.
         */
        override fun onGlobalLayout() {
            val visible = KeyboardUtils.isSoftInputVisible(this@HomeActivity)
            if (mDialog.isShowingSafeModeDialog()) {
                mDialog.translationSafeModeDialog(visible)
            } else {
                mAppEvent.requestSetSoftInputVisible(visible)
            }
        }
    }
}
