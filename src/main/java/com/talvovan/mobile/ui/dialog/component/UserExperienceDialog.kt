/*
 * Shows a consent dialog for a user experience plan and wires its accept and decline buttons.
 * Button listeners, description text and visibility live in one UserClick held in the companion,
 * so all dialog instances share it. showDialog installs both listeners and then calls show through
 * the builder chain. show fills in the channel-specific description and posts the UserClick to the
 * view model. Accepting stores consent and enables analytics. Declining disables analytics and
 * flags the dialog to be shown again.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import android.view.View
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.utils.ChannelUtils2
import com.talvovan.mobile.ui.dialog.base.CommonDialog
import com.orhanobut.hawk.Hawk

class UserExperienceDialog(context: Context) : CommonDialog(context){

    companion object {
        private val TAG = UserExperienceDialog::class.java.simpleName
        /**
         * Shared by every instance; the listeners in it are whichever the latest showDialog call
         * installed.
         */
        var mUserClick = UserClick()
    }

    override fun dismissUI() {
        super.dismissUI()
        // Keeps the shared state consistent with the hidden UI, since show sets this to true.
        mUserClick.visible = false
    }

    class UserClick {

        var privacyListener: View.OnClickListener? = null
        var termListener: View.OnClickListener? = null
        var navigateListener: View.OnClickListener? = null
        var positiveListener: View.OnClickListener? = null
        var des: String = ""
        var visible: Boolean = false

        fun setPrivacyOnclickListener(listener: View.OnClickListener): UserClick {
            this.privacyListener = listener
            return this
        }

        fun setTermOnclickListener(listener: View.OnClickListener): UserClick {
            this.termListener = listener
            return this
        }
    }

    fun getUserClick(): UserClick = mUserClick

    override fun show() {
        super.show()
        val channel = ChannelUtils2.getChannel(context)
        // Formats the description with the current channel before posting, so observers receive
        // the text along with the visible flag.
        mUserClick.des = context.getString(R.string.userExperiencePlan_Text, channel)
        mUserClick.visible = true
        vm.userClick.postValue(mUserClick)
    }

    fun showDialog(): UserExperienceDialog {
        mUserClick.positiveListener = View.OnClickListener {
            Hawk.put("acceptExperiencePlan", true)
            Hawk.put("shouldShowExperiencePlanDialog", false)
            FridayAnalyzeProxy.setSwitch(true)
            dismiss()
            dismissUI()
            FridayAnalyzeProxy.onEvent("uxplan_click_agree")
        }
        mUserClick.navigateListener = View.OnClickListener {
            Hawk.put("acceptExperiencePlan", false)
            Hawk.put("shouldShowExperiencePlanDialog", true)
            // Declining also stores a fixed version string under the satisfaction dialog key.
            Hawk.put("hawk_current_show_satisfaction_dialog_app_version","R.5.1.31")
            FridayAnalyzeProxy.setSwitch(false)
            dismiss()
            dismissUI()
        }
        // The chain ends in show, which runs the override above and posts mUserClick.
        this.setIcon(R.drawable.ic_more_user_exp)
            .setContent(R.string.userExperiencePlan)
            .setDismissAfterClick()
            .setEnableBackKey(false)
            .show()

        return this
    }
}
