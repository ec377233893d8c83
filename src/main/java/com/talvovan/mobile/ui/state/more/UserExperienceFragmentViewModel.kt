/*
 * Holds web view visibility and a URL string as LiveData, plus a lazily built UserLocationRequest.
 */
package com.talvovan.mobile.ui.state.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvovan.mobile.domain.request.UserLocationRequest

class UserExperienceFragmentViewModel : ViewModel() {


     /**
      * Starts visible until something sets it false.
      */
     val webViewVisible = MutableLiveData(true)
    /**
     * Empty until a URL is posted.
     */
    val stringUrl : MutableLiveData<String> = MutableLiveData("")
    val userLocationRequest:UserLocationRequest by lazy { UserLocationRequest() }

}
