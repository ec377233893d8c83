/*
 * Runs the home screen. It switches between a bottom connection drawer and a network-configuration
 * page, takes the user through the location, GPS and camera permissions that lead to the QR scan,
 * and decides which first-run dialog to show. initViewModel assigns mState and the two event
 * models before anything else reads them. onViewCreated connects their LiveData streams to
 * mState's fields, which the layout binds through getDataBindingConfig. The layout then calls back
 * into ClickProxy, ViewPageHelper and BottomDrawerListener. Flags saved in Hawk carry choices
 * across launches, such as the "don't show again" checkbox, the experience-plan answer and a
 * pending crash upload.
 */
package com.talvovan.mobile.ui.page.home

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.app.FrescoConfig
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.permission.PermissionHelper.CAMERA_PERMISSION
import com.talvovan.mobile.common.permission.PermissionHelper.LOCATION_PERMISSION
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.common.gotoGpsSetting
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.gotoWifiSetting
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.common.withIo
import com.talvovan.mobile.common.withMain
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.adapter.ConnectFragmentAdapter
import com.talvovan.mobile.ui.dialog.HomeFragmentDialog
import com.talvovan.mobile.ui.dialog.component.OtaDialog
import com.talvovan.mobile.ui.dialog.component.UserExperienceDialog
import com.talvovan.mobile.ui.state.home.HomeFragmentViewModel
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.kunminx.architecture.ui.page.DataBindingConfig
import com.orhanobut.hawk.Hawk
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * The fragment keeps its UI state in mState fields and reaches other screens only through
 * mHomeEvent's requestSet calls and the streams it observes on mAppEvent and mHomeEvent.
 */
class HomeFragment : BaseFragment() {
    /**
     * Local copy of mHomeEvent.safeModeDialogVisible, so handleSoftInputEvent can read it
     * synchronously. It stays false until the first emission arrives.
     */
    private var mIsSafeModeDialogVisible = false

    internal lateinit var mState: HomeFragmentViewModel
    private lateinit var mAppEvent: AppShareViewModel
    internal lateinit var mHomeEvent: HomeShareViewModel

    /**
     * Created lazily on first use, so mActivity is read only after the fragment is attached. The
     * same instance shows the permission, GPS and satisfaction dialogs.
     */
    internal val mDialog by lazy {
        HomeFragmentDialog(
            mActivity
        )
    }
    /**
     * Built lazily for the same reason as mDialog, and only when showUserExpDialog decides to show
     * it.
     */
    private val mUserExperienceDialog by lazy {
        UserExperienceDialog(mActivity)
    }

    /**
     * Built lazily. It is first needed by shouldCheckUpdate, which runs from onViewCreated.
     */
    private val mOtaDialog by lazy {
        OtaDialog(mActivity)
    }

    /**
     * This reads mState, so initViewModel must already have run, or the lateinit access throws.
     * Each addBindingParam pairs a binding variable id with a helper object that the layout calls.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_home, 24, mState)
            .addBindingParam(5, ClickProxy())
            .addBindingParam(23, ViewPageHelper())
            .addBindingParam(3, BottomDrawerListener())
    }

    /**
     * The state comes from the activity-scope helper and both event models from the
     * application-scope helper. The event models are the channels this fragment uses to exchange
     * requests with other screens.
     */
    override fun initViewModel() {
        mState = getActivityScopeViewModel(HomeFragmentViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
        mHomeEvent = getApplicationScopeViewModel(HomeShareViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The handler runs once, when the main message queue first has nothing left to process, so
        // the experience dialog waits until pending startup work is done. Returning false removes
        // the handler, so it never runs a second time.
        Looper.myQueue().addIdleHandler {
            showUserExpDialog()
            false
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        RLog.d(TAG, "onHiddenChanged: $hidden")
        // Nearby discovery follows visibility: it is switched off while the fragment is hidden and
        // back on when it is shown.
        mHomeEvent.requestSetNearbyDiscoverySwitch(!hidden)
        if (!hidden) {
            FrescoConfig.clearCache()
            // async followed at once by await makes the thread-pool setup finish before the cache
            // sizes are logged in the withIo block.
            scopeMain(mState) {
                val task = async {
                    FrescoConfig.setIntoThreadPool()
                }
                task.await()
                withIo {
                    queryGlideCacheSize()
                    queryFrescoCacheSize()
                }
            }
        }
    }

    /**
     * Runs again each time the user comes back, for example from the permission or GPS settings
     * screens. checkNetworkPermission returns false while the bottom drawer is visible, so the
     * flag is cleared in that state.
     */
    override fun onResume() {
        super.onResume()
        if (checkNetworkPermission()) {
            RLog.d(TAG, "onResume, location permission allow and GPS has been open")
            mState.networkConfigPermissionAllow.set(true)
        } else {
            mState.networkConfigPermissionAllow.set(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.d(TAG, "onViewCreated")
        // When the drawer opens, the pager is reset to the first page before isOpenBottomDrawer is
        // set. BottomDrawerListener reads this flag to avoid sending the same switch request back.
        mHomeEvent.bottomDrawerSwitch.observe(viewLifecycleOwner) {
            if (it) {
                mState.currentViewPagePosition.set(0)
            }
            mState.isOpenBottomDrawer.set(it)
        }

        mHomeEvent.connectViewPagePosition.observe(viewLifecycleOwner) {
            mState.currentViewPagePosition.set(it)
        }

        // Only a request to show the drawer is handled, and only if the drawer is not already
        // visible. Hiding goes through hideWorkConfigPage and showNetWorkConfigPage instead.
        // Nearby discovery is turned off after animationTime, once the drawer animation has had
        // time to play.
        mHomeEvent.bottomDrawerVisible.observe(viewLifecycleOwner) {
            if (it) {
                if (!mState.bottomDrawerVisible.get()) {
                    mState.networkConfigVisible.set(false)
                    mState.bottomDrawerVisible.set(true)
                    scopeIo(mState) {
                        delay(mState.animationTime)
                        withMain {
                            mHomeEvent.requestSetNearbyDiscoverySwitch(false)
                        }
                    }
                }
            }
        }

        mAppEvent.networkChange.observe(viewLifecycleOwner) {
            RLog.d(TAG, "networkChange : $it")
            // postValue is used to forward the app-wide network change into mState's own LiveData.
            mState.networkChange.postValue(it)
        }

        // 判断网络配置页的勾选框状态
        val rememberNetworkConfigSelect = Hawk.get("hawk_network_config_checkbox_select", false)
        // A checked "don't show again" box skips the configuration page. With the default false
        // (first launch), the page is visible, the drawer is hidden and the checkbox is unchecked.
        // With true, the drawer shows straight away and the page stays hidden.
        mState.bottomDrawerVisible.set(rememberNetworkConfigSelect)
        mState.networkConfigCheckBoxChecked.set(rememberNetworkConfigSelect)
        mHomeEvent.requestSetBottomDrawerVisible(rememberNetworkConfigSelect)
        mState.networkConfigVisible.set(!rememberNetworkConfigSelect)
        // When the page is shown, onResume is called directly to refresh
        // networkConfigPermissionAllow. showNetWorkConfigPage has already set bottomDrawerVisible
        // to false, so checkNetworkPermission checks the real permission and GPS state rather than
        // returning false early.
        mHomeEvent.networkConfigVisible.observe(viewLifecycleOwner) {
            if (it) {
                showNetWorkConfigPage()
                onResume()
            } else {
                hideWorkConfigPage()
            }
        }

        mAppEvent.isSoftInputVisible.observe(viewLifecycleOwner) {
            handleSoftInputEvent(it)
        }

        mAppEvent.leftDrawerSwitch.observe(viewLifecycleOwner) {
            mState.leftDrawerVisible.set(it)
        }

        mHomeEvent.safeModeDialogVisible.observe(viewLifecycleOwner) {
            mIsSafeModeDialogVisible = it
        }

        mHomeEvent.permissionTipVisible.observe(viewLifecycleOwner) {
            mState.permissionTipVisible.set(it)
        }
        mHomeEvent.permissionTipContent.observe(viewLifecycleOwner) {
            mState.permissionTipContent.postValue(it)
        }

        // Both run after the observers above are registered. The update check waits 200 ms, and
        // handleSatisfaction waits 1000 ms.
        shouldCheckUpdate()
        handleSatisfaction()
    }

    /**
     * Decides between the satisfaction dialog and the crash-log prompt. When the user accepted the
     * experience plan and a satisfaction dialog is pending, only that dialog is shown. Example:
     * accepted=true, pending=true, last crash=true shows only the satisfaction dialog now, and the
     * crash prompt is left to its dismissal.
     */
    private fun handleSatisfaction() {
        if (Hawk.get("acceptExperiencePlan", false)) {
            if (Hawk.get("hawk_need_show_satisfaction_dialog", false)) {
                // The pending flag is cleared before the delayed show, so the dialog is triggered
                // only once even if the view is recreated during the delay.
                Hawk.put("hawk_need_show_satisfaction_dialog", false)
                // showUserExpDialog compares this stored version string to decide whether the
                // experience-plan dialog may appear again.
                Hawk.put(
                    "hawk_current_show_satisfaction_dialog_app_version",
                    "R.5.1.31"
                )
                scopeIo(mState) {
                    delay(1000)
                    withMain {
                        // The 1-10 score dialog; dismissing it offers the crash-log upload.
                        showSatisfaction()
                    }
                }
                // Returning here leaves the crash-upload prompt to the satisfaction dialog's
                // dismissal.
                return
            }
        }
        val uploadNeeded =
            Hawk.get("hawk_last_crash", false)
        // The crash flag stays true until an upload succeeds, so this prompt returns on every
        // start until then.
        if (uploadNeeded) {

            showUploadCrashLogDialog(1000)
        }
    }

    /**
     * Moves the whole fragment view up so tvConnect sits above the keyboard, and back down when
     * the keyboard closes. The checks below return early in a fixed order: connected, satisfaction
     * dialog showing (which receives the visibility change instead), safe-mode dialog showing,
     * then left drawer or configuration page visible.
     */
    private fun handleSoftInputEvent(visible: Boolean) {
        if (mState.connectManager.isConnected) {
            RLog.d(TAG, "handleSoftInputEvent, current has connected")
            return
        }
        if (mDialog.isSatisfactionShowing) {
            RLog.d(TAG, "handleSoftInputEvent, satisfaction dialog is showing")
            mDialog.onSatisfactionSoftInputVisibleChange(visible)
            return
        }
        if (mIsSafeModeDialogVisible) {
            RLog.d(TAG, "handleSoftInputEvent, safe mode dialog is showing")
            return
        }
        if (mState.leftDrawerVisible.get() || mState.networkConfigVisible.get()) {
            RLog.d(TAG, "left drawer is visible or network config is visible")
            return
        }

        // A local function that is called once at the end of handleSoftInputEvent. It is not
        // registered as a layout listener.
        fun onGlobalLayout() {

            getView()?.run {
                if (visible) {

                    val tvConnect = findViewById<TextView>(R.id.tvConnect)
                    val drawerPanelHeight = findViewById<FragmentContainerView>(R.id.ftBottomDrawer).height

                    // bottomEdge is the distance from tvConnect's bottom to the bottom of the
                    // drawer panel. With a panel height of 800, tvConnect.bottom 600, a keyboard
                    // value of 700 and a top margin of 16, the translation is -((700 - 200) + 16)
                    // = -516 px.
                    val bottomEdge = drawerPanelHeight - tvConnect.bottom

                    val screenHeight = KeyboardUtils.getKeyboardHeight(activity)

                    RLog.d(TAG, "onGlobalLayout: up")
                    // Cancelling first stops a running up or down animation from fighting the new
                    // one.
                    animate().cancel()
                    animate()
                        .translationY(
                            -(
                                (
                                    screenHeight - bottomEdge
                                    ) + (
                                    tvConnect.layoutParams.let {
                                        // Only MarginLayoutParams carry a top margin. Any other
                                        // layout params add 0.
                                        if (it is ViewGroup.MarginLayoutParams) {
                                            it.topMargin
                                        } else {
                                            0
                                        }
                                    }
                                    )
                                ).toFloat()
                        )
                        .setDuration(150)
                        .start()
                } else {

                    // The view is reset only when it was moved up by more than 200 px. A smaller
                    // offset is left where it is.
                    if (this.translationY < -200) {
                        RLog.d(TAG, "onGlobalLayout: down")
                        animate().cancel()
                        animate()
                            .translationY(0f)
                            .setDuration(300)
                            .start()
                    }
                }
            }
        }

        onGlobalLayout()
    }

    private fun shouldCheckUpdate() {
        scopeMain(mState) {
            // The version check starts 200 ms after the view is created.
            delay(200)
            mOtaDialog.checkVersion()
        }
    }

    /**
     * If acceptExperiencePlan was never stored (null), the flow falls through to the dialog. If it
     * is true, the method returns. If it is false and the stored version equals "R.5.1.31", the
     * method returns. If it is false with any other stored version, the dialog is offered again.
     * In every case the dialog appears only while shouldShowExperiencePlanDialog is true, which is
     * the default.
     */
    private fun showUserExpDialog() {
        val acceptExperiencePlan = Hawk.get<Boolean>("acceptExperiencePlan")
        val currentShowSatisFactionDialogVersion = Hawk.get(
            "hawk_current_show_satisfaction_dialog_app_version",
            ""
        )
        if (acceptExperiencePlan != null) {
            if (acceptExperiencePlan) {
                RLog.d(TAG, "showUserExpDialog, It was shown once before")
                return
            } else if ("R.5.1.31" == currentShowSatisFactionDialogVersion) {
                RLog.d(TAG, "showUserExpDialog, It was rejected user experience plan on current version")
                return
            } else {
                RLog.d(TAG, "showUserExpDialog, It is new version, show user experience plan again")
            }
        }
        if (Hawk.get("shouldShowExperiencePlanDialog", true)) {
            mUserExperienceDialog.showDialog()
            // The terms link opens the experience page with type 0 and the privacy link with type
            // 1.
            mUserExperienceDialog.getUserClick()
                .setTermOnclickListener { view -> jumpUserExperience(0) }
                .setPrivacyOnclickListener { view -> jumpUserExperience(1) }
        }
    }

    private fun jumpUserExperience(type: Int) {
        // The dialog is dismissed before navigating, so it does not stay over the next
        // destination.
        mUserExperienceDialog.dismiss()
        nav().navigate(HomeFragmentDirections.actionHomeFragmentToUserExperienceFragment().setUserType(type))
    }

    /**
     * The drawer is hidden in both the shared event and the local state first. The configuration
     * page appears only after animationTime, so the two transitions do not overlap.
     */
    private fun showNetWorkConfigPage() {
        mHomeEvent.requestSetBottomDrawerVisible(false)
        mState.bottomDrawerVisible.set(false)
        scopeIo(mState) {
            delay(mState.animationTime)
            mState.networkConfigVisible.set(true)
        }
    }

    /**
     * The reverse of showNetWorkConfigPage: the page and the local drawer state change at once,
     * and the shared drawer request waits for animationTime.
     */
    private fun hideWorkConfigPage() {
        mState.networkConfigVisible.set(false)

        mState.bottomDrawerVisible.set(true)
        scopeIo(mState) {
            delay(mState.animationTime)
            mHomeEvent.requestSetBottomDrawerVisible(true)
        }
    }

    /**
     * Returns false whenever the drawer is visible, whatever the permission state. Otherwise it
     * returns true only when location permission is granted and GPS is on.
     */
    private fun checkNetworkPermission(): Boolean {
        return if (mState.bottomDrawerVisible.get()) {
            false
        } else {
            PermissionHelper.isGranted(mActivity, LOCATION_PERMISSION)
                && SystemUtil.isOpenGps(context)
        }
    }

    /**
     * Each argument is a whole permission group, and the spread passes them all to
     * PermissionHelper. Both callbacks use the first reported permission to tell whether the
     * camera or the location group was answered.
     */
    private fun requestPermission(vararg permissions: Array<String>) {
        PermissionHelper.request(
            mActivity,
            object : IPermission.PermissionCallback {
                override fun onDenied(permissions: List<String>?, never: Boolean) {
                    super.onDenied(permissions, never)
                    RLog.d(TAG, "$permissions permission denied, never status: $never")
                    // A plain denial hides the tip at once. A permanent denial keeps the tip up
                    // under the "denied forever" dialog and hides it when that dialog is
                    // dismissed.
                    if (!never) {
                        mState.permissionTipVisible.set(false)
                    }
                    if (permissions != null) {
                        val permission = permissions[0]
                        if (CAMERA_PERMISSION.contains(permission)) {
                            if (never) {
                                mDialog.showPermissionDeniedForever(getString(R.string.camera))
                                    .setPositiveListener { view ->
                                        gotoPermissionSetting(mActivity)
                                    }
                                    .setDismissListener { di -> mState.permissionTipVisible.set(false) }
                            }
                        } else if (LOCATION_PERMISSION.contains(permission)) {
                            if (never) {
                                mDialog.showPermissionDeniedForever(getString(R.string.location))
                                    .setPositiveListener { view ->
                                        gotoPermissionSetting(mActivity)
                                    }
                                    .setDismissListener { di ->
                                        mState.permissionTipVisible.set(false)
                                    }
                            }
                        }
                    }
                }

                // The tip is hidden on any grant. Follow-up action happens only when all requested
                // permissions were granted (all is true): camera goes to the scan, and location
                // sets the allow flag or, if GPS is off, asks the user to turn it on.
                override fun onGranted(permissions: List<String>?, all: Boolean) {
                    RLog.d(TAG, "$permissions permission granted status: $all")
                    mState.permissionTipVisible.set(false)
                    if (permissions != null) {
                        val permission = permissions[0]
                        if (CAMERA_PERMISSION.contains(permission)) {
                            if (all) {
                                networkConfigToScan()
                            }
                        } else if (LOCATION_PERMISSION.contains(permission)) {
                            if (all) {
                                if (SystemUtil.isOpenGps(context)) {
                                    mState.networkConfigPermissionAllow.set(true)
                                } else {
                                    RLog.d(TAG, "Do not open the GPS, prompt to open the GPS")
                                    mDialog.showGps()
                                        .setPositiveListener { view -> gotoGpsSetting(mActivity) }
                                        .setDismissAfterClick()
                                }
                            }
                        }
                    }
                }
            },
            *permissions
        )
    }

    private fun networkConfigToScan() {
        nav().navigate(HomeFragmentDirections.actionHomeFragmentToQrCodeFragment().setScanType(1))
    }

    /**
     * The request receives this fragment. Its outcome arrives through submitResultLiveData, which
     * showUploadCrashLogDialog observes.
     */
    internal fun uploadCrashLog() {
        RLog.i(TAG, "uploadCrashLog")
        scopeIo(mState) {
            mState.sundayRequest.async_uploadCrashLog(
                "崩溃",
                "崩溃信息",
                this@HomeFragment
            )
        }
    }

    /**
     * A successful upload clears hawk_last_crash, so the prompt does not return on the next start.
     * A failure leaves the flag set, so handleSatisfaction prompts again next time.
     */
    internal fun showUploadCrashLogDialog(delayTime: Long) {
        mState.sundayRequest.submitResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result.result as Boolean) {
                Hawk.put("hawk_last_crash", false)
                scopeMain(mState) {
                    FridayAnalyzeProxy.onEvent("QuitWindowsShow")
                    showUploadCrashSuccess()
                }
            } else {
                scopeMain(mState) {
                    FridayAnalyzeProxy.onEvent("QuitWindowUploadFail")
                    showUploadCrashFail()
                }
            }
        }
        // The prompt ignores outside taps, so only its buttons close it.
        scopeIo(mState) {
            ShowUploadCrashLogDelayTask(delayTime, this@HomeFragment).execute()
        }
    }

    /**
     * The layout calls these methods through the binding param registered in getDataBindingConfig.
     */
    inner class ClickProxy {
        fun gotoWifiSetting() {
            gotoWifiSetting(requireContext())
        }

        fun clickNetworkConfigCheckBox() {
            RLog.d(TAG, "clickNetworkConfigCheckBox")
            val isChecked = mState.networkConfigCheckBoxChecked.get()
            // The new value is saved in Hawk, and the next onViewCreated reads it back as
            // rememberNetworkConfigSelect. The analytics value is "on" when the box becomes
            // checked.
            mState.networkConfigCheckBoxChecked.set(!isChecked)
            Hawk.put("hawk_network_config_checkbox_select", !isChecked)
            val value = if (!isChecked) "on" else "off"
            FridayAnalyzeProxy.onEvent("wifi_click_nomore", "switch", value)
        }

        fun clickRoot() {
            KeyboardUtils.hideSoftInput(mActivity)
        }

        /**
         * Once the flag is set, this button leaves the page. Otherwise permission is checked
         * again, since it may have been granted in the meantime, and only if that fails is the tip
         * shown and location requested.
         */
        fun clickNetworkConfigFirstBtn() {
            RLog.d(TAG, "clickNetworkConfigScanSwitch")
            if (mState.networkConfigPermissionAllow.get()) {
                hideWorkConfigPage()
                FridayAnalyzeProxy.onEvent("wifi_click_next")
            } else {
                if (checkNetworkPermission()) {
                    mState.networkConfigPermissionAllow.set(true)
                } else {
                    scopeMain(mState) {
                        showLocationPermissionTip()
                    }
                    requestPermission(LOCATION_PERMISSION)
                }
            }
        }

        /**
         * The analytics value records whether camera permission was already granted when the
         * button was pressed. Without the location flag, the button only leaves the configuration
         * page.
         */
        fun clickNetworkConfigSecondBtn() {
            RLog.d(TAG, "clickNetworkConfigBtnNext")
            if (mState.networkConfigPermissionAllow.get()) {
                if (PermissionHelper.isGranted(mActivity, CAMERA_PERMISSION)) {
                    networkConfigToScan()
                    FridayAnalyzeProxy.onEvent(
                        "wifi_click_scan",
                        "m_permission",
                        "true"
                    )
                } else {
                    scopeMain(mState) {
                        showCameraPermissionTip()
                    }
                    requestPermission(CAMERA_PERMISSION)
                    FridayAnalyzeProxy.onEvent(
                        "wifi_click_scan",
                        "m_permission",
                        "false"
                    )
                }
            } else {
                hideWorkConfigPage()
            }
        }
    }

    inner class ViewPageHelper {
        /**
         * The adapter is tied to the view lifecycle, so the pages follow the fragment's view
         * rather than the fragment itself.
         */
        fun getPageAdapter(): FragmentStateAdapter {
            return ConnectFragmentAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
            )
        }

        /**
         * Writes the user's swipe back into mState, so the bound current page and the real pager
         * stay in step.
         */
        fun getPageChangeCallback(): ViewPager2.OnPageChangeCallback {
            return object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    mState.currentViewPagePosition.set(position)
                }
            }
        }
    }

    /**
     * Reacts only to the settled states COLLAPSED and EXPANDED. The isOpenBottomDrawer guards stop
     * a state change caused by the bottomDrawerSwitch observer from echoing the same request back.
     */
    inner class BottomDrawerListener : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelSlide(panel: View?, slideOffset: Float) {
        }

        override fun onPanelStateChanged(
            panel: View?,
            previousState: PanelState?,
            newState: PanelState?
        ) {
            RLog.d(TAG, "onPanelStateChanged previousState: $previousState, newState: $newState")
            when (newState) {
                PanelState.COLLAPSED -> if (mState.isOpenBottomDrawer.get()) {
                    mHomeEvent.requestSetBottomDrawerSwitch(false)
                }

                // Expanding also resets the page to 0, both in the shared event and in the local
                // state.
                PanelState.EXPANDED -> if (!mState.isOpenBottomDrawer.get()) {
                    mHomeEvent.requestSetBottomDrawerSwitch(true)
                    mHomeEvent.requestSetConnectViewPagePosition(0)
                    mState.currentViewPagePosition.set(0)
                }

                else -> {}
            }
        }
    }

    /**
     * Logs the size of Glide's disk cache folder. Runs off the main thread.
     */
    private fun queryGlideCacheSize() {
        // Nothing is logged when Glide has no cache directory. Otherwise the size is the total of
        // every file's length in the directory tree.
        val dir = Glide.getPhotoCacheDir(mActivity) ?: return
        val size = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        RLog.d(TAG, "Glide cache size: $size bytes")
    }

    /**
     * Logs the size of Fresco's main disk cache (-1 while Fresco is still counting it).
     */
    private fun queryFrescoCacheSize() {
        RLog.d(TAG, "Fresco cache size: ${Fresco.getImagePipelineFactory().mainFileCache.size} bytes")
    }

    companion object {
        /**
         * Log tag shared by all RLog calls in this fragment.
         */
        internal val TAG = HomeFragment::class.java.simpleName
    }
}
