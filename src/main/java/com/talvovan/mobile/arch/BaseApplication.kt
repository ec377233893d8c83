package com.talvovan.mobile.arch

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.talvovan.mobile.arch.utils.Utils
import com.welrinor.nfclib.NfcApi

/**
 * Holds the one application-wide [ViewModelStore], so the application-scoped view models are the
 * same instances for the activity, every fragment and the NFC checker.
 */
open class BaseApplication : Application(), ViewModelStoreOwner {

    private val mAppViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // The NFC library reads tags through the application context it is given here.
        NfcApi.inject(this)
    }
}
