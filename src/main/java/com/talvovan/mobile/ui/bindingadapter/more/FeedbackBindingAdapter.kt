/*
 * Attaches the bound TextWatcher to the issue-description EditText. Each binding adds a watcher,
 * because addTextChangedListener adds to earlier watchers rather than replacing them.
 */
package com.talvovan.mobile.ui.bindingadapter.more

import android.text.TextWatcher
import android.widget.EditText

import androidx.databinding.BindingAdapter

import kotlin.jvm.JvmStatic

object FeedbackBindingAdapter {
    private val TAG = FeedbackBindingAdapter::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["initIssueDescription"], requireAll = false)
    fun initIssueDescription(editText: EditText, watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }
}
