/*
 * Builds the address of the terms or privacy document the caller asked for and posts it to
 * mState.stringUrl. onViewCreated reads the user type from the arguments, picks a URL prefix by
 * channel and starts observing the view model's country-code result. onResume then asks that
 * request for the country code. Each result becomes prefix plus code plus a customer suffix, or
 * NET_REQUEST_ERROR when the lookup failed. mPreUrl must be chosen before a result is handled, and
 * the onViewCreated-then-onResume order provides that.
 */
package com.talvovan.mobile.ui.page.more

import android.os.Bundle
import android.view.View

import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.utils.ChannelUtils2
import com.talvovan.mobile.ui.state.more.UserExperienceFragmentViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig

/**
 * 用户体验界面
 */
class UserExperienceFragment : BaseFragment() {

    companion object {

        private val TAG = UserExperienceFragment::class.java.simpleName

        //获取用户所选服务类型的参数
        const val USER_TYPE = "userType"

        /**
         * Value 0 is also what the arguments yield when USER_TYPE is absent, so a missing argument
         * selects terms.
         */
        const val USER_TYPE_DEFAULT = 0

        const val USER_TYPE_PRIVACY = 1

        //服务协议、隐私协议地址前缀
        private val MAXHUB_PREURL_TERMS = System.getProperty("screenshare.legal.url", "https://share.example") + "/protocol/useragreement/v1.0.0/partner/cn.html?countrycode="
        /**
         * Like the terms prefix above it, each prefix reads its base from a system property with a
         * fallback and ends in countrycode=, so the code is appended directly. The two privacy
         * prefixes are identical strings.
         */
        private val MAXHUB_PREURL_PRIVACY = System.getProperty("screenshare.legal.url", "https://share.example") + "/protocol/mobileclient/privacy/v1.0.0/?countrycode="
        private val NEUTRAL_PREURL_TERMS = System.getProperty("screenshare.legal.url", "https://share.example") + "/protocol/useragreement/v1.0.0/neutral/cn.html?countrycode="
        private val NEUTRAL_PREURL_PRIVACY = System.getProperty("screenshare.legal.url", "https://share.example") + "/protocol/mobileclient/privacy/v1.0.0/?countrycode="
        //获取用户区域码地址
        private val MENGYOU_LOCATION_URL = System.getProperty("screenshare.location.url", "http://location.example/ip/")
        //请求网络失败默认取
        const val NET_REQUEST_ERROR = "-1"
        //1：隐私声明协议；0：服务条款协议
        private const val SERVICE_PRIVACY = 1
        private const val SERVICE_TERMS_INT = 0
        //渠道项目自定义标识符
        const val CUSTOM_TYPE_MAXHUB = "maxhub"
        const val CUSTOM_TYPE_EXCEED = "talvovan"
    }

    private lateinit var mState: UserExperienceFragmentViewModel

    /**
     * Stays USER_TYPE_DEFAULT when the fragment has no arguments.
     */
    private var mUserType: Int = USER_TYPE_DEFAULT

    /**
     * Empty until onViewCreated. It stays empty for a user type other than 0 or 1, and the posted
     * URL then begins with the country code itself.
     */
    private var mPreUrl: String = ""

    private fun onFetchLocationUrlResult(countryBitCode: String) {
        // On failure the sentinel "-1" is posted as-is, with no prefix or customer suffix.
        if (countryBitCode == NET_REQUEST_ERROR) {
            mState.stringUrl.postValue(NET_REQUEST_ERROR)
        } else {
            var customer: String
            // For country code XX, a channel other than talvovan gives
            // "...countrycode=XX&customer=maxhub", and talvovan gives
            // "...countrycode=XX&customer=".
            customer = if (ChannelUtils2.getChannelType(activity) == CUSTOM_TYPE_EXCEED) {
                ""
            } else {
                CUSTOM_TYPE_MAXHUB
            }
            // postValue can be called from any thread and delivers on the main thread; if several
            // posts come before delivery, only the last is seen.
            mState.stringUrl.postValue("$mPreUrl$countryBitCode&customer=$customer")
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // 24: state view model variable
        return DataBindingConfig(R.layout.fragment_user_experience, 24, mState)
            .addBindingParam(BR.click, ClickProxy())
    }

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(UserExperienceFragmentViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        //只负责请求地址，数据保存在ViewModel，并在onChange里做事件分发
        mState.userLocationRequest.requestCountryBitCode(MENGYOU_LOCATION_URL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            //获取所选的协议类型：服务条款或隐私声明
            mUserType = it.getInt(USER_TYPE)
        }
        if (mUserType == USER_TYPE_DEFAULT) {
            mPreUrl =
                if (ChannelUtils2.isGoogleChannel() || ChannelUtils2.isMaxhubChannel()) {
                    MAXHUB_PREURL_TERMS
                } else {
                    NEUTRAL_PREURL_TERMS
                }
        } else if (mUserType == USER_TYPE_PRIVACY) {
            mPreUrl =
                if (ChannelUtils2.isGoogleChannel() || ChannelUtils2.isMaxhubChannel()) {
                    MAXHUB_PREURL_PRIVACY
                } else {
                    NEUTRAL_PREURL_PRIVACY
                }
        }
        // The observer is bound to the view lifecycle, so results still reach
        // onFetchLocationUrlResult while the fragment is paused and stop when the view is destroyed.
        mState.userLocationRequest.countryBitCodeLiveData.observe(viewLifecycleOwner) {
            // Any unsuccessful response is mapped to NET_REQUEST_ERROR. A successful result whose
            // value is "-1" is treated the same way inside onFetchLocationUrlResult.
            if (it.responseStatus.isSuccess()) {
                onFetchLocationUrlResult(it.result)
            } else {
                onFetchLocationUrlResult(NET_REQUEST_ERROR)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {

        fun back() {
            // Leaves this screen by navigating up through the fragment's NavController.
            nav().navigateUp()
        }

    }
}
