package com.talvovan.mobile.ui.page.menu.video

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.scopeDe
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.withMain
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.adapter.MediaListAdapter
import com.talvovan.mobile.ui.dialog.VideoDialog
import com.talvovan.mobile.ui.page.menu.MenuFragmentDirections
import com.talvovan.mobile.ui.state.menu.video.VideoListViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import com.orhanobut.hawk.Hawk
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay

class VideoListFragment : BaseFragment() {

    /**
     * Fragment-scoped state, set in initViewModel. The click proxy, the adapter click handler and
     * the media observer all read it, so it must be assigned before any of them run.
     */
    lateinit var mState: VideoListViewModel

    /**
     * Application-scoped model through which this page shows, hides and fills the permission tip
     * that belongs to a shared menu view.
     */
    lateinit var mMenuEvent: MenuShareViewModel

    /**
     * Kept so the item click handler and the media observer can refresh rows. It is reassigned
     * each time getPageAdapter builds a new adapter.
     */
    private var mVideoAdapter: MediaListAdapter? = null

    /**
     * Created on first use, because requireContext() needs the fragment to be attached.
     */
    private val mDialog: VideoDialog by lazy { VideoDialog(requireContext()) }

    inner class ClickProxy {
        /**
         * Re-checks permission first. With permission it opens playback directly, or, while
         * mirroring, only after the user confirms stopping the mirror. Without permission it shows
         * the storage tip and asks for the permission.
         */
        fun clickVideo() {
            checkStoragePermission()
            if (mState.storagePermissionAllow.value == true) {
                if (mState.isMirror()) {
                    mDialog.showMirrorConflict().setPositiveListener {
                        mState.stopMirror()
                        // The mirror is stopped before this block runs, and navigation inside it
                        // is switched back to the main thread.
                        scopeDe(mState) {
                            withMain { gotoPlay() }
                        }
                    }
                } else {
                    gotoPlay()
                }
            } else {
                scopeIo(mState) {
                    // Short pause before the tip is shown. The permission request below is issued
                    // without waiting for this block.
                    delay(100)
                    mMenuEvent.requestSetPermissionTipVisible(true)
                    mMenuEvent.requestSetPermissionTipContent(getString(R.string.tip_permission_external_storage))
                }
                requestPermission(PermissionHelper.STORAGE_PERMISSION)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on every resume, so a grant made in system settings reloads the list when the
        // user comes back.
        checkStoragePermission()
    }

    private fun checkStoragePermission() {
        RLog.d(TAG, "checkStoragePermission")
        val permissionAllow = PermissionHelper.isGranted(
            requireContext(),
            PermissionHelper.STORAGE_PERMISSION
        )
        if (permissionAllow) {
            permissionAllow()
        } else {
            // The persisted flag under this key follows the latest check result. A denied check
            // also swaps the placeholder image to the no-permission drawable.
            Hawk.put("hawk_storage_permission_allow", false)
            mState.imageDrawable.postValue(R.drawable.ic_no_permission)
            mState.storagePermissionAllow.postValue(false)
        }
    }

    /**
     * Shared by the resume check and the grant callback. It persists the grant, shows the progress
     * indicator and starts a video load whose result arrives through mediaInfoLiveData.
     */
    private fun permissionAllow() {
        Hawk.put("hawk_storage_permission_allow", true)
        mState.storagePermissionAllow.postValue(true)
        mState.progressVisible.postValue(true)
        mState.videoInfoRequest.requestVideos(requireContext())
    }

    private fun requestPermission(vararg permissions: Array<String>) {
        PermissionHelper.request(
            mActivity,
            object : IPermission.PermissionCallback {
                override fun onDenied(permission: List<String>?, never: Boolean) {
                    super.onDenied(permission, never)
                    RLog.d(TAG, "onDenied , permission: $permission never: $never")
                    // A null list leaves the tip as it is. Otherwise only the first denied
                    // permission decides the branch.
                    permission?.let { p ->
                        when (p[0]) {
                            PermissionHelper.STORAGE_PERMISSION[0] -> {
                                // When the user blocked future prompts, a dialog offers the app's
                                // settings page and the tip is hidden once that dialog closes. A
                                // plain denial hides the tip right away.
                                if (never) {
                                    mDialog.showPermissionDeniedForever(getString(R.string.storage))
                                        .setPositiveListener { gotoPermissionSetting(requireContext()) }
                                        .setDismissListener { mMenuEvent.requestSetPermissionTipVisible(false) }
                                } else {
                                    mMenuEvent.requestSetPermissionTipVisible(false)
                                }
                            }
                            else -> mMenuEvent.requestSetPermissionTipVisible(false)
                        }
                    }
                }

                override fun onGranted(permissions: List<String>?, all: Boolean) {
                    RLog.d(TAG, "onGranted , permission: $permissions")
                    // The tip is hidden on any grant, but the list loads only when every requested
                    // permission was granted.
                    mMenuEvent.requestSetPermissionTipVisible(false)
                    if (all) {
                        permissionAllow()
                    }
                }
            },
            *permissions
        )
    }

    /**
     * Backing list shared with the adapter by reference, so the observer changes it in place and
     * then notifies the adapter.
     */
    private val mVideoInfos: CopyOnWriteArrayList<MediaFileInfo> by lazy { CopyOnWriteArrayList() }

    private fun getPageAdapter(): MediaListAdapter {
        // Starts a load if permission is already known to be granted. This runs while the binding
        // config is being built.
        if (mState.storagePermissionAllow.value == true) {
            mState.progressVisible.postValue(true)
            mState.videoInfoRequest.requestVideos(requireContext())
        }
        val videoAdapter = MediaListAdapter(mVideoInfos)
        // A tap toggles the item and keeps selectedVideos in step. Tapping an unselected row adds
        // it, giving size 1 and enabling the mirror button. Tapping it again removes it, giving
        // size 0 and disabling the button.
        videoAdapter.setOnItemClickListener { _, _, position: Int ->
            RLog.d(TAG, "OnItemClick: $position")
            mVideoInfos[position]?.let { videoInfo ->
                videoInfo.isSelected = !videoInfo.isSelected
                if (videoInfo.isSelected) {
                    mState.selectedVideos.value?.let { it.add(videoInfo) }
                } else {
                    mState.selectedVideos.value?.let { it.remove(videoInfo) }
                }
                mState.selectedVideos.value?.let {
                    val selectedSize = it.size
                    if (selectedSize == 0) {
                        mState.videoMirrorButtonEnable.value = false
                    } else if (selectedSize > 0) {
                        mState.videoMirrorButtonEnable.value = true
                    }
                }
                // Only the tapped row is redrawn to show its new selection state.
                mVideoAdapter?.notifyItemChanged(position)
            }
        }
        mVideoAdapter = videoAdapter
        return videoAdapter
    }


    fun chooseVideo(): Intent {
        val intentToPickVideo: Intent
        // API level 30 is Android 11. Below it, a generic content chooser filtered to video MIME
        // types is used; from 30 on, a picker over the external video collection.
        val isNeedCompat = Build.VERSION.SDK_INT < 30
        if (isNeedCompat) {
            val contentIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentIntent.type = "video/*"
            intentToPickVideo = Intent.createChooser(contentIntent, null)
        } else {
            intentToPickVideo = Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
        }
        return intentToPickVideo
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.d(TAG, "onViewCreated:")
        // Every load result hides the progress indicator first, whether or not it has items.
        mState.videoInfoRequest.mediaInfoLiveData.observe(viewLifecycleOwner) { resp ->
            mState.progressVisible.postValue(false)
            val videoInfos = resp.result
            // An empty result shows the no-media image and leaves the current list and selection
            // untouched.
            if (videoInfos.size <= 0) {
                mState.hasVideoRes.postValue(false)
                mState.imageDrawable.postValue(R.drawable.ic_no_media_resource)
                return@observe
            }
            mState.hasVideoRes.postValue(true)
            // The list is replaced only when it is empty or the new result has a different size,
            // and the current selection is then cleared. A reload with the same count keeps the
            // current items and their isSelected flags.
            if (mVideoInfos.size == 0 || mVideoInfos.size != videoInfos.size) {
                mState.selectedVideos.value?.clear()
                mState.videoMirrorButtonEnable.value = false
                mVideoInfos.clear()
                mVideoInfos.addAll(videoInfos)
                mVideoAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun gotoPlay() {
        // Does nothing when the selection value is null. An empty selection still navigates, with
        // an empty array.
        val stateSelectedVideos = mState.selectedVideos.value
        if (stateSelectedVideos != null) {
            val mediaInfos: MutableList<MediaFileInfo> = mutableListOf()
            for (v in stateSelectedVideos) {
                // Each selected item is passed as its clone(), in the order the items were
                // selected rather than list order.
                mediaInfos.add(v.clone())
            }
            val direction =
                MenuFragmentDirections.actionMenuFragmentToVideoPlayFragment(mediaInfos.toTypedArray())
            nav().navigate(direction)
        }
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        // binding variable ids: 24 = state, 5 = click proxy, 1 = adapter
        return DataBindingConfig(R.layout.fragment_video_list, 24, mState)
            .addBindingParam(5, ClickProxy())
            .addBindingParam(1, getPageAdapter())
    }

    override fun initViewModel() {
        // mState must be set before getDataBindingConfig runs, since that method reads it and
        // getPageAdapter uses it.
        mState = getFragmentScopeViewModel(VideoListViewModel::class.java)
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
    }

    companion object {
        /**
         * Log tag for the RLog calls in this fragment.
         */
        private val TAG = VideoListFragment::class.java.simpleName
    }
}
