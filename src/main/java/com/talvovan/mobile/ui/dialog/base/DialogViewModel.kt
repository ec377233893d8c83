/*
 * Holds the state that dialog layouts bind to. Observable fields cover the icon, visibility,
 * listeners and button styling, and LiveData holds the texts and per-dialog extras. The LiveData
 * fields reach the view only when the binding has a lifecycle owner, which DataBindingDialog sets
 * only for AppCompatActivity contexts.
 */
package com.talvovan.mobile.ui.dialog.base

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talvovan.mobile.ui.dialog.component.SafeModeDialog
import com.talvovan.mobile.ui.dialog.component.SatisfactionDialog
import com.talvovan.mobile.ui.dialog.component.UserExperienceDialog

class DialogViewModel : ViewModel() {
    // title
    val iconId: ObservableInt = ObservableInt()

    val content: MutableLiveData<String?> = MutableLiveData()
    val summary: MutableLiveData<String?> = MutableLiveData()

    val positiveMsg: MutableLiveData<String?> = MutableLiveData()
    val navigateMsg: MutableLiveData<String?> = MutableLiveData()

    /**
     * Every visibility flag starts false, so a section appears only after a caller turns it on.
     */
    val summaryVisible: ObservableBoolean = ObservableBoolean(false)
    val contentVisible: ObservableBoolean = ObservableBoolean(false)
    val progressVisible: ObservableBoolean = ObservableBoolean(false)

    val navigateVisible: ObservableBoolean = ObservableBoolean(false)
    val positiveBtnVisible: ObservableBoolean = ObservableBoolean(false)
    val iconVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * Empty until set, which leaves the button with no click handler.
     */
    val positiveListener: ObservableField<View.OnClickListener> = ObservableField()
    val navigateListener: ObservableField<View.OnClickListener> = ObservableField()

    /**
     * ObservableInt defaults to 0, so these resource ids and colors stay 0 until a style is
     * applied.
     */
    val positiveBackId: ObservableInt = ObservableInt()
    val navigateBackId: ObservableInt = ObservableInt()
    val positiveColor: ObservableInt = ObservableInt()
    val navigationColor: ObservableInt = ObservableInt()

    // UserExperienceDialog
    val userClick = MutableLiveData<UserExperienceDialog.UserClick>()

    // SafeModeDialog
    val safeModeProxy: MutableLiveData<SafeModeDialog.SafeModeProxy?> = MutableLiveData()

    // SatisfactionDialog
    val satisfactionVisible: MutableLiveData<Boolean?> = MutableLiveData(false)

    /**
     * Null until assigned.
     */
    val satisfactionClickProxy = MutableLiveData<SatisfactionDialog.ClickProxy?>()

    val satisfactionHelper: MutableLiveData<SatisfactionDialog.SatisfactionHelper> = MutableLiveData()
    /**
     * The counter text starts as "0/400" and submit starts disabled, which matches an empty input
     * before any typing.
     */
    val satisfactionInputCountText: MutableLiveData<String?> = MutableLiveData("0/400")
    val satisfactionSubmitEnable: MutableLiveData<Boolean?> = MutableLiveData(false)
}
