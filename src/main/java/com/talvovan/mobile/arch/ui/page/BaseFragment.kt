package com.talvovan.mobile.arch.ui.page

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.talvovan.mobile.arch.BaseApplication

/**
 * The library part (DataBindingFragment) runs initViewModel() in onCreate and binds the layout of
 * getDataBindingConfig() in onCreateView. initData() runs once per created view.
 */
abstract class BaseFragment : AbsFragment() {

    private var mFragmentProvider: ViewModelProvider? = null
    private var mActivityProvider: ViewModelProvider? = null
    private var mApplicationProvider: ViewModelProvider? = null

    val applicationContext: Context
        get() = mActivity.applicationContext

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    protected open fun initData() {
    }

    protected fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        val provider = mFragmentProvider ?: ViewModelProvider(this).also { mFragmentProvider = it }
        return provider[modelClass]
    }

    protected fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        val provider = mActivityProvider ?: ViewModelProvider(mActivity).also { mActivityProvider = it }
        return provider[modelClass]
    }

    protected fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        val provider = mApplicationProvider
            ?: ViewModelProvider(mActivity.applicationContext as BaseApplication).also { mApplicationProvider = it }
        return provider[modelClass]
    }

    protected fun nav(): NavController = NavHostFragment.findNavController(this)

    /**
     * listener(liveData) { } form of [AbsFragment]'s liveData.listener { }.
     */
    @JvmName("listenerOf")
    protected fun <T : Any> listener(data: LiveData<T>, block: (t: T) -> Unit) = data.listener(block)
}
