package com.talvovan.mobile.ui.dialog

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.talvovan.mobile.ui.dialog.component.OtaDialog

class AboutDialog(context: Context) : CommonDialog(context) {
    companion object {
        private val TAG = AboutDialog::class.java.simpleName
    }

    /**
     * Created on first use, so the OTA dialog exists only after the user asks for an update check.
     */
    private val otaDialog by lazy { OtaDialog(context) }

    /**
     * 开始检查更新
     */
    fun beginCheckVersion() {
        otaDialog.beginCheckingVersion()
    }

    /**
     * 相较于其他Dialog，在show的时候需要更新当前版本信息
     */
    override fun show() {
        super.show()
        var content = context.getString(R.string.about_current_version)
        content += SystemUtil.getAppVersionName(context.applicationContext)

        // Posted after super.show(), so the version text replaces the plain label that
        // showAboutDialog set as content.
        vm.content.postValue(content)
    }

    fun showAboutDialog(): AboutDialog {
        setContent(R.string.about_current_version)
            .setIcon(R.drawable.ic_waring)
            .setSummary(R.string.about_copyright)
            .setPositiveBtn(R.string.userExperiencePlan)
            .setNavigateBtn(R.string.update_check, BtnStyle.POSITIVE)
            .setNavigateListener {
                FridayAnalyzeProxy.onEvent("click_check_update")
                beginCheckVersion()
            }
            .setDismissAfterClick()
            .setOutSideDismiss(true)
        return this
    }
}
