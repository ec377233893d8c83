/*
 * Shows a menu and reacts to its items. The About item closes the left drawer through the
 * application-scoped AppShareViewModel, then opens an About dialog whose positive button opens a
 * user-experience dialog; that dialog's terms and privacy links navigate to UserExperienceFragment
 * with a user type. The Feedback item navigates to the feedback screen. initViewModel has to run
 * before getDataBindingConfig, because the binding config reads the lateinit mState. The three
 * dialogs are built lazily from mActivity on first use.
 */
package com.talvovan.mobile.ui.page.more

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.utils.ChannelUtils2
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.ui.dialog.AboutDialog
import com.talvovan.mobile.ui.dialog.component.OtaDialog
import com.talvovan.mobile.ui.dialog.component.UserExperienceDialog
import com.talvovan.mobile.ui.state.more.MoreViewModel
import com.google.android.material.navigation.NavigationView
import com.kunminx.architecture.ui.page.DataBindingConfig

class MoreFragment : BaseFragment() {

    companion object {
        private val TAG = MoreFragment::class.java.simpleName
    }

    /**
     * Shared at application scope; this fragment uses it only to ask for the left drawer to be
     * switched open or closed.
     */
    private lateinit var mAppEvent: AppShareViewModel
    private lateinit var mState: MoreViewModel

    private val mAboutDialog by lazy {
        AboutDialog(mActivity)
    }

    private val mUserExperienceDialog by lazy {
        UserExperienceDialog(mActivity)
    }

    /**
     * Created on first access. onDestroy touches it on non-Google channels, so it can be built
     * there just so exit can be called on it.
     */
    private val mOtaDialog by lazy {
        OtaDialog(mActivity)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // 24: state view model variable, 12: navigation listener variable
        return DataBindingConfig(R.layout.fragment_more, 24, mState)
            .addBindingParam(12, NavigationViewListener())
            .addBindingParam(BR.click, ClickProxy())
    }

    override fun initViewModel() {
        RLog.d(TAG, "initViewModel")
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
        mState = getFragmentScopeViewModel(MoreViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Google channel never touches mOtaDialog here, so the dialog is never created on that
        // path.
        if (!ChannelUtils2.isGoogleChannel()) {
            mOtaDialog.exit()
        }
    }

    override fun onPause() {
        super.onPause()
        RLog.d(TAG, "onPause:")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.d(TAG, "onViewCreated:")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true for every item id, including ids it does not handle, so every selection is
     * reported as handled.
     */
    inner class NavigationViewListener : NavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.navAbout -> {
                    FridayAnalyzeProxy.onEvent("click_about")
                    // Closes the drawer before the About dialog appears.
                    mAppEvent.requestSetLeftDrawerSwitch(false)
                    mAboutDialog.showAboutDialog()
                        .setPositiveListener {
                            FridayAnalyzeProxy.onEvent("click_uxplan")
                            mUserExperienceDialog.showDialog()
                            mUserExperienceDialog.getUserClick()
                                .setTermOnclickListener {
                                    jumpUserExperience(UserExperienceFragment.USER_TYPE_DEFAULT)
                                }
                                .setPrivacyOnclickListener {
                                    jumpUserExperience(UserExperienceFragment.USER_TYPE_PRIVACY)
                                }
                        }.setNegativeBtnShouldDismiss(ChannelUtils2.isGoogleChannel())
                        .show()
                }
                R.id.navFeedback -> {
                    // Navigates first and logs the analytics event afterwards.
                    nav().navigate(R.id.action_moreFragment_to_feedbackFragment)
                    FridayAnalyzeProxy.onEvent("click_feedback")
                }
            }
            return true
        }
    }

    inner class ClickProxy {
        fun closeLeftDrawer() {
            mAppEvent.requestSetLeftDrawerSwitch(false)
        }
    }

    /**
     * Dismisses the user-experience dialog and builds the Safe Args direction carrying the type
     * (USER_TYPE_DEFAULT for terms, USER_TYPE_PRIVACY for privacy). It then requests the left
     * drawer switch set to true before navigating, unlike closeLeftDrawer, which passes false.
     */
    private fun jumpUserExperience(type: Int) {
        mUserExperienceDialog.dismiss()
        val directions = MoreFragmentDirections.actionMoreFragmentToUserExperienceFragment()
        directions.setUserType(type)
        mAppEvent.requestSetLeftDrawerSwitch(true)
        nav().navigate(directions)
    }
}
