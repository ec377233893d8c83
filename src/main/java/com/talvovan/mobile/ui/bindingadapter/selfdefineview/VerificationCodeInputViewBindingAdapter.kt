/*
 * Two-way data binding for the "code" attribute of VerificationCodeInputView, plus focus control.
 * codeChanged registers the listener the view calls when its code changes. getCode then reads the
 * code back into the bound property. setCode only pushes changes from the model that clear the
 * view. setFocus toggles input focus.
 */
package com.talvovan.mobile.ui.bindingadapter.selfdefineview

import android.text.TextUtils

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.talvovan.mobile.ui.view.verification.VerificationCodeInputView

import kotlin.jvm.JvmStatic

object VerificationCodeInputViewBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["codeChanged"], requireAll = false)
    fun changeCode(view: VerificationCodeInputView, inverseBindingListener: InverseBindingListener) {
        view.setInverseBindingListener(inverseBindingListener)
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "code", event = "codeChanged")
    fun getCode(view: VerificationCodeInputView): String {
        return view.getCode()
    }

    @JvmStatic
    @BindingAdapter(value = ["code"], requireAll = false)
    fun setCode(view: VerificationCodeInputView, code: String?) {
        // Comparing with the current code first stops the inverse-binding update from looping back
        // into the view. Only an empty or null value acts, and it clears the view. A non-empty
        // value that differs is ignored, so the model cannot fill in digits.
        if (view.getCode() != code) {
            if (TextUtils.isEmpty(code)) {
                view.clearCode()
            }
        }
    }

    @BindingAdapter(value = ["setFocus"], requireAll = false)
    @JvmStatic
    fun setFocus(view: VerificationCodeInputView, isFocus: Boolean) {
        if (isFocus) {
            view.requestInputFocus()
        } else {
            view.clearInputFocus()
        }
    }
}
