/*
 * Shows the apps reported by a remote client, asks the client to open a tapped app, and leads to a
 * manager page for non-system apps. mAppInfos is the one list shared by the adapter, the click
 * handlers and the observers. mState is lateinit and is passed into getDataBindingConfig, so
 * initViewModel must run first. onViewCreated registers observers and then sends the first
 * requestAppInfos; pull-to-refresh and onResume send the same request.
 */
package com.talvovan.mobile.ui.page.menu.appmarket

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.baoyz.widget.PullRefreshLayout
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.data.response.ApiResponse
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.data.bean.AppInfo
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.adapter.AppMarketListAdapter
import com.talvovan.mobile.ui.page.menu.MenuFragmentDirections
import com.talvovan.mobile.ui.state.menu.appmarket.AppMarketViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import java.util.concurrent.CopyOnWriteArrayList

class AppMarketFragment : BaseFragment() {
    companion object {
        private val TAG = AppMarketFragment::class.java.simpleName
    }

    private lateinit var mState: AppMarketViewModel
    private lateinit var mMenuEvent: MenuShareViewModel
    /**
     * Copy-on-write, so each for loop over it walks a snapshot and does not fail if items are
     * removed during the loop.
     */
    private val mAppInfos: CopyOnWriteArrayList<AppInfo> by lazy {
        CopyOnWriteArrayList()
    }
    private var mAppAdapter: AppMarketListAdapter? = null
    /**
     * Flips on every failed response and is left alone on success: after one failure onResume
     * retries, after two failures in a row it does not.
     */
    private var mTryAgain = false

    inner class ClickProxy {
        /**
         * Only non-system apps go to the manager page; for example, 5 apps with 2 system ones give
         * an array of 3.
         */
        fun clickManager() {
            val gridItemAppInfos = ArrayList<AppInfo>()
            for (appInfo in mAppInfos) {
                if (!appInfo.isSystem) {
                    gridItemAppInfos.add(appInfo)
                }
            }
            val gridAppInfos: Array<out AppInfo> = gridItemAppInfos.toTypedArray()
            val navDirections = MenuFragmentDirections.actionMenuFragmentToAppManagerFragment(gridAppInfos)
            nav().navigate(navDirections)
            FridayAnalyzeProxy.onEvent("click_app_management")
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_app_market, 24, mState)
            .addBindingParam(5, ClickProxy())
            .addBindingParam(1, getPageAdapter())
            .addBindingParam(16, getPullRefreshListener())
    }

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(AppMarketViewModel::class.java)
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
    }

    private fun getPageAdapter(): AppMarketListAdapter {
        // The adapter is kept in mAppAdapter so the observers below can remove entries and refresh
        // rows.
        return AppMarketListAdapter(mAppInfos).apply {
            setOnItemClickListener { _, _, position ->
                RLog.d(TAG, "OnItemClick: $position")

                // The adapter position indexes mAppInfos directly, so the adapter's rows must stay
                // in step with this list.
                val appInfo = mAppInfos[position]
                if (appInfo != null) {
                    mAppAdapter?.notifyItemChanged(position) //更新列表
                    mState.appInfoRequest.requestOpenApp(appInfo.packName) //通知对端打开对应应用
                    FridayAnalyzeProxy.onEvent("app_remote_open", "app_name", appInfo.title)
                }
            }
        }.also { mAppAdapter = it }
    }

    private fun getPullRefreshListener(): PullRefreshLayout.OnRefreshListener {
        return PullRefreshLayout.OnRefreshListener {
            mState.appInfoRequest.requestAppInfos()
            RLog.d(TAG, "onRefresh")
        }
    }

    override fun onResume() {
        super.onResume()
        RLog.d(TAG, "onResume:")
        // An empty list on resume always shows the failure toast, but a new request is sent only
        // while mTryAgain is true.
        if (mAppInfos.size == 0) {
            if (mTryAgain) {
                mState.appInfoRequest.requestAppInfos()
            }
            ToastUtils.showToast(requireContext(), getString(R.string.get_app_info_fail))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mState.appInfoRequest.appInfoLiveData.observe(viewLifecycleOwner, { response: ApiResponse<Set<AppInfo>> ->
            //收到App列表后，先删除一遍已有条目
            for (i in mAppInfos.indices.reversed()) {
                // Removing from the last index down keeps the indices still to be removed valid.
                mAppAdapter?.removeAt(i)
            }
            //检查当前Client是否存在至少一个非系统应用
            val tempAppInfos = response.result
            // The first non-system app shows the manager button; nothing here hides it again, so
            // once shown it stays.
            for (appInfo in tempAppInfos) {
                if (appInfo.isSystem) {
                    continue
                }
                mState.managerBtnVisible.postValue(true)
                break
            }
            //加载列表
            if (response.responseStatus.isSuccess) {
                // Only a successful response replaces the list, and the whole adapter is refreshed
                // at once.
                mAppInfos.clear()
                mAppInfos.addAll(response.result)
                mAppAdapter?.notifyDataSetChanged()
            } else {
                mTryAgain = !mTryAgain
            }

            // Analytics run whenever a result is present, even on failure; titles go into a set,
            // so duplicate titles count once in app_list while app_count counts every app.
            response.result?.let {
                val action = "my_app_loaded"
                val params = mutableMapOf<String, Any>().apply {
                    put("app_count", it.size)
                    val list = mutableSetOf<String>().apply {
                        it.forEach { appInfo ->
                            add(appInfo.title)
                        }
                    }
                    put("app_list", list)
                }
                FridayAnalyzeProxy.onEvent(action, params)
            }

            // Hides the refresh indicator on both success and failure.
            mState.pullRefreshLayoutVisible.postValue(false)
        })
        // Sent after the observer above is registered, so the observer receives the first
        // response.
        mState.appInfoRequest.requestAppInfos()
        mState.appInfoRequest.openAppResult.observe(viewLifecycleOwner, {
            val opened = it.result
            if (opened) {
                ToastUtils.showToast(requireContext(), getString(R.string.open_app_success))
            } else {
                ToastUtils.showToast(requireContext(), getString(R.string.open_app_fail))
            }
        })
        // Removes each entry equal to the app deleted on the manager page.
        mMenuEvent.appManagerDeleteAppInfo.observe(viewLifecycleOwner, {
            for (appInfo in mAppInfos) {
                if (it == appInfo) {
                    RLog.d(TAG, "remove app: $appInfo")
                    mAppAdapter?.remove(appInfo)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
