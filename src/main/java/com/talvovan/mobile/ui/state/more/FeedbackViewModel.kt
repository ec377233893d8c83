/*
 * Holds the feedback form's type, description, name, phone number and log-upload choice as
 * LiveData for binding, plus one SundayRequest.
 */
package com.talvovan.mobile.ui.state.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvovan.mobile.domain.request.SundayRequest

class FeedbackViewModel : ViewModel() {

    /**
     * -1 is the starting value until a type is set.
     */
    val typeSeq = MutableLiveData(-1)
    val description = MutableLiveData("")
    val name = MutableLiveData("")
    val phoneNumber = MutableLiveData("")
    val uploadLog = MutableLiveData(false)

     /**
      * Built on first access, then reused for this ViewModel's lifetime.
      */
     val sundayRequest:SundayRequest by lazy { SundayRequest() }
}
