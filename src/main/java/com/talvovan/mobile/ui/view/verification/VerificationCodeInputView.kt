package com.talvovan.mobile.ui.view.verification

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import com.talvovan.mobile.common.constants.Constants

/**
 * A row of code boxes, one character each (the safe-mode security code, [Constants.SAFE_CODE_NUM]
 * digits). The typing goes to one hidden field laid over the row; the boxes show its characters,
 * and the box the next character goes to is highlighted. Every change of the code is reported to
 * the data-binding listener, which reads it back through [getCode].
 */
class VerificationCodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val boxes = ArrayList<TextView>()
    private val input = EditText(context)
    private var inverseBindingListener: InverseBindingListener? = null

    init {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        val size = dp(44f)
        val margin = dp(6f)
        for (i in 0 until Constants.SAFE_CODE_NUM) {
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                background = boxBackground()
            }
            row.addView(box, LinearLayout.LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) })
            boxes.add(box)
        }
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        input.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(Constants.SAFE_CODE_NUM))
            isCursorVisible = false
            background = null
            setTextColor(Color.TRANSPARENT)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    showCode()
                    inverseBindingListener?.onChange()
                }
            })
        }
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        showCode()
    }

    fun getCode(): String = input.text.toString()

    fun clearCode() {
        input.setText("")
    }

    fun requestInputFocus() {
        input.requestFocus()
        // Posted so the keyboard comes up once the dialog window has focus.
        input.post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun clearInputFocus() {
        input.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    fun setInverseBindingListener(listener: InverseBindingListener?) {
        inverseBindingListener = listener
    }

    private fun showCode() {
        val code = getCode()
        for ((i, box) in boxes.withIndex()) {
            box.text = if (i < code.length) code[i].toString() else ""
            box.isSelected = i == code.length
        }
    }

    private fun boxBackground(): StateListDrawable {
        fun frame(color: Int) = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(6f).toFloat()
            setStroke(dp(1.5f), color)
        }
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), frame(accentColor()))
            addState(intArrayOf(), frame(Color.LTGRAY))
        }
    }

    private fun accentColor(): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) &&
            value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) value.data else Color.DKGRAY
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
