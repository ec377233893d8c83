/*
 * Runs the menu screen shown while a device is connected: it copies events from two
 * application-scope view models into a fragment-scope MenuViewModel, and the layout binds to that
 * model. getDataBindingConfig reads mState, so it depends on initViewModel having run first. The
 * binding gets helpers for the feature pager, the feature list, the tab indicator and the sliding
 * mirror-config panel. Page switches made from the tab or the list are tracked in mClickPosition
 * and reported to analytics. Opening or closing the feature list swaps it with the detail view
 * after a delay.
 */
package com.talvovan.mobile.ui.page.menu

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.app.App
import com.talvovan.mobile.app.FrescoConfig
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.adapter.FeatureListAdapter
import com.talvovan.mobile.ui.adapter.MenuFragmentAdapter
import com.talvovan.mobile.ui.dialog.MenuDialog
import com.talvovan.mobile.ui.state.menu.Feature
import com.talvovan.mobile.ui.state.menu.MenuViewModel
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kunminx.architecture.ui.page.DataBindingConfig
import com.orhanobut.hawk.Hawk
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import kotlinx.coroutines.delay

class MenuFragment : BaseFragment() {
    /**
     * Built lazily, so the dialog is created only when a click handler first shows it.
     */
    private val mDialog: MenuDialog by lazy {
        MenuDialog(mActivity)
    }

    /**
     * Assigned each time getFeatureListAdapter builds a new adapter.
     */
    private var mFeatureListAdapter: FeatureListAdapter? = null

    private lateinit var mMenuEvent: MenuShareViewModel

    lateinit var mAppEvent: AppShareViewModel

    lateinit var mState: MenuViewModel

    // Where the last page switch came from: "tab" or "list"
    var mClickPosition = "tab"
    /**
     * Set when the fragment object is constructed and never reset, so each onDestroyView reports
     * the time elapsed since construction.
     */
    private var mConnectTime: Long = System.nanoTime()


    override fun getDataBindingConfig(): DataBindingConfig {
        // Each addBindingParam pairs a binding variable id with a helper instance.
        // getFeatureListAdapter also stores its adapter in mFeatureListAdapter as a side effect.
        val config = DataBindingConfig(R.layout.fragment_menu, 24, mState)
        config.addBindingParam(5, ClickProxy())
        config.addBindingParam(22, ViewPageHelper())
        config.addBindingParam(9, IndicatorChangeListener())
        config.addBindingParam(11, MirrorConfigDrawerListener())
        config.addBindingParam(1, getFeatureListAdapter())
        return config
    }

    override fun initViewModel() {
        // The state model is scoped to this fragment, while both event models are
        // application-scoped, so other screens share their events.
        mState = getFragmentScopeViewModel(MenuViewModel::class.java)

        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)

        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer mirrors a shared event into mState so the bindings update. Observation is
        // tied to viewLifecycleOwner and stops at onDestroyView.
        mAppEvent.leftDrawerSwitch.observe(viewLifecycleOwner) {
            mState.openLeftDrawer.set(it)
        }
        // Sent on every view creation, including after the view is recreated.
        mAppEvent.requestSetCrcpConnected(true)

        mMenuEvent.mirrorConfigVisible.observe(viewLifecycleOwner) {
            mState.mirrorConfigDrawerOpen.set(it)
        }

        // Only a true value acts: it moves the pager to page 0, and postValue delivers that change
        // on the main thread later.
        listener(mAppEvent.isAutoMirror) {
            if (it) {
                mState.viewPage2Position.postValue(0)
            }
        }
        mMenuEvent.permissionTipVisible.observe(viewLifecycleOwner) {
            mState.permissionTipVisible.set(it)
        }

        mMenuEvent.permissionTipContent.observe(viewLifecycleOwner) {
            mState.permissionTipContent.postValue(it)
        }

        // When the fragment is not attached, context is null and initConfigNum is skipped.
        context?.let {
            mState.initConfigNum(it)
        }

        RLog.d(TAG, "onViewCreated")
        checkStoragePermission()
        handleSatisfactionDialog()
    }

    private fun checkStoragePermission() {
        val context = requireContext()
        val isGranted = PermissionHelper.isGranted(context, PermissionHelper.STORAGE_PERMISSION)
        // Caches the current grant result under a key so other code can read it without a Context.
        // It is refreshed on every view creation.
        Hawk.put("hawk_storage_permission_allow", isGranted)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Caches are cleared only when the fragment is hidden; showing it again reloads nothing
        // here.
        if (hidden) {
            cleanBitmap()
        }
    }

    override fun onResume() {
        super.onResume()
        RLog.d(TAG, "onResume")
        // A null value compares unequal to false, so the flag stays null. Only an explicit false
        // flips to true.
        if (mState.initTabLayout.value == false) {
            mState.initTabLayout.value = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val duration = System.nanoTime() - mConnectTime
        // Integer division floors nanoseconds to whole seconds, with a minimum of 1. For example,
        // 2.7e9 ns gives 2, and 0.4e9 ns gives 0, which becomes 1.
        val durationInSecond = if (duration / 1000000000 < 1) 1 else duration / 1000000000
        FridayAnalyzeProxy.onEvent(
            "duration_app_connect",
            "duration", durationInSecond
        )
    }

    private fun cleanBitmap() {
        FrescoConfig.clearCache()
        // Glide requires clearMemory to run on the main thread, so it goes through scopeMain; the
        // Fresco cache is cleared on the calling thread.
        scopeMain(mState) {
            Glide.get(App.context).clearMemory()
        }
    }

    inner class IndicatorChangeListener : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            RLog.d(TAG, "onTabSelect: $position")
        }

        override fun onTabReselect(position: Int) {
            RLog.d(TAG, "onTabReselect: $position")
        }
    }

    inner class MirrorConfigDrawerListener : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelStateChanged(
            panel: View?, previousState: SlidingUpPanelLayout.PanelState?,
            newState: SlidingUpPanelLayout.PanelState?
        ) {
            RLog.d(TAG, "onPanelStateChanged previousState: $previousState, newState: $newState")
            // EXPANDED and COLLAPSED only send a request when mState disagrees. The request
            // updates mirrorConfigVisible, and the observer copies it back into
            // mirrorConfigDrawerOpen, so the checks stop a loop. The analytics event is sent on
            // every state change.
            when (newState) {
                SlidingUpPanelLayout.PanelState.EXPANDED -> {
                    if (!mState.mirrorConfigDrawerOpen.get()) {
                        mMenuEvent.requestSetMirrorConfigVisible(true)
                    }
                    FridayAnalyzeProxy.onEvent("click_open_mirror_option")
                }
                SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                    if (mState.mirrorConfigDrawerOpen.get()) {
                        mMenuEvent.requestSetMirrorConfigVisible(false)
                    }
                    FridayAnalyzeProxy.onEvent("click_close_mirror_option")
                }
                // Forcing ANCHORED to COLLAPSED leaves the panel two resting states and leads to a
                // further COLLAPSED callback. The cast throws if panel is null or of another type.
                SlidingUpPanelLayout.PanelState.ANCHORED -> {
                    (panel as SlidingUpPanelLayout).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
                else -> {
                }
            }
        }

        override fun onPanelSlide(panel: View?, slideOffset: Float) {
            // ignore
        }

    }

    /**
     * Its methods are invoked from the layout's bindings.
     */
    inner class ClickProxy {

        fun openFeatureList() {
            this@MenuFragment.openFeatureList()
        }

        fun closeFeatureList() {
            this@MenuFragment.closeFeatureList()
        }

        fun clickSwitchDevice() {
            RLog.d(TAG, "clickSwitchDevice")
            // Confirming disconnects, pops this screen and logs the event; the other button does
            // nothing here.
            mDialog.showDisconnectCheck().setPositiveListener {
                mState.screenShare.disconnect()
                nav().popBackStack()
                FridayAnalyzeProxy.onEvent("DISCONNECT")
            }.setNavigateListener {

            }
        }

        fun clickDNDMode() {
            RLog.i(TAG, "Click DND mode button")
            // The !! throws if isDNDModeOn has no value yet. Turning DND on needs confirmation in
            // a dialog, while turning it off happens at once.
            if (!mState.isDNDModeOn.value!!) {
                FridayAnalyzeProxy.onEvent("click_dnd", "switch", "on")
                mDialog.showOpenDndModeDialog().setPositiveListener {
                    RLog.i(TAG, "Switch DND mode: off to on")
                    FridayAnalyzeProxy.onEvent("dnd_click_open")
                    mState.switchDNDMode()
                    mDialog.dismiss()
                }.setNavigateListener {
                    FridayAnalyzeProxy.onEvent("dnd_click_cancel")
                    mDialog.dismiss()
                }
            } else {
                FridayAnalyzeProxy.onEvent("click_dnd", "switch", "off")
                RLog.i(TAG, "Switch DND mode: on to off")
                mState.switchDNDMode()
            }
        }
    }

    inner class ViewPageHelper {
        /**
         * The getter builds a new adapter on every read, and pageChangeCallback likewise returns a
         * new object each time.
         */
        val pageAdapter: FragmentStateAdapter
            get() = MenuFragmentAdapter(
                childFragmentManager,
                mState.features,
                viewLifecycleOwner.lifecycle
            )
        val pageChangeCallback: ViewPager2.OnPageChangeCallback
            get() = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Pager positions index mState.features, the same list the adapter pages over.
                    val feature = mState.features[position]
                    RLog.d(TAG, "onPageSelected position: $position, $feature")
                    // The value is true only while the NFC configuration page is selected.
                    mAppEvent.requestNfcWritePageState(
                        Feature.NFC_CONFIG == feature
                    )
                    val event = when (feature) {
                        Feature.CAMERA -> "click_wireless_camera"
                        Feature.FILE -> "open_file_transfer"
                        Feature.MIRROR -> "CLICK_MIRRORING"
                        Feature.VIDEO -> "CLICK_VIDEO_SHARE"
                        Feature.PHOTO -> "CLICK_PICTRUE_SHARE"
                        Feature.CONTROLLER -> "click_controller"
                        Feature.NFC_CONFIG -> "click_write_nfc_entrance"
                        Feature.APP_MANAGER -> "click_my_app"
                        Feature.REMOTE_CONTROL -> "CLICK_REMOTECONTROL"
                        else -> ""
                    }
                    // Features with no mapped event return early and skip the reset below, so a
                    // "list" origin carries over to the next mapped page.
                    if (TextUtils.isEmpty(event)) {
                        return
                    }
                    FridayAnalyzeProxy.onEvent(event, "m_position", mClickPosition)
                    // After reporting, the origin resets so the next switch counts as a tab click
                    // unless the list sets it again.
                    mClickPosition = "tab"
                }
            }

    }

    private fun getFeatureListAdapter(): FeatureListAdapter {
        val adapter = FeatureListAdapter(mState.features)
        // The list and the pager share mState.features, so the clicked list position is used
        // directly as the pager position.
        adapter.setOnItemClickListener { _, _, position ->
            RLog.d(TAG, "OnItemClick: $position")
            // This is set before postValue, and postValue changes the page later, so
            // onPageSelected sees "list".
            mClickPosition = "list"
            closeFeatureList()
            mState.viewPage2Position.postValue(position)
        }
        this.mFeatureListAdapter = adapter
        return adapter

    }

    // Flags the satisfaction dialog for the next launch unless it was already shown for this version
    private fun handleSatisfactionDialog() {
        // The stored version defaults to an empty string. Until something stores the matching
        // version string, the flag is set again on every view creation.
        val openDialogAppVersion: String = Hawk.get("hawk_current_show_satisfaction_dialog_app_version", "")
        if ("R.5.1.31" != openDialogAppVersion) {
            RLog.d(TAG, "handleSatisfactionDialog, need show satisfaction dialog next time when app is open")
            Hawk.put("hawk_need_show_satisfaction_dialog", true)
        }
    }

    private fun closeFeatureList() {
        // The list hides at once, and the detail view appears only after animationTime, so the two
        // never show together during the animation.
        mState.featureListVisible.set(false)
        scopeIo(mState) {
            delay(mState.animationTime)
            mState.featureDetailVisible.set(true)
        }
        FridayAnalyzeProxy.onEvent("click_close_menu")
    }

    private fun openFeatureList() {
        // This mirrors closeFeatureList: the detail view hides first, and the list appears after
        // the animation delay.
        mState.featureDetailVisible.set(false)
        scopeIo(mState) {
            delay(mState.animationTime)
            mState.featureListVisible.set(true)
        }
        FridayAnalyzeProxy.onEvent("click_open_menu")
    }

    companion object {
        /**
         * The simple class name, used as the log tag throughout.
         */
        val TAG = MenuFragment::class.java.simpleName
    }
}
