/*
 * Shows a prompt for a four-digit safe code and its error and timeout follow-ups. A single
 * SafeModeProxy holds the code LiveData plus visibility and focus flags. show, dismiss and each
 * show method change those flags and post the proxy through vm.safeModeProxy. An observer on
 * safeCode calls the EditTextListener once the code has exactly four characters. translationDialog
 * animates the window offset while the keyboard is open and restores it on dismiss.
 */
package com.talvovan.mobile.ui.dialog.component

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.evrebex.maxhub.screensharesdk.common.utils.ScreenUtil
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class SafeModeDialog(context: Context) : CommonDialog(context) {
    /**
     * The same proxy object is reposted each time. LiveData keeps the reference, so observers
     * receive this one object with its flags changed.
     */
    private var safeModeProxy = SafeModeProxy()

    // 实时监听输入的安全码
    init {
        // The context must be an AppCompatActivity, or the cast throws ClassCastException. The
        // observer follows the activity's lifecycle, not the dialog's.
        safeModeProxy.safeCode.observe(context as AppCompatActivity) { safeCode ->
            safeCodeTextChange(safeCode)
        }
    }

    // 安全码输入满四位时，回调通知
    private fun safeCodeTextChange(safeCode: String) {
        // The listener fires each time the value reaches exactly length 4. For example, typing
        // 1234, deleting to 123 and typing 4 again calls it twice. A fifth character does not call
        // it.
        if (safeCode.length == 4) {
            editTextListener?.onSafeCodeCompleted(safeCode)
        }
    }

    /**
     * Only showSafeModeDialog sets this. Until then the callback is skipped.
     */
    private var editTextListener: EditTextListener? = null

    override fun show() {
        super.show()
        // postValue delivers the current flags to observers later, on the main thread.
        vm.safeModeProxy.postValue(safeModeProxy)
    }

    override fun dismiss() {
        // The flags are cleared before posting so the state reflects a closed dialog. The window
        // offset is then reset before super.dismiss.
        if (safeModeProxy.visable) {
            safeModeProxy.visable = false
        }
        safeModeProxy.editTextFocus = false
        vm.safeModeProxy.postValue(safeModeProxy)
        // 重置弹框位置
        translationDialog(false)
        super.dismiss()
    }

    /**
     * 安全码弹框：安全码错误
     */
    fun showSafeCodeErrorDialog(): SafeModeDialog {
        // Input visibility and focus are cleared before the error texts are shown. Passing false
        // to setDismissAfterClick is the setting kept for both retry and cancel.
        safeModeProxy.visable = false
        safeModeProxy.editTextFocus = false
        vm.safeModeProxy.postValue(safeModeProxy)
        setIcon(R.drawable.ic_error)
        setContent(R.string.safe_mode_dialog_error_content)
        setSummary(R.string.safe_mode_dialog_error_summary)
        setPositiveBtn(R.string.retry)
        setNavigateBtn(R.string.cancel)
        setDismissAfterClick(false)
        show()
        return this
    }

    /**
     * 安全码弹框：超时
     */
    fun showSafeCodeTimeout(): SafeModeDialog {
        // This posts the same cleared state as the error dialog but uses the timeout texts.
        safeModeProxy.visable = false
        safeModeProxy.editTextFocus = false
        vm.safeModeProxy.postValue(safeModeProxy)
        setIcon(R.drawable.ic_error)
        setContent(R.string.timeout)
        setSummary(R.string.safe_timeout_summary)
        setPositiveBtn(R.string.retry)
        setNavigateBtn(R.string.cancel)
        setDismissAfterClick(false)
        show()
        return this
    }

    /**
     * 安全码弹框
     */
    fun showSafeModeDialog(listener: EditTextListener): SafeModeDialog {

        // Setting the flags and clearing the code before show means the posted proxy carries them.
        // The empty code also stops a stale four-digit value from triggering the listener.
        safeModeProxy.visable = true
        safeModeProxy.editTextFocus = true
        safeModeProxy.safeCode.postValue("")
        // Asks for the soft keyboard to stay visible for this window. If window2 is null, the call
        // is skipped.
        cusWindow.window2?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        this.editTextListener = listener
        setIcon(R.drawable.ic_waring)
        setContent(R.string.safe_mode_dialog_content)
        // The positive button is labelled cancel, and no navigate button is set in this method.
        setPositiveBtn(R.string.cancel)
        setDismissAfterClick(false)
        show()
        FridayAnalyzeProxy.onEvent("safe_mode_popup")
        return this
    }

    /**
     * Passing true moves the window up while the keyboard would cover it. Passing false restores y
     * to 0.
     */
    fun translationDialog(visible: Boolean) {
        scopeMain(vm) {
            // 以下是弹框位置的重置
            val window = cusWindow.window2

            val params = window?.attributes
            if (visible) {
                // 弹框居中时的顶部位置
                val keyboardHeight = KeyboardUtils.getKeyboardHeight(context as Activity)
                // centerY is the top of a centred dialog. For example, a 2000 screen height and a
                // 400 view height give 800. With a 1000 keyboard height, 800 < 1000, so y animates
                // to 800 - 1000 + 100 = -100 over 150 ms.
                var centerY =
                    ScreenUtil.getScreenHeight(context) / 2 - (cusWindow.view.height / 2)
                // 居中位置小于键盘高度时，以动画移动弹框
                if (centerY < keyboardHeight && params != null) {
                    val anim1 =
                        ValueAnimator.ofFloat(params.y.toFloat(), (centerY - keyboardHeight + 100).toFloat())
                    anim1.duration = 150
                    // The attributes are reassigned on every frame so the window picks up the new
                    // y.
                    anim1.addUpdateListener { valueAnimator ->
                        params.y = (valueAnimator.animatedValue as Float).toInt()
                        cusWindow.window2?.attributes = params
                    }
                    anim1.start()
                }
            } else if (params != null) {
                // 重置位置
                KeyboardUtils.resetTranslation(context, cusWindow.view)
                // Resetting y to 0 gives the next show a known starting point for the animation.
                params.y = 0
                cusWindow.window2?.attributes = params
            }
        }
    }

    interface EditTextListener {
        // 输入完成四位安全码，接口回调
        fun onSafeCodeCompleted(safeCode: String)
    }

    inner class SafeModeProxy {
        /**
         * The code starts as an empty string and is cleared again by showSafeModeDialog.
         */
        val safeCode: MutableLiveData<String> = MutableLiveData("")
        var visable: Boolean = false
        var editTextFocus: Boolean = false
    }
}
