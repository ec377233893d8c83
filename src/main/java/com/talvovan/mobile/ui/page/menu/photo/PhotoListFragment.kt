/*
 * Shows the device's photos in a selectable grid, loads them only once storage permission is
 * granted, and passes copies of the chosen photos to a play screen. onResume checks the
 * permission, and when it is granted permissionAllow starts requestPhotos. The results arrive
 * through the mediaInfoLiveData observer, which refills mInfos, the same list the adapter
 * displays. Item clicks toggle each item's isSelected flag and keep selectedPhotos and the mirror
 * button's enabled state in step. ClickProxy.clickShare either requests permission or navigates,
 * first stopping an active mirror after the user confirms in a dialog.
 */
package com.talvovan.mobile.ui.page.menu.photo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.scopeDe
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.withMain
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.adapter.MediaListAdapter
import com.talvovan.mobile.ui.dialog.PhotoDialog
import com.talvovan.mobile.ui.page.menu.MenuFragmentDirections
import com.talvovan.mobile.ui.state.menu.photo.PhotoListViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import com.orhanobut.hawk.Hawk
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay

class PhotoListFragment : BaseFragment() {

    companion object {
        private val TAG = PhotoListFragment::class.java.simpleName
    }

    lateinit var mState: PhotoListViewModel
    lateinit var mMenuEvent: MenuShareViewModel

    /**
     * The adapter holds this instance by reference, so the observer replaces its contents in place
     * and then notifies the adapter instead of creating a new list.
     */
    private val mInfos by lazy {
        CopyOnWriteArrayList<MediaFileInfo>()
    }

    /**
     * Created on first use, because it needs an attached context.
     */
    private val mDialog: PhotoDialog by lazy {
        PhotoDialog(requireContext())
    }

    /**
     * Assigned in getPageAdapter so the observer and the click listener can notify the same
     * adapter that the binding uses.
     */
    private var mAdapter: MediaListAdapter? = null

    override fun getDataBindingConfig(): DataBindingConfig {

        // mState must already be set by initViewModel here. Building the adapter can also start a
        // photo request as a side effect.
        return DataBindingConfig(R.layout.fragment_photo_list, BR.viewModel, mState)
            .addBindingParam(BR.click, ClickProxy())
            .addBindingParam(BR.adapter, getPageAdapter())
    }

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(PhotoListViewModel::class.java)
        // The menu event model is application scoped, so the permission tip it controls is shared
        // beyond this fragment.
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so photos load after the user grants access in system
        // settings and comes back.
        checkStoragePermission()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.d(TAG, "onViewCreated:")
        mState.photoInfoRequest.mediaInfoLiveData.observe(viewLifecycleOwner) {
            // The spinner is hidden whether or not any photos were found.
            mState.progressVisible.postValue(false)
            if (it.result.size > 0) {
                mState.hasVideoRes.postValue(true)

                //比较视图列表数量是否有变化，需更新视图
                if (mInfos.size == 0 || mInfos.size != it.result.size) {
                    // The list is replaced only when the count differs. For example, 12 old and 12
                    // new items leave the grid untouched, while 13 new items clear the selection,
                    // disable the button and reload. The selection has to be cleared because the
                    // old selected objects are discarded.
                    mState.selectedPhotos.value?.clear()
                    mState.photoMirrorButtonEnable.value = false
                    mInfos.clear()
                    mInfos.addAll(it.result as ArrayList<MediaFileInfo>)
                    mAdapter?.notifyDataSetChanged()
                }
            } else {
                // With an empty result the placeholder image is shown, but mInfos keeps its
                // previous contents.
                mState.hasVideoRes.postValue(false)
                mState.imageDrawable.postValue(R.drawable.ic_no_media_resource)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only reads the permission state and never asks for it. On denial it stores false and shows
     * the no-permission image. The actual request happens only from clickShare.
     */
    private fun checkStoragePermission() {
        RLog.d(TAG, "checkStoragePermission")

        //读取相册权限
        when (
            PermissionHelper.isGranted(
                requireContext(),
                PermissionHelper.STORAGE_PERMISSION
            )
        ) {
            true -> {
                permissionAllow()
            }
            else -> {
                //权限不开
                Hawk.put("hawk_storage_permission_allow", false)
                //展示该开启权限了图片资源
                mState.imageDrawable.postValue(R.drawable.ic_no_permission)
                mState.storagePermissionAllow.postValue(false)
            }
        }
    }

    private fun getPageAdapter(): MediaListAdapter {
        // Loading starts here only if the flag already holds true at binding time. Otherwise the
        // check in onResume starts it.
        mState.storagePermissionAllow.value?.let {
            if (it) {
                //展示加载动画
                mState.progressVisible.postValue(true)
                mState.photoInfoRequest.requestPhotos(requireContext())
            }
        }

        //设置Adapter
        val adapter = MediaListAdapter(mInfos)
        adapter.setOnItemClickListener { _, _, position ->
            RLog.d(TAG, "OnItemClick: $position")

            // The position indexes mInfos directly, the same list the adapter shows.
            val info = mInfos[position]
            info?.let {
                // The flag is toggled on the shared object, so selectedPhotos holds the same
                // instances the grid displays.
                it.isSelected = !it.isSelected
                //控制选中集合数量
                if (it.isSelected) {
                    mState.selectedPhotos.value?.add(it)
                } else {
                    mState.selectedPhotos.value?.remove(it)
                }

                //获取选中的集合数量
                mState.selectedPhotos.value?.let { list ->
                    when {
                        // The button is enabled exactly when at least one photo is selected. For
                        // example, selecting two photos and then deselecting one leaves a size of
                        // 1, and the button stays enabled.
                        list.size == 0 -> mState.photoMirrorButtonEnable.value = false
                        list.size > 0 -> mState.photoMirrorButtonEnable.value = true
                    }
                }

                // Only the clicked cell is redrawn.
                mAdapter?.notifyItemChanged(position)
            }
        }

        mAdapter = adapter
        return adapter
    }

    private fun gotoPlay() {
        //数据深拷贝
        mState.selectedPhotos.value?.let {

            // Each selected item is cloned, so later selection toggles in this grid do not change
            // the objects handed to the play screen.
            val selectedPic = ArrayList<MediaFileInfo>()
            it.forEach { info ->
                selectedPic.add(info.clone())
            }

            // The event is logged only for a non-empty selection. For example, 1 photo gives
            // "single" with m_count 1, and 3 photos give "plural" with m_count 3.
            if (selectedPic.isNotEmpty()) {
                val size = selectedPic.size
                val params = HashMap<String, Any>()
                when {

                    size == 1 -> params["picture_type"] = "single"
                    size > 1 -> params["picture_type"] = "plural"
                }
                params["m_count"] = size
                FridayAnalyzeProxy.onEvent("app_picture", params)
            }

            // Navigation still happens when the selection is empty, in which case it passes an
            // empty array.
            val action = MenuFragmentDirections
                .actionMenuFragmentToPhotoPlayFragment(selectedPic.toTypedArray())
            nav().navigate(action)
        }
    }

    /**
     * 当用户同意文件读取权限时执行，用于允许用户选择图片文件
     */
    private fun permissionAllow() {
        // Persists the granted state, shows the spinner and starts loading. The observer in
        // onViewCreated handles the result.
        Hawk.put("hawk_storage_permission_allow", true)
        mState.storagePermissionAllow.postValue(true)
        mState.progressVisible.postValue(true)
        // 请求已授予读取存储权限，允许用户选择图片文件
        mState.photoInfoRequest.requestPhotos(requireContext())
    }


    /**
     * 申请权限操作
     */
    private fun requestPermission(vararg permission: Array<String>) {
        PermissionHelper.request(mActivity, object : IPermission.PermissionCallback {
            // Granting always hides the tip, but photos load only when every requested permission
            // was granted.
            override fun onGranted(permissions: List<String>?, all: Boolean) {
                RLog.d(TAG, "onGranted , permission: $permissions")
                mMenuEvent.requestSetPermissionTipVisible(false)
                if (all) {
                    //当用户同意文件读取权限时执行，用于允许用户选择图片文件
                    permissionAllow()
                }
            }

            override fun onDenied(permissions: List<String>?, never: Boolean) {
                super.onDenied(permissions, never)
                RLog.d(TAG, "onDenied , permission: $permissions never: $never")

                // Only the first denied permission is examined. A permanent denial of the first
                // storage permission opens a dialog leading to system settings. Every other case
                // just hides the tip.
                permissions?.let { permArray ->
                    when (permArray[0]) {
                        PermissionHelper.STORAGE_PERMISSION[0] -> {
                            when (never) {
                                true -> {
                                    mDialog.showPermissionDeniedForever(getString(R.string.storage))
                                        .setPositiveListener {
                                            requireContext().gotoPermissionSetting()
                                        }.setDismissListener {
                                            mMenuEvent.requestSetPermissionTipVisible(false)
                                        }
                                }
                                else -> {
                                    mMenuEvent.requestSetPermissionTipVisible(false)
                                }
                            }
                        }
                        else -> mMenuEvent.requestSetPermissionTipVisible(false)
                    }
                }
            }
        }, *permission)
    }


    /**
     * Bound into the layout as BR.click, so the layout calls clickShare.
     */
    inner class ClickProxy {

        fun clickShare() {
            // Refreshes the permission state before the flag is read.
            checkStoragePermission()
            if (mState.storagePermissionAllow.value == true) {

                if (mState.isMirror()) {
                    // While mirroring is active, the user must confirm. The positive action stops
                    // the mirror, then navigates inside mState.scopeDe, switching to the main
                    // thread with withMain because navigation must run there.
                    mDialog.showMirrorConflict().setPositiveListener {
                        mState.stopMirror()
                        mState.scopeDe {
                            withMain {
                                gotoPlay()
                            }
                        }
                    }
                } else {
                    gotoPlay()
                }

            } else {
                // The tip is shown after 100 ms in mState.scopeIo, while the permission request
                // below starts without waiting for it.
                mState.scopeIo {
                    delay(100)
                    mMenuEvent.requestSetPermissionTipVisible(true)
                    mMenuEvent.requestSetPermissionTipContent(getString(R.string.tip_permission_external_storage))
                }
                requestPermission(PermissionHelper.STORAGE_PERMISSION)
            }
        }
    }
}
