/*
 * A page that binds the controller guide layout to a fragment-scoped ControllerViewModel and hands
 * the layout a click handler. When the start action fires, it navigates from the menu to the
 * controller screen and reports an analytics event.
 */
package com.talvovan.mobile.ui.page.menu.controller

import android.os.Bundle
import android.view.View
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig

class ControllerGuideFragment: BaseFragment() {

    companion object {
        private val TAG = ControllerGuideFragment::class.java.simpleName
    }

    private lateinit var mState: ControllerViewModel
    private lateinit var mMenuEvent: MenuShareViewModel

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(ControllerViewModel::class.java)
        // The state model lives only as long as this fragment, while the menu event model is
        // shared across the whole application.
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The ClickProxy instance is passed in under BR.click, so the layout's start action
        // reaches startControl.
        return DataBindingConfig(R.layout.fragment_controller_guide, 24, mState)
            .addBindingParam(BR.click, ClickProxy())
    }

    inner class ClickProxy {
        fun startControl() {
            // The navigation action is named as a menu-to-controller route, so this expects the
            // current destination to be the menu.
            nav().navigate(R.id.action_menuFragment_to_controllerFragment)
            FridayAnalyzeProxy.onEvent("click_controller_start")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
