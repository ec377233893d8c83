/*
 * Holds app market screen state: an AppInfoRequest created on first access, and two visibility
 * flags that start hidden.
 */
package com.talvovan.mobile.ui.state.menu.appmarket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvovan.mobile.domain.request.AppInfoRequest

class AppMarketViewModel : ViewModel() {
    val appInfoRequest by lazy {
        AppInfoRequest()
    }

    val managerBtnVisible = MutableLiveData(false)
    val pullRefreshLayoutVisible = MutableLiveData(false)
}
