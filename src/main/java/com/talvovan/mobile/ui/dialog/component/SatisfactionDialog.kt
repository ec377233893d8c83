/*
 * Shows a satisfaction survey dialog that takes a score from 1 to 10 and free-text feedback, then
 * reports them as an analytics event. Its init blocks post a ClickProxy and a SatisfactionHelper
 * to the shared view model. The helper's adapter records the chosen item and its text watcher
 * records the feedback. ClickProxy's submit reads both when building the event. Showing and
 * dismissing toggle the view model's visibility flag, and dismissing also moves the window back
 * and hides the keyboard.
 */
package com.talvovan.mobile.ui.dialog.component

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.Editable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.ScreenUtil
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.data.bean.SatisfactionInfo
import com.talvovan.mobile.ui.adapter.SatisfactionAdapter
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class SatisfactionDialog(context: Context) : CommonDialog(context) {

    companion object {
        private val TAG = SatisfactionDialog::class.java.simpleName
    }

    /**
     * Ten score items built in init; selection state lives in each item's selected flag and in
     * currentSelectedPosition.
     */
    private val list = arrayListOf<SatisfactionInfo>()

    /**
     * Index into list of the selected item, -1 while nothing has been picked; submitting in that
     * state reports a score of 0.
     */
    private var currentSelectedPosition = -1
    private var feelingText = ""
        init {
            vm.satisfactionClickProxy.postValue(ClickProxy())
            vm.satisfactionHelper.postValue(SatisfactionHelper())
        }

    init {
        // Range 1 until 11 gives ten items numbered 1 to 10, so list index n holds score n+1.
        for (index in 1 until 11) {
            list.add(SatisfactionInfo(index, false))
        }
    }

    override fun dismiss() {
        vm.satisfactionVisible.postValue(false)
        // Resets the window offset and hides the keyboard so a dismissed dialog does not leave
        // them shifted or open.
        onSatisfactionSoftInputVisibleChange(false)
        super.dismiss()
    }

    // Moves the dialog up while the soft input is shown and back down when it is hidden
    fun onSatisfactionSoftInputVisibleChange(visible: Boolean) {
        RLog.d(TAG,"setSoftInputVisible")
        scopeMain(vm) {
            var softInputHeight = 0
            var statusBarHeight = 0
            var satisfactionContainerHeight = 0
            var yOffset = 0
            val window = cusWindow.window2
            val attributes = window?.attributes
            if (visible) {
                softInputHeight = KeyboardUtils.getSoftInputHeight(context as Activity)
                // Despite its name, this holds the value from ScreenUtil.getScreenHeight.
                statusBarHeight = ScreenUtil.getScreenHeight(context)
                satisfactionContainerHeight = cusWindow.view.height
                // Gap below a centered dialog, e.g. screen 2000 and dialog 800 give 600; with a
                // 900 keyboard the window animates to 600-900+100 = -200.
                yOffset = statusBarHeight / 2 - satisfactionContainerHeight / 2
                if (yOffset < softInputHeight) {
                    if (attributes != null) {
                        val animator = ValueAnimator.ofFloat(
                            attributes.y.toFloat(),
                            (yOffset - softInputHeight  + 100).toFloat()
                        )
                        animator.duration = 150
                        animator.addUpdateListener { animation ->
                            attributes.y = (animation.animatedValue as Float).toInt()
                            // The same attributes object is mutated each frame and must be
                            // reassigned for the window to apply the new y.
                            cusWindow.window2?.attributes = attributes
                        }
                       animator.start()
                    }
                }
            } else {
                if (attributes != null) {
                    // Focus is cleared before hiding the keyboard so the input field does not keep
                    // it open.
                    cusWindow.view.clearFocus()
                    KeyboardUtils.hideSoftInput(context, cusWindow.view)
                    val animator = ValueAnimator.ofFloat(
                        attributes.y.toFloat(),
                        0f
                    )
                    animator.duration = 150
                    animator.addUpdateListener { animation ->
                        attributes.y = (animation.animatedValue as Float).toInt()
                        cusWindow.window2?.attributes = attributes
                    }
                    animator.start()
                }
            }
        }
    }

    override fun show() {
        super.show()
        FridayAnalyzeProxy.onEvent("pop_experience_score")
        vm.satisfactionVisible.postValue(true)
    }

    fun showSatisfactionDialog(): SatisfactionDialog {
        show()
       return this
    }

    inner class ClickProxy {

        fun clickClose() {
            RLog.d(TAG,"clickClose:")
            dismiss()
        }

        fun clickSubmit() {
            RLog.d(TAG,"clickSubmit:")
            val map = HashMap<String, Any>()
            // Converts the zero-based list index back to the 1–10 score.
            map["nps_score"] = currentSelectedPosition + 1
            map["nps_detail"] = feelingText
            FridayAnalyzeProxy.onEvent("experience_score", map)
            dismiss()
        }

    }

    inner class SatisfactionHelper {
        fun afterTextChanged(s: Editable?) {
            RLog.d(TAG,"afterTextChanged : $s")
            // Posts the counter text such as "37/400"; a null Editable counts as 0 characters.
            vm.satisfactionInputCountText.postValue("${s?.length ?: 0}/400")
            feelingText = s.toString()
        }

        fun getAdapter(): BaseQuickAdapter<SatisfactionInfo, BaseViewHolder> {
            return SatisfactionAdapter(list).apply {
                setOnItemClickListener { adapter, _, position ->
                    vm.satisfactionSubmitEnable.postValue(true)
                    // Clears the earlier choice first so only one item stays selected; tapping the
                    // same item clears and reselects it.
                    if(currentSelectedPosition != -1) {
                        list[currentSelectedPosition].selected = false
                        adapter.notifyItemChanged(currentSelectedPosition)
                    }
                    list[position].selected = true
                    adapter.notifyItemChanged(position)
                    currentSelectedPosition = position
                }
            }
        }
    }
}
