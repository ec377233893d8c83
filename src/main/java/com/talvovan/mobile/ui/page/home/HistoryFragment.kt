/*
 * A home-page fragment that gets a fragment-scoped ConnectViewModel and passes it, with the
 * fragment_history layout, to the base fragment's data-binding setup.
 */
package com.talvovan.mobile.ui.page.home

import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.ui.state.home.ConnectViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig

class HistoryFragment : BaseFragment() {
    lateinit var mState: ConnectViewModel

    /**
     * Must run before getDataBindingConfig, because reading the lateinit mState while unset throws
     * UninitializedPropertyAccessException.
     */
    override fun initViewModel() {
        mState = getFragmentScopeViewModel(ConnectViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // 24 is the generated binding variable id for the state
        return DataBindingConfig(
            R.layout.fragment_history, 24, mState
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
