/*
 * Builds the do-not-disturb prompts on one CommonDialog instance, calling its setters as separate
 * statements before show. The permission-denied variant also reports an analytics event.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.ui.dialog.base.CommonDialog

/**
 * 类名称：开启勿扰模式弹窗<p>
 *
 */
class DNDModeDialog(context: Context) : CommonDialog(context) {
    /**
     * 开启勿扰模式弹窗
     */
    fun showOpenDndModeDialog(): DNDModeDialog {
        // Neither the open nor the cancel button gets a listener here, and dismiss-after-click is
        // off.
        setIcon(R.drawable.ic_question_mark)
        setContent(R.string.dnd_mode_content)
        setSummary(R.string.dnd_mode_summary)
        setPositiveBtn(R.string.open_text)
        setNavigateBtn(R.string.cancel)
        setDismissAfterClick(false)
        show()
        return this
    }

    /**
     * 开启勿扰模式失败弹窗
     */
    fun showOpenDndModeFailDialog(): DNDModeDialog {
        // OK closes the dialog through its own listener, since dismiss-after-click is off.
        setIcon(R.drawable.ic_error)
        setContent(R.string.open_fail_text)
        setSummary(R.string.dnd_mode_open_fail_summary)
        setPositiveBtn(R.string.ok)
        setPositiveListener { dismiss() }
        setDismissAfterClick(false)
        show()
        return this
    }

    /**
     * 显示无权限弹窗
     * 顺便记录事件
     */
    fun showRequestDeniedDialog(): DNDModeDialog {
        setIcon(R.drawable.ic_error)
        setContent(R.string.request_denied_content)
        setSummary(R.string.request_denied_summary)
        setPositiveBtn(R.string.ok)
        setPositiveListener { dismiss() }
        setDismissAfterClick(false)
        show()
        // The event is sent after show, once per call, with the fixed key dnd_refuse.
        FridayAnalyzeProxy.onEvent("dnd_refuse")
        return this
    }
}
