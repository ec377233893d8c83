/*
 * Holds the same kinds of LiveData inputs as FeedbackViewModel, but as a separate instance that
 * shares no state with it.
 */
package com.talvovan.mobile.ui.state.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvovan.mobile.domain.request.SundayRequest

class UserExperienceDialogViewModel : ViewModel() {

    val typeSeq = MutableLiveData(-1)
    val description = MutableLiveData("")
    val name = MutableLiveData("")
    val phoneNumber = MutableLiveData("")
    val uploadLog = MutableLiveData(false)

    /**
     * Created lazily on first use and kept for this ViewModel's lifetime.
     */
    val sundayRequest:SundayRequest by lazy { SundayRequest() }
}
