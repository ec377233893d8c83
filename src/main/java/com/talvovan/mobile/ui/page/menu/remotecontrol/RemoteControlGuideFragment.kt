/*
 * Guide screen whose tap handler, bound through ClickProxy, decides whether to enter remote
 * control. initViewModel must assign state before getDataBindingConfig reads it for the binding. A
 * tap shows a not-supported notice, asks to stop mirroring first while mirroring is active, or
 * navigates straight to the remote control page.
 */
package com.talvovan.mobile.ui.page.menu.remotecontrol

import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.scopeDe
import com.talvovan.mobile.common.withMain
import com.talvovan.mobile.ui.dialog.RemoteControlDialog
import com.talvovan.mobile.ui.page.menu.MenuFragmentDirections
import com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig

/**
 * Description: 远程控制引导Fragment
 */
class RemoteControlGuideFragment : BaseFragment() {
    /**
     * lateinit, so reading it before initViewModel runs throws.
     */
    private lateinit var state: RemoteControlViewModel

    /**
     * Built on first tap and reused for both prompts.
     */
    private val dialog by lazy { RemoteControlDialog(this.mActivity) }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_remote_control_guide, BR.vm, state)
            .addBindingParam(BR.click, ClickProxy())
    }

    override fun initViewModel() {
        state = getFragmentScopeViewModel(RemoteControlViewModel::class.java)
    }

    inner class ClickProxy {
        fun control() {
            RLog.i(TAG, "control ")
            // Support is checked first, so an unsupported device never sees the mirror-conflict
            // prompt even while mirroring.
            when {
                !state.isSupportRemoteControl -> {
                    dialog.showNotSupport()
                }
                state.isMirror -> {
                    dialog.showMirrorConflict().apply {
                        setPositiveListener {
                            state.stopMirror()
                            // After stopping the mirror, navigation is wrapped in scopeDe and
                            // withMain rather than called directly in the listener.
                            scopeDe(state) {
                                withMain {
                                    nav().navigate(MenuFragmentDirections.actionMenuFragmentToRemoteControlFragment())
                                }
                            }
                        }
                    }
                }
                else -> {
                    nav().navigate(MenuFragmentDirections.actionMenuFragmentToRemoteControlFragment())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        private val TAG = RemoteControlGuideFragment::class.java.simpleName
    }
}
