/*
 * Shows the NFC guide: a list of NfcInfo entries from a fragment-scoped NfcViewModel, bound
 * through data binding, with a back action that pops the navigation stack. The layout receives the
 * view model as vm, a ClickProxy as click and an NfcAdapter as adapter.
 */
package com.talvovan.mobile.ui.page.nfc

import androidx.databinding.ViewDataBinding
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.data.bean.NfcInfo
import com.talvovan.mobile.ui.state.nfc.NfcViewModel
import com.kevin.delegationadapter.extras.binding.BindingAdapterDelegate
import com.kunminx.architecture.ui.page.DataBindingConfig

class NfcGuideFragment : BaseFragment() {
    private val TAG = "NfcGuideFragment"

    override fun onResume() {
        super.onResume()

    }

    private lateinit var state: NfcViewModel

    override fun initViewModel() {
        state = getFragmentScopeViewModel(NfcViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_nfc_guide, BR.vm, state)
            .addBindingParam(BR.click, ClickProxy())
            .addBindingParam(BR.adapter, NfcAdapter())
    }

    inner class ClickProxy {

        fun back() {
            nav().navigateUp()
        }

    }

    /**
     * List delegate for the guide: each NfcInfo row is inflated from item_nfc_guide_layout and
     * handed to it as the item variable. The row position is not used.
     */
    inner class NfcAdapter :
        BindingAdapterDelegate<NfcInfo>() {

        override fun getLayoutRes(): Int {
            return R.layout.item_nfc_guide_layout
        }

        override fun setVariable(
            binding: ViewDataBinding,
            item: NfcInfo,
            position: Int
        ) {
            binding.setVariable(BR.item, item)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
