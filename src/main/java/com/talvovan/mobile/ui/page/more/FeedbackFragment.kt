package com.talvovan.mobile.ui.page.more

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.bugreport.ReportInfo
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.app.App
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.common.utils.ChannelUtils2
import com.talvovan.mobile.common.utils.DeviceUtils
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.ui.adapter.SpinnerArrayAdapter
import com.talvovan.mobile.ui.dialog.component.FeedbackDialog
import com.talvovan.mobile.ui.state.more.FeedbackViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import java.util.HashMap
import java.util.Locale

class FeedbackFragment : BaseFragment() {
    internal lateinit var mState : FeedbackViewModel
    private lateinit var mAppEvent: AppShareViewModel
    private lateinit var mTypeArray: Array<String>

    private val dialog: FeedbackDialog by lazy {
        FeedbackDialog(mActivity)
    }

    private fun handleSoftInputEvent(visible: Boolean) {
        val rootView = view ?: return
        if (visible) {
            val s = rootView.findViewById<ScrollView>(R.id.scrollview)
            val p = rootView.findViewById<ConstraintLayout>(R.id.feedbackMainLayout)
            val c = rootView.findViewById<ConstraintLayout>(R.id.contentLayout)
            // Worked example: parent height 2000, scroll view height 1200 and content top 300 give
            // t = 500; with a screen height of 2200 the view moves up by 1700.
            val t = p.height - (s.height + c.top)
            val h: Int = KeyboardUtils.getScreenHeight( activity)
            // Cancel any running animation first so it cannot overwrite the new target offset.
            rootView.animate().cancel()
            rootView.animate().translationY(-(h - t).toFloat()).setDuration(150).start()
        } else {
            // The view is restored only when it was shifted more than 200 px up; smaller offsets
            // stay as they are.
            if (rootView.translationY < -200) {
                rootView.animate().cancel()
                rootView.animate().translationY(0f).setDuration(300).start()
            }
        }
    }

    inner class ClickProxy {
        fun back() {
            nav().navigateUp()
        }

        fun submit() {
            postCommit()
        }
    }

    internal fun postCommit() {
        RLog.i(TAG, "postCommit")
        // A null spinner index yields an empty type, which stops the submission below.
        val type = mState.typeSeq.value?.let { mTypeArray[it] } ?: ""
        val description = mState.description.value ?: ""
        // Nothing is shown or sent while either field is empty.
        if (type.isEmpty() || description.isEmpty()) {
            RLog.w(TAG,
                "postCommit: type or description is empty, type = $type, description = $description")
            return
        }
        // Dismissing the dialog by any path cancels the pending request.
        dialog.showSubmitting().setDismissListener {
            mState.sundayRequest.cancel()
        }
        scopeIo(mState) {
            // The first matching channel wins; anything else is reported as "unknown".
            val channel: String = when {
                ChannelUtils2.isMaxhubChannel() -> "MaxhubMobile"
                ChannelUtils2.isNeutralChannel() -> "TalvoVan"
                ChannelUtils2.isGoogleChannel() -> "GoogleMaxhubMobile"
                else -> "unknown"
            }
            val info = ReportInfo(channel, type)
            //常规信息，一般模式：key-value 的 String-Object 映射
            val extraInfo: MutableMap<String, Any> = HashMap(1)
            extraInfo["problem description"] = description
            info.extraInfo = extraInfo
            // A null switch value sends no log.
            info.hasLog = (mState.uploadLog.value ?: false)
            extraInfo.clear()
            extraInfo["type"] = type
            extraInfo["usrName"] = mState.name.value ?: ""
            extraInfo["usrPhone"] = mState.phoneNumber.value ?: ""
            extraInfo["version"] = "R.5.1.31"
            extraInfo["sysName"] = Build.MODEL
            extraInfo["sysVersion"] = Build.VERSION.RELEASE
            extraInfo["sysLang"] = Locale.getDefault().language
            extraInfo["devName"] = Build.DEVICE
            extraInfo["devRom"] = DeviceUtils.getRomInfo()
            extraInfo["devId"] = DeviceUtils.getAndroidID(applicationContext)
            extraInfo["appName"] = App.context.packageName
            extraInfo["devMac"] = DeviceUtils.getMacAddressByWifiInfo(applicationContext)
            info.reportInfo = extraInfo
            mState.sundayRequest.requestSubmission(requireContext(), info)
        }
    }

    private fun showSubmitFailure() {
        scopeMain(mState) {
            dialog.showFail().setPositiveListener {
                // Retrying dismisses after 50 ms and reruns postCommit, so the empty-field check
                // applies again.
                dialog.setDelayDismiss(50) { postCommit() }
            }.setNavigateListener {
                dialog.dismiss()
            }.setDismissListener {
            }
        }
    }

    private fun showSubmitSuccess() {
        scopeMain(mState) {
            dialog.showSuccess().setPositiveListener {
                dialog.dismiss()
            }.setDismissListener {
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_feedback, 24, mState)
            .addBindingParam(5, ClickProxy())
            .addBindingParam(19, SpinnerArrayAdapter(requireContext(), mTypeArray))
    }

    override fun initViewModel() {
        // These must be set before getDataBindingConfig runs, since reading an unset lateinit
        // property throws.
        mState = getFragmentScopeViewModel(FeedbackViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
        mTypeArray = resources.getStringArray(R.array.feedback_issue_type_array)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mState.sundayRequest.submitResultLiveData.observe(viewLifecycleOwner) { response: ApiResponse<Boolean?> ->
            if (response.result!!) {
                showSubmitSuccess()
                FridayAnalyzeProxy.onEvent("feedback_click_submit",
                    "m_result",
                    "success")
            } else {
                showSubmitFailure()
                FridayAnalyzeProxy.onEvent("feedback_click_submit",
                    "m_result",
                    "false")
            }
        }

        // Each change of the switch records one analytics event; a null value throws.
        mState.uploadLog.observe(viewLifecycleOwner) { upload: Boolean? ->
            FridayAnalyzeProxy.onEvent(
                "feedback_click_upload_log",
                "switch",
                if (upload!!) "on" else "off")
        }
        mAppEvent.isSoftInputVisible.observe(viewLifecycleOwner) { visible: Boolean? ->
            RLog.d(TAG, "onViewCreated: isSoftInputVisible: $visible")
            // A null visibility value throws instead of being ignored.
            handleSoftInputEvent(visible!!)
        }
        RLog.d(TAG, "onViewCreated:")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = FeedbackFragment::class.java.simpleName
    }
}
