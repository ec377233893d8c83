/*
 * Home page view fragment that gets a fragment-scoped ConnectViewModel and hands it, with its
 * layout, to data binding through a DataBindingConfig.
 */
package com.talvovan.mobile.ui.page.home

import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.ui.state.home.ConnectViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig

/**
 * 首页视图
 */
class HomeViewPageDefaultFragment : BaseFragment() {

    lateinit var mState: ConnectViewModel

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.fragment_home_viewpage_default, 24, mState)

    override fun initViewModel() {
        // mState is lateinit, so this must run before getDataBindingConfig reads it, or that
        // access throws.
        mState = getFragmentScopeViewModel(ConnectViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
