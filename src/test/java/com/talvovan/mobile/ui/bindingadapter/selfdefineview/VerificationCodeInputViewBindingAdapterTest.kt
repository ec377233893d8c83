/*
 * Binds a listener through changeCode, then types into the view's only EditText. It checks the
 * codes the listener reported, and that setCode with an empty string clears the code.
 */
package com.talvovan.mobile.ui.bindingadapter.selfdefineview

import android.app.Application
import android.widget.EditText
import com.talvovan.mobile.ui.view.verification.VerificationCodeInputView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The safe-mode dialog's code boxes bound two-way to its code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerificationCodeInputViewBindingAdapterTest {

    @Test
    fun typedCodeIsReportedCappedAtFourAndClearedByAnEmptyValue() {
        val view = VerificationCodeInputView(RuntimeEnvironment.getApplication())
        val seen = ArrayList<String>()
        VerificationCodeInputViewBindingAdapter.changeCode(view) {
            seen.add(VerificationCodeInputViewBindingAdapter.getCode(view))
        }
        // single fails if the view holds no EditText or more than one.
        val input = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<EditText>().single()

        input.setText("12")
        input.append("345")
        // setText and append each report once. The append's five characters are cut to four.
        assertEquals(listOf("12", "1234"), seen)

        VerificationCodeInputViewBindingAdapter.setCode(view, "")
        assertEquals("", VerificationCodeInputViewBindingAdapter.getCode(view))
    }
}
