/*
 * Shows the NFC entry page and tracks the device NFC state while the page is in front. Each
 * onResume registers a status listener with NfcManager, shows a dialog if NFC is off or
 * unsupported and logs an analytics event. onPause removes the same listener, so callbacks only
 * arrive between the two. The listener closes the dialog when NFC turns on and shows it again when
 * NFC turns off.
 */
package com.talvovan.mobile.ui.page.nfc

import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.domain.message.HomeShareViewModel
import com.talvovan.mobile.ui.dialog.NfcDialog
import com.talvovan.mobile.ui.page.home.HomeFragmentDirections
import com.talvovan.mobile.ui.state.home.ConnectViewModel
import com.welrinor.nfclib.callback.INfcStatusListener
import com.kunminx.architecture.ui.page.DataBindingConfig

class NfcFragment : BaseFragment() {
    /**
     * Fragment-scoped state. It is lateinit, so initViewModel must assign it before
     * getDataBindingConfig reads it.
     */
    private lateinit var mState: ConnectViewModel

    private lateinit var mHomeEvent: HomeShareViewModel
    private val TAG = "NfcFragment"
    /**
     * Built lazily on first show, so mActivity must be set by then. Both resume checks and the
     * listener reuse this one dialog.
     */
    private val dialog: NfcDialog by lazy { NfcDialog(mActivity) }
    /**
     * Kept as a single instance so that the object removed in onPause is the one registered in
     * onResume.
     */
    private val nfcStatusListener =
        NfcListener()

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_nfc, BR.vm, mState)
            .addBindingParam(BR.click, NfcClick())


    override fun initViewModel() {
        mState = getFragmentScopeViewModel(ConnectViewModel::class.java)
        mHomeEvent = getApplicationScopeViewModel(
            HomeShareViewModel::class.java
        )
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        NfcManager.registerNfcStatusListener(nfcStatusListener)
        RLog.i(TAG, "onResume: " + NfcManager.isEnable())
        if (!NfcManager.isEnable()) {
            dialog.nfcNotOpen().show()
        }
        if (!NfcManager.isSupportNfc()) {
            // Confirming the not-supported dialog moves the user away: the connect pager goes to
            // position 0 and the bottom drawer switch is turned on through the app-wide view
            // model.
            dialog.nfcNotSupport().setPositiveListener {
                dialog.dismiss()
                mHomeEvent.requestSetConnectViewPagePosition(0)
                mHomeEvent.requestSetBottomDrawerSwitch(true)
            }.show()
        }

        // Logged on every resume, not only on the first entry to the page.
        FridayAnalyzeProxy.onEvent("click_nfc_entrance")
    }

    override fun onPause() {
        super.onPause()
        NfcManager.unRegisterNfcStatusListener(nfcStatusListener)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    inner class NfcClick {

        fun guide() {
            nav().navigate(HomeFragmentDirections.actionHomeFragmentToNfcGuideFragment())
            FridayAnalyzeProxy.onEvent("click_nfc_guide")
        }

    }

    inner class NfcListener : INfcStatusListener {
        override fun onNfcStatus(open: Boolean) {
            RLog.i(TAG, "onNfcStatus: " + open + " ")

            if (open) {
                dialog.dismiss()
            } else {
                if (!isHidden) {
                    dialog.nfcNotOpen().show()
                }
            }

        }
    }
}
