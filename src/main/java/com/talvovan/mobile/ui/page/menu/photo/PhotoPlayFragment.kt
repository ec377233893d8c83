/*
 * Lets the user page through a list of photos passed in the fragment arguments and casts the
 * selected one through the photo cast manager, showing waiting, failure and denial dialogs as
 * results arrive. The view model must exist before the binding config is built. The binding config
 * is built before onViewCreated fills the shared list, registers the listener and starts playback
 * at index 0. Zoom state flows both ways: local gestures are sent to the receiver, and scale
 * reports from the receiver are posted into the view model.
 */
package com.talvovan.mobile.ui.page.menu.photo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.photo.PhotoCastManager
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.WindowUtils
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.ui.adapter.MediaPlayAdapter
import com.talvovan.mobile.ui.dialog.PhotoDialog
import com.talvovan.mobile.ui.page.common.CenterLayoutManager
import com.talvovan.mobile.ui.state.menu.photo.PhotoPlayViewModel
import com.talvovan.mobile.ui.view.ZoomImageView
import com.kunminx.architecture.ui.page.DataBindingConfig

class PhotoPlayFragment : BaseFragment() {
    private lateinit var mAppEvent: AppShareViewModel
    private lateinit var mState: PhotoPlayViewModel

    /**
     * adapter
     */
    private var mAdapter: MediaPlayAdapter? = null

    /**
     * 用于展示播放中
     *
     */
    private val mDialog by lazy { PhotoDialog(requireContext()) }

    /**
     * 逻辑层的监听器
     *
     */
    private val mListener by lazy {
        // Callbacks may arrive off the main thread, so dialog work is routed through scopeMain,
        // and view-model writes use postValue rather than setValue.
        object : PhotoCastManager.OnPhotoCastManagerListener {
            override fun onSessionAuditError() {
                scopeMain(mState) {
                    mDialog.showOpenDndModeFailDialog()
                }
            }

            override fun onRequestDenied() {
                scopeMain(mState) {
                    mDialog.showRequestDeniedDialog()
                }
            }

            /**
             * The reported limit is ignored here; going out of range shows the same failure dialog
             * as any other photo failure.
             */
            override fun onOutOfRange(limit: Int) {
                onMediaFail()
            }

            override fun onPhotoFail() {
                onMediaFail()
            }

            override fun onPhotoSuccess() {
                dismissDialog()
            }

            override fun onExit() {
            }

            /**
             * These values are only stored here; this method sends nothing back to the manager.
             */
            override fun onScale(scale: Double, centerX: Double, centerY: Double) {
                mState.zoomImageScale.postValue(scale)
                mState.zoomImageCenterX.postValue(centerX)
                mState.zoomImageScaleY.postValue(centerY)
            }
        }
    }

    /**
     * ZoomImageView 的缩放监听器
     *
     */
    private val mZoomImageScaleListener by lazy {
        object : ZoomImageView.ScaleListener {
            override fun onScale(centerX: Double, centerY: Double, scale: Double) {
                /**
                 * 缩放数据尚未初始化（-1）时先写入数据，再通过 request 通知外部更改
                 *
                 */
                if (mState.zoomImageScale.value == -1.0
                    || mState.zoomImageCenterX.value == -1.0
                    || mState.zoomImageScaleY.value == -1.0
                ) {
                    // Seeds the state only while any of the three values is still at its -1
                    // default; once all three are set, local gestures leave them unchanged.
                    mState.zoomImageScale.postValue(scale)
                    mState.zoomImageCenterX.postValue(centerX)
                    mState.zoomImageScaleY.postValue(centerY)
                }
                // Every local gesture is forwarded, whether or not the state was just seeded.
                mState.photoManager.requestPhotoScaleChange(
                    scale,
                    centerX,
                    centerY
                )
            }

            override fun onScaleEnd() {
            }
        }
    }

    companion object {
        private val TAG = PhotoPlayFragment::class.java.simpleName
        const val PLAY_LIST = "playList"
    }

    private fun dismissDialog() {
        scopeMain(mState) {
            mDialog.dismiss()
        }
    }

    /**
     * The failure dialog closes itself on the positive click and only dismisses; it does not stop
     * the cast.
     */
    private fun onMediaFail() {
        scopeMain(mState) {
            mDialog.showFail()
                .setDismissAfterClick()
                .setPositiveListener {
                    mDialog.dismiss()
                }
        }
    }

    /**
     * 按照索引位置开始播放
     *
     * @param position
     */
    @Suppress("UNCHECKED_CAST")
    private fun onPlayByPosition(position: Int) {
        // If the list LiveData is null, nothing is selected or cast. The position must be a valid
        // index into that list.
        mState.playListInfos.value?.let {
            val list = it as ArrayList<MediaFileInfo>

            // Inside this lambda, position is the previously played index. Its highlight is
            // cleared before the new one is set, so only one item stays selected.
            mState.currentPlayPosition.value?.let { position ->
                list[position].isSelected = false
                mAdapter?.notifyItemChanged(position)
            }
            // postValue is asynchronous, so currentPlayPosition may still read the old index until
            // the main thread applies it.
            mState.currentPlayPosition.postValue(position)
            mState.currentPlayUri.postValue(list[position].uri)
            list[position].isSelected = true
            mAdapter?.notifyItemChanged(position)
            // window端切换逻辑，需要先关闭
            if (mState.deviceInfoManager.isWindowOs()) {
                // On a Windows receiver, the current photo is closed before the next one is
                // requested.
                mState.photoManager.exitPhotoBrowse()
            }
            mState.photoManager.requestPhotoShow(list[position])
            // Shows a waiting dialog whose positive button cancels by calling exitPhotoBrowse.
            // onPhotoSuccess dismisses it, and a failure swaps it for the failure dialog.
            scopeMain(mState) {
                mDialog.showWaiting()
                    .setPositiveListener {
                        mState.photoManager.exitPhotoBrowse()
                    }
                    .setDismissAfterClick()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getDataBindingConfig(): DataBindingConfig {
        // The play list must already be non-null here, or the !! throws. The adapter wraps the
        // same list that onViewCreated later clears and refills.
        mAdapter = MediaPlayAdapter(mState.playListInfos.value!!).apply {
            setOnItemClickListener { _, _, position ->
                RLog.d(TAG, "OnItemClick: $position")

                // Tapping the item already at the current position does nothing while a photo is
                // playing. Any other tap, or a tap after playback stopped, restarts playback at
                // that index.
                mState.currentPlayPosition.value?.let {
                    if (position == it) {
                        if (mState.photoManager.isPlaying) {
                            RLog.d(TAG, "OnItemClick click the same item")
                            return@setOnItemClickListener
                        }
                    }
                }

                onPlayByPosition(position)
            }
        }
        return DataBindingConfig(R.layout.fragment_photo_play, 24, mState)
            .addBindingParam(5, ClickProxy())
            .addBindingParam(1, mAdapter!!)
            .addBindingParam(25, mZoomImageScaleListener)
            .addBindingParam(
                4,
                CenterLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
    }

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(PhotoPlayViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
    }

    /**
     * Undoes what onViewCreated set up: it restores full screen and the left drawer, then destroys
     * the manager before dismissing any open dialog.
     */
    override fun onDestroy() {
        WindowUtils.setFullScreen(requireActivity().window, true)
        mAppEvent.requestSetLeftDrawerAllowed(true)
        mState.photoManager.destroy()
        dismissDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {
        fun clickBack() {
            nav().navigateUp()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full screen and the drawer are switched off for this page and switched back on in
        // onDestroy.
        WindowUtils.setFullScreen(requireActivity().window, false)
        mAppEvent.requestSetLeftDrawerAllowed(false)
        arguments?.run {
            try {
                // Throws if the argument is missing, holds a non-MediaFileInfo item or is empty
                // (at array[0]). The catch below turns all of these into a toast and a return to
                // the previous screen.
                val array = getParcelableArray(PLAY_LIST)!!.map { it as MediaFileInfo }.toTypedArray()
                array.forEach {
                    it.isSelected = false
                }
                // 第一个默认为选中
                array[0].isSelected = true
                (mState.playListInfos.value as ArrayList<MediaFileInfo>?)?.apply {
                    // The shared list is refilled in place so the adapter keeps pointing at the
                    // same instance. If the LiveData value is null, this step is skipped.
                    clear()
                    addAll(array)
                }
            } catch (ignore: Exception) {
                ToastUtils.show(requireContext(), getString(R.string.error_show_photo))
                nav().navigateUp()
                RLog.e(TAG, "onViewCreated: $ignore")
                return
            }
            // Playback starts only after the listener is registered, so no callback is missed. If
            // the arguments bundle is null, neither step runs.
            mState.photoManager.setOnPhotoCastManagerListener(mListener)
            onPlayByPosition(0)
        }
        FridayAnalyzeProxy.onEvent("PICTRUE_SHARE")
    }
}
