/*
 * Displays a warning-icon dialog and mirrors its visibility into a CusText holder. showTest ends
 * in the overridden show, which marks the holder visible and sets its message. dismissUI clears
 * the flag before the base dismissal runs.
 */
package com.talvovan.mobile.ui.dialog.base.cus

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class TestDialog(context: Context) : CommonDialog(context) {
    private val TAG = "TestDialog"
    private val text = CusText()

    override fun dismissUI() {
        text.visible = false
        super.dismissUI()
    }

    override fun show() {
        super.show()
        text.visible = true
        text.msg = "这是一个测试，你需要重写 dismissUI 和 show 两个方法你的自定义需要有 visible 的字段，在 dismissUI 设置为false，在show的时候设置为true"
    }

    fun showTest() {
        setIcon(R.drawable.ic_waring)
            .setContent("测试")
            .setOutSideDismiss(true)
            .show()
    }
}
