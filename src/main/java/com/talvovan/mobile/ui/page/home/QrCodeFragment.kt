/*
 * Runs the camera QR scanner page in two modes chosen by the SCAN_TYPE argument. The default mode
 * connects straight from a scanned code. The network configuration mode reads a Wi-Fi name and
 * password from the code and guides the user to join that network. onResume checks Wi-Fi and
 * camera permission, which leads to startToScan and a delayed addScanView; onPause removes the
 * scanner, and mIsPause stops delayed starts that finish after a pause. Scan results become
 * connect requests on the shared home view model and come back through mConnectResultListener,
 * while mLastScanResult and mLastConnectInfo carry a code across a trip to Wi-Fi settings so that
 * checkSameNet can retry it.
 */
package com.talvovan.mobile.ui.page.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.bingoogolapple.qrcode.zbar.ZBarView
import cn.bingoogolapple.qrcode.zbar.core.BarcodeType
import cn.bingoogolapple.qrcode.zbar.core.QRCodeView
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.NetworkUtil
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.ScreenUtil
import com.evrebex.maxhub.screensharesdk.connection.ConnectType
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.arch.utils.WindowUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.copyClipboard
import com.talvovan.mobile.common.getWifiName
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.gotoWifiSetting
import com.talvovan.mobile.common.isSameNet
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.data.bean.ConnectRequest
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.dialog.QrCodeFragmentDialog
import com.talvovan.mobile.ui.state.home.ConnectViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import kotlinx.coroutines.delay

/**
 * The scanner is added to and removed from the fragment's root view as a child, so getView() must
 * be a ConstraintLayout.
 */
class QrCodeFragment: BaseFragment() {
    /**
     * Handles scanner results. One instance is bound through data binding, and addScanView sets a
     * fresh instance as the delegate of each new scanner view.
     */
    inner class ScanCallback: QRCodeView.e {
        /**
         * Stores every result, legal or not, before branching, so onFail and checkSameNet can
         * reuse it. In default mode a legal, supported code becomes a QR connect request, and an
         * illegal one shows a dialog whose navigate button dismisses it and calls w() on the
         * current scanner. In configuration mode the code goes to checkScanQrcode.
         */
        override fun onScanQRCodeSuccess(result: String?) {
            RLog.d(TAG, "onScanQRCodeSuccess, result: $result")
            mLastScanResult = result
            if (mScanType == SCAN_TYPE_DEFAULT){
                if (isLegalQrcode(result)){
                    if (isSupportQrcodeConnect(result)){
                        result?.let{
                            mHomeEvent.requestConnect(
                                ConnectRequest(
                                    ConnectType.QR_CODE, mConnectResultListener,
                                    qrCode = it))
                        }
                    }else{
                        mDialog.showNotSupportScan()
                    }
                }else{
                    mDialog.showIllegalQrcode().setNavigateListener{
                        mDialog.dismiss()
                        mScanView?.w()
                    }
                }

            }else if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                checkScanQrcode(result)
            }
        }

        /**
         * Only logs; no dialog or retry follows this callback.
         */
        override fun onScanQRCodeOpenCameraError() {
            RLog.d(TAG, "onScanQRCodeOpenCameraError")
        }

        override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        }
    }

    inner class ClickProxy{
        /**
         * Leaves the page only in network configuration mode; in default mode a cancel just logs.
         */
        fun clickCancel() {
            RLog.d(TAG, "clickCancel")
            if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                nav().navigateUp()
            }
        }

        /**
         * Marks the request as user-initiated, which lets onDenied show the denied-forever dialog.
         * Resetting mCanPlayPermission lets checkPermission ask the system again after an earlier
         * automatic request.
         */
        fun requestPermission(){
            RLog.d(TAG, "requestPermission")
            mIsUserRequestPermission = true
            mCanPlayPermission = true
            checkPermission()
        }
    }

    private lateinit var mState: ConnectViewModel

    private lateinit var mAppEvent: AppShareViewModel

    private lateinit var mHomeEvent: HomeShareViewModel

    /**
     * Set from the arguments in onViewCreated; a missing key reads as 0, the default mode.
     */
    private var mScanType: Int = SCAN_TYPE_DEFAULT

    /**
     * Cleared again in onGranted.
     */
    private var mIsUserRequestPermission: Boolean = false
    /**
     * Permits one automatic permission request; checkPermission clears it, and only the permission
     * button in ClickProxy sets it again.
     */
    private var mCanPlayPermission: Boolean = true

    /**
     * The current scanner, or null; addScanView replaces it and removeScanView clears it.
     */
    var mScanView: ZBarView? =null
    /**
     * One dialog object, created on first use, serves every prompt on this page.
     */
    private val mDialog: QrCodeFragmentDialog  by lazy { QrCodeFragmentDialog(mActivity) }

    // Extra wait before opening the camera after the pager switches to this page
    private var mCameraDelayTime = 300L

    /**
     * Cleared when a connect succeeds or is cancelled, and set to null when the add-network dialog
     * is declined.
     */
    private var mLastScanResult: String? = null
    /**
     * Non-null only between the settings button of the add-network dialog and the next
     * checkSameNet.
     */
    private var mLastConnectInfo: ConnectionInfo? = null


    /**
     * mState must already be initialized here, or the lateinit access throws.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        // Data binding variable ids
        return DataBindingConfig(R.layout.fragment_qrcode, 24, mState)
            .addBindingParam(17, ScanCallback())
            .addBindingParam(5, ClickProxy())
    }

    /**
     * mState is scoped to this fragment, while both event view models are application-scoped.
     * Through them this page drives the home pager, the drawers and the connect flow.
     */
    override fun initViewModel() {
        mState = getFragmentScopeViewModel(ConnectViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
        mHomeEvent = getApplicationScopeViewModel(HomeShareViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        RLog.d(TAG, "onDestroy")
    }

    override fun onPause() {
        super.onPause()
        // Set before the scanner is removed, so a delayed start in startToScan that fires later
        // does not add a new scanner.
        mIsPause = true
        setLeftDrawerVisible(true)
        removeScanView()
        RLog.d(TAG, "onPause:")
    }

    override fun onResume() {
        // Each resume reruns the Wi-Fi and permission checks, which start a new scan, and then
        // lets checkSameNet handle a return from Wi-Fi settings.
        super.onResume()
        mIsPause = false
        checkWifiEnable()
        checkSameNet()
        RLog.d(TAG, "onResume:")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.d(TAG, "onViewCreated")
        arguments?.let {
            mScanType = it.getInt(SCAN_TYPE)
        }
        // Adds 300 ms of camera delay only when the home pager moves from page 0 to page 1 in
        // default mode; every other change sets 0. For example, 0 then 1 gives 300, while 1 then 1
        // gives 0. The previous position is read from mState before it is overwritten.
        mHomeEvent.connectViewPagePosition.observe(viewLifecycleOwner){
            RLog.d(TAG, "onViewCreated viewPage position change : $it")
            mCameraDelayTime = if ((mState.currentHomeViewPagePosition == 0 && it!=null && it==1) && mScanType != SCAN_TYPE_NETWORK_CONFIG ){
                300L
            }else{
                0L
            }
            mState.currentHomeViewPagePosition = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun checkWifiEnable() {
        // With Wi-Fi off, shows a dialog that an outside tap can't close. Its positive button
        // opens Wi-Fi settings, and its other button leaves the page in configuration mode or
        // returns home otherwise.
        if (NetworkUtil.isWifiEnabled(context)) {
            checkPermission()
        } else {
            mDialog.showWifiDisable().setPositiveListener {
                gotoWifiSetting(mActivity)
            }.setNavigateListener {
                mDialog.dismiss()
                if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                    nav().navigateUp()
                }else{
                    gotoHomeDefaultPage()
                }
            }.setOutSideDismiss(false).setDismissAfterClick()
        }
    }

    /**
     * After returning from the Wi-Fi settings, checks whether the expected network is now joined.
     */
    private fun checkSameNet() {
        RLog.i(TAG, "checkSameNet: $mLastConnectInfo ${getWifiName(mActivity)}")
        // Acts only after the add-network dialog sent the user to settings. On a matching network,
        // default mode reconnects at once with the stored scan, and configuration mode offers to
        // connect or go home. The pending info is cleared on every path, matched or not, so each
        // settings trip is checked once.
        mLastConnectInfo?.let { info ->
            mDialog.dismiss()
            val expectSSID = info.ssid
            if (isSameNet(mActivity, expectSSID)){
                if (mScanType == SCAN_TYPE_DEFAULT){
                    mLastScanResult?.let { scanResult ->
                        mHomeEvent.requestConnect(ConnectRequest(ConnectType.QR_CODE, mConnectResultListener, qrCode = scanResult))
                    }
                    // Cleared here because the early return skips the shared clear below.
                    mLastConnectInfo = null
                    return
                }

                mDialog.showConfigNetworkSuccess(expectSSID).setPositiveListener {
                    mLastScanResult?.let {
                        mHomeEvent.requestConnect(ConnectRequest(ConnectType.QR_CODE, mConnectResultListener, qrCode = it))
                    }
                    FridayAnalyzeProxy.onEvent("wifi_click_connect")
                }.setNavigateListener{
                    nav().navigateUp()
                    mHomeEvent.requestSetBottomDrawerVisible(true)
                    FridayAnalyzeProxy.onEvent("wifi_click_next_to_home")
                }
            }
            mLastConnectInfo = null
        }
    }

    private fun checkPermission(){
        // Without camera permission, the system is asked at most once until the user taps the
        // permission button. The request starts at once, and an IO coroutine shows the home tip
        // about 100 ms later.
        if (PermissionHelper.isGranted(mActivity, PermissionHelper.CAMERA_PERMISSION))
        {
            RLog.d(TAG, "checkPermission, has camera and location permission")
            mState.cameraPermissionTipVisible.postValue(false)
            startToScan()
            return
        }else{
            if (mCanPlayPermission){
                mCanPlayPermission = false
                scopeIo(mState) {
                    delay(100)
                    mHomeEvent.requestSetPermissionTipVisible(true)
                    mHomeEvent.requestSetPermissionTipContent(getString(R.string.tip_permission_camera_scan))
                }
                requestPermission(PermissionHelper.CAMERA_PERMISSION)
            }
        }
    }

    private fun requestPermission(vararg permissions: Array<String>) {
        // Each callback compares the first permission in its list with the first camera
        // permission.
        PermissionHelper.request(mActivity, object: IPermission.PermissionCallback{
            override fun onDenied(permission: List<String>?, never: Boolean) {
                super.onDenied(permission, never)
                RLog.d(TAG, "onDenied , permission: $permission never: $never");
                // A permanent denial keeps the tip here; the camera branch below may still hide
                // it.
                if (!never){
                    mHomeEvent.requestSetPermissionTipVisible(false)
                }
                permission?.let{
                    when(PermissionHelper.CAMERA_PERMISSION[0]){
                        // A camera denial shows the in-page tip. Only a user-initiated request
                        // that was denied for good opens the dialog leading to app settings, and
                        // the home tip is hidden when that dialog closes.
                        permission[0] -> {
                            mState.cameraPermissionTipVisible.postValue(true)
                            if (mIsUserRequestPermission && never){
                                mIsUserRequestPermission = true
                                var permissionName = getString(R.string.camera)
                                mDialog.showPermissionDeniedForever(permissionName).setPositiveListener {
                                    gotoPermissionSetting(mActivity)
                                }.setDismissListener {
                                    mHomeEvent.requestSetPermissionTipVisible(false)
                                }
                            } else {
                                mHomeEvent.requestSetPermissionTipVisible(false)
                            }
                            return
                        }else ->{
                            // A denial whose first permission is not the camera one still starts
                            // scanning.
                            startToScan()
                            mHomeEvent.requestSetPermissionTipVisible(false)
                        }
                    }
                }
            }

            override fun onGranted(permission: List<String>?, all: Boolean) {
                RLog.d(TAG, "onGranted , permission: $permission")
                mHomeEvent.requestSetPermissionTipVisible(false)
                mIsUserRequestPermission = false
                permission?.let{
                    when(PermissionHelper.CAMERA_PERMISSION[0]){
                        // Only a first permission other than the camera one starts scanning from
                        // this callback.
                        permission[0] -> {
                        }else ->{
                            startToScan()
                        }
                    }
                }
            }
        }, *permissions)
    }

    private fun startToScan() {
        RLog.d(TAG, "startToScan:")
        // After hiding the left drawer, waits on the main scope before adding the scanner.
        // Configuration mode waits 200 ms and also shows the scan switch. Otherwise the wait is 50
        // ms plus mCameraDelayTime, which is then reset so later starts wait only 50 ms until the
        // pager observer sets it again; a pager move from 0 to 1 gives 350 ms.
        setLeftDrawerVisible(false)
        mHomeEvent.requestSetConnectViewPageTitleTextColor(Color.WHITE)
        if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
            scopeMain(mState) {
                delay(200)
                // The page may have been paused while waiting
                if (!mIsPause){
                    addScanView()
                    mState.scanSwitchVisible.postValue(true)
                }
            }
        }else{
            scopeMain(mState) {
                delay(50)
                delay(mCameraDelayTime)
                mCameraDelayTime = 0L
                // The page may have been paused while waiting
                if (!mIsPause){
                    addScanView()
                }
                // Recorded even when the pause check skipped adding the scanner.
                FridayAnalyzeProxy.onEvent("click_app_scan")
            }
        }
    }

    private fun removeScanView(){
        // Does nothing when there is no scanner; otherwise shows the status bar again and detaches
        // the view.
        mScanView?.let{
            WindowUtils.setStatusBarVisible(requireActivity().window, true)
            (getView() as ConstraintLayout).removeView(mScanView)
            mScanView = null
            // The view has already left the layout and the field is cleared here, so a scanner
            // added before the teardown ends is kept. The teardown calls on the old instance run
            // later in the IO scope.
            scopeIo(mState) {
                it.A()
                it.j()
                it.removeAllViews()
            }
        }
    }

    private fun addScanView() {
        // Does nothing until the view has layout params. The new scanner accepts only QR codes,
        // and its scan box sits at a fraction of the screen height: 0.3 in configuration mode, 0.2
        // otherwise. On a 2000 px screen that puts the box 600 px or 400 px down.
        getView()?.layoutParams?.let{
            WindowUtils.setStatusBarVisible(requireActivity().window, false)
            mScanView = (layoutInflater.inflate(R.layout.view_scan, (getView() as ConstraintLayout), false) as ZBarView).apply {
                F(BarcodeType.ONLY_QR_CODE, null)
                setDelegate(ScanCallback())
            }
            var heightScale = if (mScanType == SCAN_TYPE_NETWORK_CONFIG) 0.3 else 0.2
            mScanView?.scanBoxView?.setTopOffset((ScreenUtil.getScreenHeight(context)*heightScale).toInt())
            (getView() as ConstraintLayout).addView(mScanView)
            mScanView?.x()
        }
    }

    private fun setLeftDrawerVisible(boolean: Boolean) {
        // Sets both whether the left drawer may open and whether its button shows, through the
        // app-wide view model.
        mAppEvent.requestSetLeftDrawerAllowed(boolean)
        mAppEvent.requestSetLeftDrawerBtnVisible(boolean)
    }

    /**
     * Starts true, so a delayed scanner start is skipped until onResume has run.
     */
    private var mIsPause = true

    private fun isLegalQrcode(qrcode: String?) : Boolean{
        RLog.i(TAG, "isLegalQrcode: ${ScreenShare.getInstance().isLegalQrcode(qrcode)}")
        // Null or empty text is rejected before the screen share instance is asked.
        if (qrcode==null || qrcode.isEmpty()){
            return false
        }
        return ScreenShare.getInstance().isLegalQrcode(qrcode)
    }

    private fun isSupportQrcodeConnect(qrcode: String?) : Boolean {
        // Reads the port of the connection info that the connect manager parses from the code; any
        // port except 10 counts as supported.
        val port = mState.connectManager.getScanConnectionInfo(qrcode).port
        val isSupport = port != 10
        RLog.d(TAG, "isSupportQrcodeConnect: $isSupport")
        return isSupport
    }

    /**
     * Handles a scanned code in network configuration mode.
     */
    private fun checkScanQrcode(result: String?) {
        // Codes that are illegal or give no connection info get a dialog offering Wi-Fi settings.
        // For a legal code, the current Wi-Fi is compared with the code's SSID. On the same
        // network, configuration mode offers to connect or go home, and default mode does nothing
        // more. On another network, the dialog copies the password and opens settings, storing the
        // info for checkSameNet.
        val connectInfo = ScreenShare.getInstance().connectManager?.getScanConnectionInfo(result)
        RLog.i(TAG, "checkScanQrcode: $connectInfo")
        if (!isLegalQrcode(result) || connectInfo == null){
            mDialog.showIllegalQrcodeAndGotoWifiSetting().setPositiveListener {
                gotoWifiSetting(mActivity)
                mDialog.dismiss()
            }.setNavigateListener {
                if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                    this.nav().navigateUp()
                }else{
                    mScanView?.w()
                }
                mDialog.dismiss()
            }
            FridayAnalyzeProxy.onEvent("wifi_scan_result", "m_result", "false")
            return
        }

        val ssid = connectInfo.ssid
        val password = connectInfo.password
        val isSameNet: Boolean = isSameNet(mActivity, ssid)
        RLog.i(TAG, "isSameNet: $isSameNet ${getWifiName(mActivity)}")
        if (isSameNet){
            if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                mDialog.showSameNet(ssid).setPositiveListener {
                    result?.let {
                        mHomeEvent.requestConnect(ConnectRequest(ConnectType.QR_CODE, mConnectResultListener, qrCode = result))
                    }
                }.setNavigateListener {
                    mDialog.dismiss()
                    this.nav().navigateUp()
                    mHomeEvent.requestSetBottomDrawerVisible(true)
                }
                FridayAnalyzeProxy.onEvent("wifi_scan_result", "m_result", "noneed")
            }
        }else{
            mDialog.showAddNetwork(ssid, password).setPositiveListener {
                copyClipboard(mActivity, password)
                // Remembered so that onResume can check the network after returning
                mLastConnectInfo = connectInfo
                gotoWifiSetting(mActivity)
                FridayAnalyzeProxy.onEvent("wifi_click_gotosetting")
            }.setNavigateListener {
                // With the scan forgotten, a later connect failure in default mode goes home
                // instead of checking this code again.
                mLastScanResult = null
                if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                    nav().navigateUp()
                }else{
                    mHomeEvent.requestSetBottomDrawerSwitch(true)
                    mHomeEvent.requestSetConnectViewPagePosition(0)
                }
                mDialog.dismiss()
            }
            FridayAnalyzeProxy.onEvent("wifi_scan_result", "m_result", "success")
        }
    }

    /**
     * Moves the home pager to page 0 and switches on the bottom drawer.
     */
    private fun gotoHomeDefaultPage() {
        mHomeEvent.requestSetConnectViewPagePosition(0)
        mHomeEvent.requestSetBottomDrawerSwitch(true)
    }

    /**
     * Shared by every connect request sent from this page.
     */
    private val mConnectResultListener: ConnectRequest.ConnectResultListener = object: ConnectRequest.ConnectResultListener {
        // In default mode, a failure with a stored scan falls back to checkScanQrcode, so a code
        // for another network leads to the add-network dialog; without a stored scan it returns
        // home. Configuration mode just leaves the page.
        override fun onFail() {
            if (mScanType == SCAN_TYPE_DEFAULT && !TextUtils.isEmpty(mLastScanResult)){
                checkScanQrcode(mLastScanResult)
            }else if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                mDialog.dismiss()
                nav().navigateUp()
            }else if (mScanType == SCAN_TYPE_DEFAULT){
                gotoHomeDefaultPage()
            }
        }

        // Clears the stored scan so onFail can't reuse it, and leaves the scanner page. The menu
        // page opens only if the connect manager reports a connection; otherwise a disconnect
        // toast shows.
        override fun onSuccess() {
            mLastScanResult = ""
            if (mScanType == SCAN_TYPE_DEFAULT){
                gotoHomeDefaultPage()
            }else if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                nav().navigateUp()
            }
            if (mState.connectManager.isConnected()){
                nav().navigate(R.id.action_homeFragment_to_menuFragment)
            }else{
                ToastUtils.show(context, getString(R.string.network_diconnect_tips))
            }
        }

        // Clears both retry values so that neither onFail nor checkSameNet reuses them. It then
        // leaves the page the same way as declining the add-network dialog.
        override fun onCancel() {
            mLastScanResult = ""
            mLastConnectInfo = null
            if (mScanType == SCAN_TYPE_NETWORK_CONFIG){
                nav().navigateUp()
            }else{
                mHomeEvent.requestSetBottomDrawerSwitch(true)
                mHomeEvent.requestSetConnectViewPagePosition(0)
            }
            mDialog.dismiss()
        }
    }


    /**
     * SCAN_TYPE is the argument key read in onViewCreated, and its value picks one of the two mode
     * constants.
     */
    companion object{
        private val TAG =  QrCodeFragment::class.java.simpleName
        const val SCAN_TYPE = "scanType"
        const val SCAN_TYPE_DEFAULT = 0
        const val SCAN_TYPE_NETWORK_CONFIG = 1
    }
}
