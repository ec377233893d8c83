/*
 * Drives the title bar. Its layout is bound to a fragment-scoped TitleBarViewModel, with
 * ClickProxy handling clicks. initViewModel has to create the view models before
 * getDataBindingConfig and onCreateView read them. onCreateView then observes application-scoped
 * home and app events and copies them into that state: title text, colour, icon and Wi-Fi switch
 * visibility follow the connect page position, drawer and network flags are forwarded, and
 * permission status is rechecked when the bottom drawer opens. The clicks post requests back to
 * those shared view models.
 */
package com.talvovan.mobile.ui.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.state.titlebar.TitleBarViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig

class TitleBarFragment : BaseFragment() {

    /**
     * These lateinit fields are assigned only in initViewModel. Reading them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mState: TitleBarViewModel
    private lateinit var mAppEvent: AppShareViewModel
    private lateinit var mHomeEvent: HomeShareViewModel

    companion object {
        private val TAG: String = TitleBarFragment::class.java.simpleName
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_title_bar, BR.state, mState).addBindingParam(BR.click, ClickProxy())

    override fun initViewModel() {
        // The two event view models are application-scoped, so requests posted here reach other
        // screens that share them. mState lives only as long as this fragment.
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
        mState = getFragmentScopeViewModel(TitleBarViewModel::class.java)
        mHomeEvent = getApplicationScopeViewModel(HomeShareViewModel::class.java)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {

        /**
         * Hides the keyboard and fades out the Wi-Fi switch. It then asks the home screen to show
         * network configuration and records the click.
         */
        fun clickWifiSwitch() {
            KeyboardUtils.hideSoftInput(mActivity)
            mState.wifiSwitchVisibleWithFade.postValue(false)
            mHomeEvent.requestSetNetworkConfigVisible(true)
            FridayAnalyzeProxy.onEvent("click_switch_wifi")
        }

        fun onClickMore() {
            mAppEvent.requestSetLeftDrawerSwitch(true)
            FridayAnalyzeProxy.onEvent("click_more")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Positions other than 1 and 2 give an empty title, a hidden icon, a visible Wi-Fi switch
        // and black text. Position 1 shows the scan title and hides the switch; its text is white
        // only when PermissionHelper.isGranted reports the camera and location permissions.
        // Position 2 shows the NFC title in black.
        mHomeEvent.connectViewPagePosition.observe(viewLifecycleOwner) { position ->
            var nfcScanConnectStr = ""

            var nfcConnectIconVisible = false
            var wifiSwitchVisible = true
            var titleTextColor: Int = Color.BLACK

            if (position == 1) {
                nfcScanConnectStr = getString(R.string.scan_to_connect)
                nfcConnectIconVisible = true
                if (PermissionHelper.isGranted(mActivity, PermissionHelper.CAMERA_PERMISSION , PermissionHelper.LOCATION_PERMISSION)) {
                    titleTextColor = Color.WHITE
                }
                wifiSwitchVisible = false
            } else if (position == 2) {
                nfcScanConnectStr = getString(R.string.nfc_connect)
                nfcConnectIconVisible = true
                wifiSwitchVisible = false
            }

            mState.homeViewPage2Title.value = nfcScanConnectStr
            mState.homeViewPage2TitleTextColor.value = titleTextColor
            mState.homeViewPage2TitleVisible.value = nfcConnectIconVisible
            mState.wifiSwitchVisible.value = wifiSwitchVisible
        }

        // This observer writes the same colour field as the position observer, so whichever event
        // arrives last sets the colour.
        mHomeEvent.connectViewPageTitleTextColor.observe(viewLifecycleOwner) { color ->
            RLog.d(TAG, "onConnectViewPageTitleTextColor change: $color")
            mState.homeViewPage2TitleTextColor.value = color
        }

        mAppEvent.leftDrawerBtnVisible.observe(viewLifecycleOwner) { visible ->
            mState.leftDrawerBtnVisible.postValue(visible)
        }

        // While connected, bottom drawer changes are ignored and the Wi-Fi switch fade state is
        // left alone. Opening the drawer also refreshes the network permission flag.
        mHomeEvent.bottomDrawerVisible.observe(viewLifecycleOwner) { isVisible ->
            if (!mState.isConnected()) {
                mState.wifiSwitchVisibleWithFade.value = isVisible
                if (isVisible) {
                    mState.networkConfigPermissionAllow.postValue(checkNetworkPermission())
                }
            }
        }
        mAppEvent.networkChange.observe(viewLifecycleOwner) { isNetworkChange ->
            mState.networkChange.value = isNetworkChange
        }
        return view
    }

    /**
     * Returns true only when the location permission is granted and SystemUtil.isOpenGps reports
     * that GPS is on.
     */
    private fun checkNetworkPermission(): Boolean {
        return PermissionHelper.isGranted(mActivity, PermissionHelper.LOCATION_PERMISSION) && SystemUtil.isOpenGps(
            context
        )
    }

}
