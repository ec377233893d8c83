package com.talvovan.mobile.arch.ui.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kunminx.architecture.ui.page.DataBindingActivity
import com.talvovan.mobile.arch.BaseApplication

/**
 * DataBindingActivity runs initViewModel() in onCreate before getDataBindingConfig(), then sets
 * the layout and binds the state view model and every binding param.
 */
abstract class BaseActivity : DataBindingActivity() {

    private var mActivityProvider: ViewModelProvider? = null
    private var mApplicationProvider: ViewModelProvider? = null

    protected fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        val provider = mActivityProvider ?: ViewModelProvider(this).also { mActivityProvider = it }
        return provider[modelClass]
    }

    protected fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        val provider = mApplicationProvider
            ?: ViewModelProvider(applicationContext as BaseApplication).also { mApplicationProvider = it }
        return provider[modelClass]
    }
}
