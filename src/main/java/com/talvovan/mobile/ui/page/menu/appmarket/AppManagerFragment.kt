/*
 * Shows the apps passed in the arguments and lets the user uninstall one after a confirmation
 * dialog. The adapter is built over mAppInfos while the data binding config is created. Confirming
 * a delete stores the row position and asks the state view model to uninstall the package. The
 * uninstall result observer then reports the removed app to the menu share view model and removes
 * its row. The left drawer is disabled while the view exists and re-enabled in onDestroy.
 */
package com.talvovan.mobile.ui.page.menu.appmarket

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.data.bean.AppInfo
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.adapter.AppManagerAdapter
import com.talvovan.mobile.ui.dialog.AppManagerDialog
import com.talvovan.mobile.ui.state.menu.appmarket.AppMarketViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import java.util.concurrent.CopyOnWriteArrayList

class AppManagerFragment : BaseFragment() {

    /**
     * Kept so the uninstall result observer can remove the deleted row.
     */
    private var mAppAdapter: AppManagerAdapter? = null

    private val mAppInfos: CopyOnWriteArrayList<AppInfo> by lazy {
        CopyOnWriteArrayList()
    }

    private lateinit var mMenuEvent: MenuShareViewModel
    private lateinit var mAppEvent: AppShareViewModel
    private lateinit var mState: AppMarketViewModel

    /**
     * Row waiting for an uninstall result, or -1 if none is waiting. Only one position is held, so
     * a second confirmation before the first result arrives overwrites it.
     */
    private var mLastUninstallPosition = -1

    private val mDialog: AppManagerDialog by lazy {
        AppManagerDialog(mActivity)
    }

    private fun getPageAdapter(): AppManagerAdapter {
        val adapter = AppManagerAdapter(mAppInfos)
        adapter.addChildClickViewIds(R.id.ivDelete)
        adapter.setOnItemChildClickListener { _, view, position ->
            FridayAnalyzeProxy.onEvent("click_delete_app")
            mDialog.showDeleteCheck().setNavigateListener {
                // The position is resolved against mAppInfos only when the user confirms, not when
                // the dialog opens.
                val packName = mAppInfos[position].packName
                RLog.d(
                    TAG, "getPageAdapter: ${view.id} , " +
                        "position: $position, packName: $packName"
                )
                if (packName.isEmpty()) {
                    ToastUtils.show(
                        requireContext(),
                        getString(R.string.delete_app_info_error)
                    )
                } else {
                    // Stored only for a non-empty package name, so a failed lookup never leaves a
                    // row marked for removal.
                    mLastUninstallPosition = position
                    mState.appInfoRequest.requestUninstallApp(packName)
                }
                FridayAnalyzeProxy.onEvent("click_delete_app_confirm")
            }.setPositiveListener {
                FridayAnalyzeProxy.onEvent("click_delete_app_cancel")
            }
        }
        mAppAdapter = adapter
        return adapter
    }

    /**
     * mState must already be set by initViewModel, and building the adapter here also assigns
     * mAppAdapter.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        // Data binding variable ids: 24 = view model, 5 = click proxy, 1 = adapter
        return DataBindingConfig(R.layout.fragment_app_manager, 24, mState)
            .addBindingParam(5, ClickProxy())
            .addBindingParam(1, getPageAdapter())
    }

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(AppMarketViewModel::class.java)
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the drawer lock set in onViewCreated.
        mAppEvent.requestSetLeftDrawerAllowed(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppEvent.requestSetLeftDrawerAllowed(false)
        arguments?.let {
            // Throws if the arguments exist but hold no APP_LIST array, and each element is cast
            // to AppInfo.
            val apps = it.getParcelableArray(APP_LIST)!!.map { app -> app as AppInfo }
            mAppInfos.addAll(apps)
        }
        mState.appInfoRequest.uninstallAppResult.observe(viewLifecycleOwner) {
            RLog.d(TAG, "uninstall result: ${it.result}")
            if (it.result as Boolean) {
                ToastUtils.show(
                    requireContext(),
                    requireContext().getString(R.string.uninstall_success)
                )
                // The entry is read before removeAt so the menu event gets the deleted app. For
                // example, confirming row 2 sends item 2, removes it, and resets the marker so a
                // repeated result removes nothing.
                if (mLastUninstallPosition >= 0) {
                    mMenuEvent.requestSetAppManagerDeleteAppInfo(mAppInfos[mLastUninstallPosition])
                    mAppAdapter?.removeAt(mLastUninstallPosition)
                    mLastUninstallPosition = -1
                }
            } else {
                ToastUtils.show(requireContext(), getString(R.string.delete_app_fail))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {
        fun back() {
            nav().navigateUp()
            FridayAnalyzeProxy.onEvent("click_app_management_back")
        }
    }

    companion object {
        private val TAG = AppManagerFragment::class.java.simpleName
        /**
         * Argument key for the AppInfo array read in onViewCreated.
         */
        const val APP_LIST = "appList"
    }
}
