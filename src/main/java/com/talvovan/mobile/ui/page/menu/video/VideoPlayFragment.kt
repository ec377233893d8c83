/*
 * Runs a full-screen player page that casts a list of media files, passed in the arguments under
 * PLAY_LIST, through the view model's media manager, and mirrors playback state into LiveData that
 * the layout binds to. onViewCreated fills the shared play list, registers mListener and starts
 * item 0. Every later start goes through onPlayByPosition and then the cancellable, delayed
 * delayPlay job. Manager callbacks arrive in mListener, which updates play state, progress and
 * dialogs. Volume buttons repeat commands from a Timer while held, and a coroutine job hides the
 * volume bar after a pause.
 */
package com.talvovan.mobile.ui.page.menu.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.base.BaseFileInfo
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.media.MediaCastManager
import com.evrebex.maxhub.screensharesdk.media.MediaExitReason
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.arch.utils.WindowUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.common.utils.TimeUtils
import com.talvovan.mobile.data.bean.MediaFileInfo
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.ui.adapter.MediaPlayAdapter
import com.talvovan.mobile.ui.dialog.VideoDialog
import com.talvovan.mobile.ui.page.common.CenterLayoutManager
import com.talvovan.mobile.ui.state.menu.video.VideoPlayViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class VideoPlayFragment : BaseFragment() {

    /*
    音量控制逻辑
    1.触摸音量按钮显示或隐藏音量控制条
    2.有操作音量控制条时重置隐藏计时
    3.按住加音量或减音量时按一定间隔循环发送加音量或减音量指令，并重置隐藏计时

    播放器播放逻辑
    1.默认播放第一个
    2.点击下一首视频时延迟播放，连续点击时播放最后一个
     */

    private val mDialog: VideoDialog by lazy {
        // Created on first use, because requireContext only works once the fragment is attached.
        VideoDialog(requireContext())
    }

    /**
     * Must be assigned in initViewModel before getDataBindingConfig runs, since building the
     * adapter reads its play list.
     */
    private lateinit var mState: VideoPlayViewModel

    private lateinit var mAppEvent: AppShareViewModel

    /**
     * Created lazily by starVolumeControlTimer and cancelled and cleared by
     * stopVolumeControlTimer, so each new press builds a fresh timer and task.
     */
    private var mVolumeTimer: Timer? = null

    private var mVolumeTask: TimerTask? = null

    /**
     * The pending start request; replacing it through delayPlay cancels the earlier one, so only
     * the latest selection is played.
     */
    private var mPlayJob: Job? = null

    /**
     * The pending auto-hide of the volume bar, restarted on every volume interaction.
     */
    private var mVolumeJob: Job? = null

    private var mVideoAdapter: MediaPlayAdapter? = null

    // 点另一个视频切换时判断，记录是否在播放，手动暂停/exit不算
    private var mIsPlayingNextExit = false

    // seek时不更新progress
    private val mIsSeekProgress = AtomicBoolean(false)

    companion object {
        private val TAG = VideoPlayFragment::class.java.simpleName

        const val PLAY_LIST = "playList"
    }

    private fun cancelPlayJob() {
        // Locks the fragment itself, the same monitor the @Synchronized methods use, so cancelling
        // and replacing a job cannot interleave.
        synchronized(this@VideoPlayFragment) {
            if (null != mPlayJob && mPlayJob!!.isActive) {
                mPlayJob?.cancel()
            }
        }
    }

    private fun cancelVolumeJob() {
        synchronized(this@VideoPlayFragment) {
            if (null != mVolumeJob && mVolumeJob!!.isActive) {
                mVolumeJob?.cancel()
            }
        }
    }

    private fun changeVolumeControlLayoutVisible() {
        RLog.d(TAG, "clickVolume")
        val volumeControlLayoutVisible = mState.volumeControlLayoutVisible.value
        // A null value means the visibility was never initialised, and then nothing is toggled.
        if (volumeControlLayoutVisible != null) {
            if (volumeControlLayoutVisible) {
                // Hiding drops any pending auto-hide, and showing starts a new 3 second countdown.
                cancelVolumeJob()
            } else {
                delayDismissSeekBarVolume()
            }
            mState.volumeControlLayoutVisible.postValue(!volumeControlLayoutVisible)
        }
    }

    /**
     * 3秒后自动隐藏SeekBarVolume
     */
    @Synchronized
    private fun delayDismissSeekBarVolume() {
        cancelVolumeJob()
        // The job calls back into the toggle, so when it fires it flips the bar from visible to
        // hidden.
        mVolumeJob = scopeIo(mState) {
            try {
                delay(3000L)
                changeVolumeControlLayoutVisible()
            } catch (e: Exception) {
                RLog.d(TAG, "scopeIo error: $e")
            }
        }
    }

    /**
     * 延迟播放
     */
    @Synchronized
    private fun delayPlay(info: BaseFileInfo) {
        cancelPlayJob()
        // A new tap cancels the previous job during its delays, so tapping next three times
        // quickly plays only the third item.
        mPlayJob = scopeIo(mState) {
            try {
                if (mState.deviceInfoManager.isWindowOs() && mState.isPlay().value == true) {
                    // On a Windows receiver that is already playing, the current show is exited
                    // first. The flag makes onExit swallow that exit instead of treating it as the
                    // end of playback. The wait of about 1.9 s gives the receiver time before the
                    // new request.
                    mIsPlayingNextExit = true
                    mState.mediaManager.exitMediaShow()
                    delay(1900)
                }
                mIsPlayingNextExit = false
                delay(100L)
                RLog.d(TAG, "Play: ${info.name}")
                mState.mediaManager.requestMediaShow(info)
            }catch (e: Exception) {
                RLog.d(TAG, "scopeIo error: $e")
            }
        }
    }

    private fun dismissDialog() {
        // Dismissal is moved to the main scope because manager callbacks may call this from
        // another thread.
        scopeMain(mState) {
            mDialog.dismiss()
        }
    }

    private fun onMediaFail() {
        mState.isPlay().postValue(false)
        scopeMain(mState) {
            mDialog.showFail().setDismissAfterClick().setPositiveListener {
                mDialog.dismiss()
            }
        }
    }

    /**
     * Indexes the list directly, so position must lie between 0 and size minus 1. The
     * previous/next enable flags posted here mark those ends for the buttons.
     */
    private fun onPlayByPosition(position: Int) {
        val videoList = mState.playListInfos.value
        videoList?.let {
            // The waiting dialog's button lets the user abort the pending cast: it exits the show
            // and marks the page as not playing.
            val waitDialog = mDialog.showWaiting()
            waitDialog.setDismissAfterClick()
                .setPositiveListener {
                    mState.mediaManager.exitMediaShow()
                    mState.isPlay().postValue(false)
                    mDialog.dismiss()
                }

            // 更新列表显示信息
            val currentPosition = mState.currentPlayPosition.value
            // The old item is deselected before currentPlayPosition is overwritten.
            if (currentPosition != null) {
                videoList[currentPosition].isSelected = false
                mVideoAdapter?.notifyItemChanged(currentPosition)
            }
            mState.currentPlayPosition.postValue(position)
            mState.currentVideoMaxProgress.postValue(videoList[position].duration.toInt())
            mState.playFrontBtnEnable.postValue(position != 0)
            mState.playNextBtnEnable.postValue(position != videoList.size - 1)

            // 重置进度显示
            updateProgress(0, videoList[position].duration)
            videoList[position].isSelected = true
            mState.currentPlayUri.postValue(videoList[position].uri)
            mVideoAdapter?.notifyItemChanged(position)

            delayPlay(videoList[position])
            // Playback counts as stopped until the manager reports onMediaPlay.
            mState.isPlay().postValue(false)

            val map = HashMap<String, Any>()
            map["duration"] = videoList[position].duration
            map["res"] = videoList[position].resolution
            FridayAnalyzeProxy.onEvent("VIDEO_SHARE", map)
        }
    }

    private fun setKeyListener() {
        // The root view must be focusable and focused, or hardware key events never reach this
        // listener.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                // 音量增加
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    // Both the down and up events of a volume key return true so the phone's own
                    // volume is left alone. A command is sent only on ACTION_DOWN, which Android
                    // repeats while the key is held.
                    if (event.action == KeyEvent.ACTION_DOWN) mState.mediaManager.sendAddSound()
                    true
                }

                // 音量减小
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    if (event.action == KeyEvent.ACTION_DOWN) mState.mediaManager.sendMinusSound()
                    true
                }

                else -> false

            }
        }
    }

    private fun setMaxProgress() {
        RLog.d(TAG, "setMaxProgress")
        val videoMaxProgress = mState.currentVideoMaxProgress.value
        // Called when playback exits, so it fills the bar. clickPlayOrPause then sees progress
        // equal to max and restarts the item.
        if (videoMaxProgress != null) {
            updateProgress(videoMaxProgress.toLong())
        }
    }

    private fun starVolumeControlTimer(isAddVolume: Boolean) {
        RLog.d(TAG, "starVolumeControlTimer")
        // The timer and task are reused until stopVolumeControlTimer clears them. The direction is
        // fixed when the task is created.
        if (mVolumeTimer == null) {
            mVolumeTimer = Timer()
        }
        if (mVolumeTask == null) {
            mVolumeTask = object : TimerTask() {
                override fun run() {
                    if (isAddVolume) {
                        mState.mediaManager.sendAddSound()
                    } else {
                        mState.mediaManager.sendMinusSound()
                    }
                }
            }
        }
        try {
            // Sends one command at once and then one every 100 ms while the button is held. A
            // TimerTask that is already scheduled cannot be scheduled again, so a second down
            // event without an up ends in the catch block.
            mVolumeTask?.let { mVolumeTimer?.schedule(it, 0, 100) }
        }catch (e: Exception) {
            RLog.e(TAG, "starVolumeControlTimer error: $e")
        }

    }

    @Synchronized
    private fun stopVolumeControlTimer() {
        RLog.d(TAG, "stopVolumeControlTimer")
        mVolumeTimer?.cancel()
        mVolumeTask = null
        mVolumeTimer = null
    }

    private fun updateProgress(process: Long, maxPrecess: Long) {
        mState.currentVideoProgress.postValue(process.toInt())
        val process2 = TimeUtils.formatDuration(process, "time_short_type")
        // Both values go through the same short time format and are joined as "elapsed/total".
        val time = process2 + "/" + TimeUtils.formatDuration(maxPrecess, "time_short_type")
        mState.time.postValue(time)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        val videoAdapter = MediaPlayAdapter(mState.playListInfos.value!!)
        // Tapping the current item does nothing while it is playing. Otherwise the item is
        // restarted or switched to.
        videoAdapter.setOnItemClickListener { _, _, position ->
            RLog.d(TAG, "OnItemClick: $position")
            if (position == mState.currentPlayPosition.value) {
                if (mState.mediaManager.isPlaying()) {
                    RLog.d(TAG, "OnItemClick click the same item")
                }else {
                    onPlayByPosition(position)
                }
            }else {
                onPlayByPosition(position)
            }
        }
        mVideoAdapter = videoAdapter
        return DataBindingConfig(
            R.layout.fragment_video_play,
            24,
            mState
        )
            .addBindingParam(5, ClickProxy())
            .addBindingParam(1, videoAdapter)
            .addBindingParam(18, SeekBarListener())
            .addBindingParam(14, onTouchListener)
            .addBindingParam(4, CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
    }

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(VideoPlayViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
    }

    //region life cycle
    override fun onDestroy() {
        // Undoes what onViewCreated changed: it shows the system bars again and re-allows the
        // drawer, then stops the cast, the dialog and the repeat timer.
        WindowUtils.setSystemBarVisible(requireActivity().window, true)
        mAppEvent.requestSetLeftDrawerAllowed(true)
        mState.mediaManager.exitMediaShow()
        mState.mediaManager.destroy()
        dismissDialog()
        stopVolumeControlTimer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page runs full screen with the side drawer locked for as long as it exists.
        WindowUtils.setSystemBarVisible(requireActivity().window, false)
        mAppEvent.requestSetLeftDrawerAllowed(false)
        val bundle = arguments
        // Without arguments no listener is registered and nothing plays; only the key listener is
        // set.
        if (null != bundle) {
            try {
                // A missing argument, a wrong type or an empty array all throw here (null array,
                // bad cast, or playList[0]). The catch then leaves the page.
                val playList = bundle.getParcelableArray(PLAY_LIST)!!.map { it as MediaFileInfo }.toTypedArray()
                // Exactly one entry, the first, starts selected, whatever flags the incoming items
                // carried.
                for (i in playList) {
                    i.isSelected = false
                }
                playList[0].isSelected = true
                val videoList = mState.playListInfos.value
                // The view model's existing list is cleared and refilled in place rather than
                // replaced.
                videoList?.let {
                    it.clear()
                    it.addAll(playList)
                }
            }catch (e: Exception) {
                ToastUtils.show(requireContext(), getString(R.string.error_show_video))
                nav().navigateUp()
                RLog.e(TAG, "onViewCreated: $e")
                return
            }

            // The listener must be in place before the first play so that its callbacks are not
            // missed.
            mState.mediaManager.setMediaCastManagerListener(mListener)
            onPlayByPosition(0)
        }
        setKeyListener()
    }
    //endregion

    inner class ClickProxy {

        fun clickBack() {
            nav().navigateUp()
        }

        fun clickPlayOrPause() {
            if (mState.isPlay().value == false) {
                mState.isPlay().postValue(true)
                val process = mState.currentVideoProgress.value
                val max = mState.currentVideoMaxProgress.value
                // 判断播放完再次触发播放了，重新播放该视频
                if ((process == max) or (mState.currentVideoProgress.value == 0)) {
                    val position = mState.currentPlayPosition.value
                    if (position != null) {
                        RLog.d(TAG, "clickPlayOrPause play again")
                        onPlayByPosition(position)
                    }
                }else {
                    RLog.d(TAG, "clickPlayOrPause play")
                    mState.mediaManager.sendStartPlay()
                }

                FridayAnalyzeProxy.onEvent("videoshare_click_play")
            }else if (mState.isPlay().value == true) {
                mState.isPlay().postValue(false)
                RLog.d(TAG, "clickPlayOrPause pause")
                mState.mediaManager.sendPausePlay()

                FridayAnalyzeProxy.onEvent("videoshare_click_pause")
            }
        }

        fun clickVolume() {
            changeVolumeControlLayoutVisible()

            FridayAnalyzeProxy.onEvent("videoshare_click_vol")
        }

        fun playFront() {
            RLog.d(TAG, "playFront")
            val playPosition = mState.currentPlayPosition.value
            if (playPosition != null) {
                // No range check here; the position is passed straight to onPlayByPosition.
                onPlayByPosition(playPosition - 1)
                FridayAnalyzeProxy.onEvent("videoshare_click_previous")
            }
        }

        fun playNext() {
            RLog.d(TAG, "playNext")
            val playPosition = mState.currentPlayPosition.value
            if (playPosition != null) {
                onPlayByPosition(playPosition + 1)
                FridayAnalyzeProxy.onEvent("videoshare_click_next")
            }
        }
    }

    /**
     * Every callback only posts values or schedules dialog work on the main scope, so they can
     * arrive on any thread.
     */
    private val mListener: MediaCastManager.OnMediaCastManagerListener by lazy {
        object : MediaCastManager.OnMediaCastManagerListener {
            override fun onExit(reason: MediaExitReason?) {
                RLog.d(TAG, "onExit: $reason")
                // Swallows the one exit that delayPlay caused on purpose and resets the flag for
                // the next real exit.
                if (mIsPlayingNextExit) {
                    mIsPlayingNextExit = false
                    return
                }
                mState.isPlay().postValue(false)
                setMaxProgress()
                dismissDialog()
            }

            override fun onMediaFail() {
                RLog.d(TAG, "onMediaFail")
                this@VideoPlayFragment.onMediaFail()
            }

            override fun onMediaPause() {
                RLog.d(TAG, "onMediaPause")
                mState.isPlay().postValue(false)
            }

            override fun onMediaPlay() {
                RLog.d(TAG, "onMediaPlay")
                mState.isPlay().postValue(true)
                dismissDialog()
            }

            override fun onMediaPlayTime(time: Int) {
                // While the user drags the seek bar, reported play times are ignored so the thumb
                // does not jump back.
                if (!mIsSeekProgress.get()) {
                    updateProgress(time.toLong())
                }
            }

            override fun onOutOfRange() {
                RLog.d(TAG, "onOutOfRange")
                this@VideoPlayFragment.onMediaFail()
            }

            override fun onRequestDenied() {
                RLog.d(TAG, "onRequestDenied")
                dismissDialog()
                scopeMain(mState) {
                    mDialog.showRequestDeniedDialog()
                }
            }

            override fun onSessionAuditError() {
                RLog.d(TAG, "onSessionAuditError")
                dismissDialog()
                scopeMain(mState) {
                    mDialog.showOpenDndModeFailDialog()
                }
            }
        }
    }

    private fun updateProgress(process: Long) {
        val max = mState.currentVideoMaxProgress.value
        if (max != null) {
            updateProgress(process, max.toLong())
        }
    }

    inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            RLog.d(TAG, "onStartTrackingTouch")
            if (seekBar?.id == R.id.seekBarPlayProcess) {
                mIsSeekProgress.set(true)
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            RLog.d(TAG, "onStopTrackingTouch")
            if (seekBar?.id == R.id.seekBarPlayProcess) {
                // Reported times resume only 500 ms after release, so reports sent before the seek
                // took effect do not move the bar back.
                scopeIo(mState) {
                    delay(500)
                    mIsSeekProgress.set(false)
                }
                val max = mState.currentVideoMaxProgress.value
                if (max != null) {
                    // The seek is sent as a fraction of the item's length, e.g. progress 30 of max
                    // 120 sends 0.25, and the label is updated at once.
                    val percent: Double = seekBar.progress.toDouble() / max
                    mState.mediaManager.sendMediaProgress(percent)
                    updateProgress(seekBar.progress.toLong())
                }
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { v, event ->
        if (v != null) {
            RLog.d(TAG, "getOnTouchListener: ${event.action}")
            when(event.action) {
                // 手指按下屏幕
                MotionEvent.ACTION_DOWN -> {
                    // Pressing a volume button stops the pending auto-hide, and releasing restarts
                    // the 3 second countdown. This keeps the bar visible for as long as the user
                    // holds a button.
                    cancelVolumeJob()
                    if (v.id == R.id.btnAddVolume) {
                        starVolumeControlTimer(true)
                        FridayAnalyzeProxy.onEvent("videoshare_click_vol_add")
                    }else if (v.id == R.id.btnMinusVolume){
                        starVolumeControlTimer(false)
                        FridayAnalyzeProxy.onEvent("videoshare_click_vol_sub")
                    }
                }
                // 手指离开屏幕
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    delayDismissSeekBarVolume()
                    if (v.id == R.id.btnAddVolume) {
                        stopVolumeControlTimer()
                    }else if (v.id == R.id.btnMinusVolume){
                        stopVolumeControlTimer()
                    }
                }
            }
        }
        // Returns false so the view still gets its normal press and click handling.
        false
    }
}
