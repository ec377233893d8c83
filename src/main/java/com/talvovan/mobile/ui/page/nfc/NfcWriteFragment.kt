/*
 * Shows the NFC write page and tracks the device NFC state while it is in front. onResume
 * registers the listener and shows a dialog when NFC is off or unsupported. onPause unregisters
 * that same listener instance. The listener dismisses the dialog once NFC turns on, and shows the
 * not-open dialog again if NFC turns off while the fragment is not hidden. Unlike the entry page,
 * no confirm listener is set on the not-supported dialog here.
 */
package com.talvovan.mobile.ui.page.nfc

import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.ui.dialog.NfcDialog
import com.talvovan.mobile.ui.state.nfc.NfcViewModel
import com.welrinor.nfclib.callback.INfcStatusListener
import com.kunminx.architecture.ui.page.DataBindingConfig

class NfcWriteFragment : BaseFragment() {
    private val TAG = "NfcWriteFragment"

    override fun onResume() {
        super.onResume()
        NfcManager.registerNfcStatusListener(nfcStatusListener)
        RLog.i(TAG, "onResume: " + NfcManager.isEnable())
        if (!NfcManager.isEnable()) {
            dialog.nfcNotOpen().show()
        }
        if (!NfcManager.isSupportNfc()) {
            dialog.nfcNotSupport().show()
        }


    }

    override fun onPause() {
        super.onPause()
        NfcManager.unRegisterNfcStatusListener(nfcStatusListener)
    }

    private lateinit var state: NfcViewModel
    /**
     * Created lazily on first show, so mActivity must be available by then. Every status message
     * reuses this one instance.
     */
    private val dialog: NfcDialog by lazy { NfcDialog(mActivity) }
    /**
     * One instance, so that the unregister call in onPause removes exactly what onResume
     * registered.
     */
    private val nfcStatusListener =
        NfcListener()

    override fun initViewModel() {
        state = getFragmentScopeViewModel(NfcViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_nfc_write, BR.vm, state)
    }


    override fun onDestroyView() {
        super.onDestroyView()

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
