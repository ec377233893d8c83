/*
 * Remote-control screen that turns pad touches, slides, button presses and held keys into control
 * commands through ControllerViewModel, and runs a push-to-talk voice recorder. Data binding gives
 * ClickProxy, PadViewListener, TouchListener and MenuTouchListener to the layout. Each of these
 * either calls mState directly or posts a message to mHandler. mHandler is the shared timer: it
 * repeats volume and D-pad keys every 200 ms until a release removes the message, and it steps the
 * recording through start, too short, countdown, finish and upload success. onViewCreated opens
 * touch and blocks the left drawer, and onDestroy reverses both and clears every pending message.
 */
package com.talvovan.mobile.ui.page.menu.controller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy.onEvent
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.dialog.ControllerDialog
import com.talvovan.mobile.ui.state.menu.controller.ControllerViewModel
import com.talvovan.mobile.ui.view.PadView
import com.kunminx.architecture.ui.page.DataBindingConfig
import kotlinx.coroutines.delay

class ControllerFragment : BaseFragment() {
    /**
     * Built on first use from mActivity. It serves both the shutdown confirmation and the dialog
     * shown when microphone permission is denied for good.
     */
    private val mDialog by lazy { ControllerDialog(mActivity) }
    lateinit var mState: ControllerViewModel
    private lateinit var mMenuEvent: MenuShareViewModel
    private lateinit var mAppEvent: AppShareViewModel
    private lateinit var mVibrator: Vibrator
    private var mRingtone: Ringtone? = null // null where the device has no ringtone
    /**
     * Time of the last ACTION_DOWN on btnRecord. ACTION_UP compares against it to treat presses
     * under 300 ms as too short.
     */
    private var mAudioRecordDownTime = 0L
    /**
     * Countdown value shown in the tip, reset to MAX_RECORD_TIME_S / 2 = 10 on every start. Each
     * tick shows it and then lowers it by one until it reaches 0.
     */
    private var mCountdownInitTime = MAX_RECORD_TIME_S / 2
    /**
     * Set when MSG_RECORD_START actually fires, so the duration logged by MSG_RECORD_FINISH leaves
     * out the 500 ms hold before recording begins.
     */
    private var mRecordStartTimeMs = 0L
    /**
     * True while a microphone permission request is open. Extra touches on btnRecord then return
     * at once instead of asking again.
     */
    private var mPermissionApplying: Boolean = false
    /**
     * 触摸板记录最后触点
     */
    private val mLastTouchPoint = Point().apply {
        x = 0
        y = 0
    }

    /**
     * Clamps to 0..1: 1.3 becomes 1, -0.2 becomes 0 and 0.4 stays 0.4.
     */
    private fun getReasonableScale(scale: Float): Float {
        return 0f.coerceAtLeast(1f.coerceAtMost(scale))
    }

    private fun notifyRing() {
        mRingtone?.play()
    }

    private fun notifyVibrator(time: Long) {
        mVibrator.vibrate(time)
    }

    /**
     * Shared feedback for every button and repeated key: a 50 ms vibration through mVibrator,
     * which onViewCreated sets.
     */
    fun notifyVibratorAndRing() {
        notifyVibrator(50)
    }

    /**
     * Created on first touch and used only for taps. A confirmed single tap is sent as ENTER.
     * Because onDoubleTap and onDoubleTapEvent return true, events the detector treats as part of
     * a double tap are consumed and never reach the point stream.
     */
    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(GestureDetector.SimpleOnGestureListener()).apply {
            setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    mState.sendControlCommand(KeyEvent.KEYCODE_ENTER)

                    // 埋点统计
                    onEvent("touchpad_activate", "m_interaction", "click")
                    return true
                }

                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    return true
                }

                override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
                    return true
                }
            })
        }
    }

    /**
     * Bound as BR.click. Each button sends one key code through mState, vibrates and logs an
     * analytics event.
     */
    inner class ClickProxy {
        fun pageBack() {
            nav().navigateUp()
            notifyVibratorAndRing()
            // 埋点统计
            onEvent("click_controller_close")
        }

        fun home() {
            mState.sendControlCommand(KeyEvent.KEYCODE_HOME)
            notifyVibratorAndRing()
            // 埋点统计
            onEvent("click_home")
        }

        fun back() {
            mState.sendControlCommand(KeyEvent.KEYCODE_BACK)
            notifyVibratorAndRing()
            // 埋点统计
            onEvent("click_back")
        }

        /**
         * POWER is sent only from the dialog's positive listener; the other button's listener is
         * empty.
         */
        fun shutdown() {
            onEvent("click_shutdown")
            notifyVibratorAndRing()
            mDialog.showShutdownCheck().setPositiveListener {
                mState.sendControlCommand(KeyEvent.KEYCODE_POWER)
            }.setNavigateListener { }
        }

        fun process() {
            mState.sendControlCommand(KeyEvent.KEYCODE_APP_SWITCH)
            notifyVibratorAndRing()
            // 埋点统计
            onEvent("click_menu")
        }

        /**
         * Shows the input box. initInputTextMarginBottom is raised only if it currently holds
         * false (a null value skips it), and then 200 ms later on the IO scope through postValue.
         */
        fun textInput() {
            onEvent("click_keyboard")
            notifyVibratorAndRing()
            mState.editTextVisible.postValue(true)
            if (mState.initInputTextMarginBottom.value == false) {
                scopeIo(mState) {
                    delay(200)
                    mState.initInputTextMarginBottom.postValue(true)
                }
            }
        }

        fun cleanText() {
            mState.inputText.postValue("")
        }

        /**
         * Same reset that the soft-input observer in onViewCreated does when the keyboard stays
         * hidden.
         */
        fun dismissEditText() {
            mState.editTextVisible.postValue(false)
            mState.inputText.postValue("")
        }
    }

    /**
     * Cancels the four repeating D-pad messages. MSG_MENU_OK is left alone because it never
     * reposts itself.
     */
    private fun removeAllOrientationMsg() {
        mHandler.removeMessages(MSG_MENU_UP)
        mHandler.removeMessages(MSG_MENU_RIGHT)
        mHandler.removeMessages(MSG_MENU_DOWN)
        mHandler.removeMessages(MSG_MENU_LEFT)
    }

    inner class PadViewListener : PadView.OnPadTouchListener {
        private var lastTouchPadDownTimeMs = 0L

        private var needSendScrollDownPoint = true
        /**
         * Direction of the D-pad key now repeating from a slide, or NONE. Only onSlideEvent resets
         * it, on lift.
         */
        private var lastScrollOrientation = PadView.Orientation.NONE

        @Synchronized
        override fun onPadTouch(view: View, event: MotionEvent) {
            // Events the detector claims stop here, so a tap confirmed as single becomes ENTER
            // rather than pad points.
            if (mGestureDetector.onTouchEvent(event)) {
                return
            }

            // 导览模式先滑动按抬起的触点作为起点
            val x: Float = if (mState.currentMode == 102)
                mLastTouchPoint.x.toFloat() / view.measuredWidth
            else
                event.x / view.measuredWidth
            val y: Float = event.y / view.measuredHeight
            // Example: a move to x = 1150 on a 1000 px wide view gives 1.15, which is sent as 1.0.
            val scaleX: Float = getReasonableScale(x)
            val scaleY: Float = getReasonableScale(y)
            mState.currentMode
            val action = event.actionMasked
            if (action == MotionEvent.ACTION_MOVE) {
                mState.sendPointMove(scaleX, scaleY, event.getPointerId(event.actionIndex))
            } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
                // 记录up时的触点
                if (mState.currentMode == 101) {
                    // Stored in pixels, and only while in mode 101, so a lift in any other mode
                    // keeps the previous point.
                    mLastTouchPoint.x = event.x.toInt()
                    mLastTouchPoint.y = event.y.toInt()
                }
                mState.sendPointUp(scaleX, scaleY, event.getPointerId(event.actionIndex))
                RLog.d(TAG, "onPadTouch up, mLastTouchPoint.x: ${mLastTouchPoint.x}, mLastTouchPoint.y: ${mLastTouchPoint.y}")
                val currentTime = System.currentTimeMillis()
                // Example: down at 1000 ms and up at 1450 ms gives 450 > 300, which is logged as a
                // move. Shorter contacts log nothing here.
                if (currentTime - lastTouchPadDownTimeMs > 300) {
                    onEvent("touchpad_activate", "m_interaction", "move")
                }
            } else if (action == MotionEvent.ACTION_DOWN// 单指
                || action == MotionEvent.ACTION_POINTER_DOWN /* 多指 */) {
                // Start time for the 300 ms check on lift. Extra fingers also update it, so the
                // check counts from the latest finger down.
                lastTouchPadDownTimeMs = System.currentTimeMillis()
                // 设置ptz模式
                if (mState.currentMode != 101) {
                    mState.currentMode = 101
                    mState.sendControlCommand(101)
                }
                mState.sendPointDown(scaleX, scaleY, event.getPointerId(event.actionIndex))
            }
        }

        @Synchronized
        override fun onSlideDiff(padView: View, orientation: PadView.Orientation?, diff: Int) {
            RLog.d(TAG, "onSlideDiff: ${System.currentTimeMillis()}")
            // Horizontal orientations map to vertical keys, and any other value, null included,
            // maps to horizontal keys. LEFT with diff 5 gives BOTTOM, TOP with diff -3 gives LEFT,
            // and diff 0 gives TOP or LEFT.
            val orientationCode = when (orientation) {
                PadView.Orientation.LEFT, PadView.Orientation.RIGHT -> {
                    if (diff > 0) PadView.Orientation.BOTTOM else PadView.Orientation.TOP
                }
                else -> {
                    if (diff > 0) PadView.Orientation.RIGHT else PadView.Orientation.LEFT
                }
            }
            // Only a change of direction queues a message. While the direction stays the same, the
            // handler keeps reposting that key every 200 ms on its own, so repeated diffs add no
            // extra keys.
            if (needSendScrollDownPoint && lastScrollOrientation != orientationCode) {
                lastScrollOrientation = orientationCode
                // 清除已在排队的其他相反方向，防冲突
                removeAllOrientationMsg()
                when (orientationCode) {
                    PadView.Orientation.TOP -> {
                        mHandler.sendEmptyMessage(MSG_MENU_UP)
                    }
                    PadView.Orientation.RIGHT -> {
                        mHandler.sendEmptyMessage(MSG_MENU_RIGHT)
                    }
                    PadView.Orientation.BOTTOM -> {
                        mHandler.sendEmptyMessage(MSG_MENU_DOWN)
                    }
                    PadView.Orientation.LEFT -> {
                        mHandler.sendEmptyMessage(MSG_MENU_LEFT)
                    }
                    else -> {

                    }
                }
            }
        }

        @Synchronized
        override fun onSlideEvent(
            padView: View,
            orientation: PadView.Orientation,
            event: MotionEvent
        ) {
            // Checks event.action for a lift. The lift logs the axis of the last scroll, if there
            // was one, resets the direction to NONE and stops the repeating key, so the next slide
            // can queue a key again.
            if (event.action == MotionEvent.ACTION_UP
                || event.action == MotionEvent.ACTION_POINTER_UP
            ) {
                val s1: String
                when (lastScrollOrientation) {
                    PadView.Orientation.TOP, PadView.Orientation.BOTTOM -> {
                        s1 = "vertical"
                        onEvent("scroller_activate", "m_direction", s1)
                    }
                    PadView.Orientation.RIGHT, PadView.Orientation.LEFT -> {
                        s1 = "horizon"
                        onEvent("scroller_activate", "m_direction", s1)
                    }
                    else -> {

                    }
                }
                lastScrollOrientation = PadView.Orientation.NONE
                removeAllOrientationMsg()
            }
        }

    }

    /**
     * Returns false for every event, so the touched views still run their own touch handling.
     */
    inner class TouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            RLog.d(TAG, "onTouch: ${event.action}")
            when (v.id) {
                R.id.btnRecord -> {
                    // Without microphone permission, every touch goes to requestAudioPermission.
                    // The press that triggered the request never starts a recording.
                    if (!PermissionHelper.isGranted(requireActivity(), PermissionHelper.AUDIO_PERMISSION)) {
                        requestAudioPermission()
                        return false
                    }
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mAudioRecordDownTime = System.currentTimeMillis()
                            // Recording starts only if the finger stays down for 500 ms. An
                            // ACTION_UP before then still finds this message queued.
                            mHandler.sendEmptyMessageDelayed(MSG_RECORD_START, 500)
                        }
                        MotionEvent.ACTION_UP -> {
                            // 时长小于300ms提示 "说话时间太短"
                            if (System.currentTimeMillis() - mAudioRecordDownTime < 300 || mHandler.hasMessages(MSG_RECORD_START)) {
                                mHandler.sendEmptyMessage(MSG_RECORD_TOOL_SHORT)
                                mHandler.sendEmptyMessageDelayed(MSG_RECORD_TIP_DELAY_DISMISS, 1000)
                            } else {
                                mState.audioRecordFinish()
                                mHandler.sendEmptyMessageDelayed(MSG_RECORD_FINISH, 200)
                            }
                        }
                    }

                }
                R.id.btnAddVolume -> {
                    // 增加音量
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The first step is sent at once. The handler then repeats it every
                            // 200 ms until ACTION_UP or ACTION_CANCEL removes the message.
                            mHandler.sendEmptyMessage(MSG_ADD_VOLUME)
                            notifyVibratorAndRing()

                            // 音量控制
                            onEvent("click_vol", "volume_control", "add")
                        }
                        // ACTION_CANCEL is included so a touch taken over by a parent view still
                        // stops the repeat.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            mHandler.removeMessages(MSG_ADD_VOLUME)
                        }
                    }
                }
                R.id.btnMinusVolume -> {
                    // 减少音量
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mHandler.sendEmptyMessage(MSG_MINUS_VOLUME)
                            notifyVibratorAndRing()

                            // 音量控制
                            onEvent("click_vol", "volume_control", "sub")
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            mHandler.removeMessages(MSG_MINUS_VOLUME)
                        }
                    }
                }
            }
            return false
        }

    }

    /**
     * Round D-pad: positions 0 to 3 are up, right, down and left, and -1 is the center. Any other
     * value is only logged.
     */
    inner class MenuTouchListener : OnMenuTouchListener {
        /**
         * Remembered at ACTION_DOWN because ACTION_UP stops the repeat of the direction that was
         * pressed, whatever position the finger lifts over.
         */
        var lastPressPosition: Int = -1
        override fun OnTouch(touchEvent: MotionEvent?, position: Int) {
            RLog.d(TAG, "MenuTouchListener, position: $position, action: ${touchEvent?.action}")
            when (touchEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastPressPosition = position
                    when (position) {
                        0 -> {
                            // upper
                            onEvent("click_direction", "m_direction", "up")
                            mHandler.sendEmptyMessage(MSG_MENU_UP)
                        }
                        1 -> {
                            //right
                            onEvent("click_direction", "m_direction", "right")
                            mHandler.sendEmptyMessage(MSG_MENU_RIGHT)
                        }
                        2 -> {
                            // down
                            onEvent("click_direction", "m_direction", "down")
                            mHandler.sendEmptyMessage(MSG_MENU_DOWN)
                        }
                        3 -> {
                            // left
                            onEvent("click_direction", "m_direction", "left")
                            mHandler.sendEmptyMessage(MSG_MENU_LEFT)
                        }
                        -1 -> {
                            // center
                            onEvent("click_ok")
                            // OK is sent once. MSG_MENU_OK does not repost, so ACTION_UP has
                            // nothing to cancel for the center.
                            mHandler.sendEmptyMessage(MSG_MENU_OK)
                        }
                        else -> {
                            RLog.d(TAG, "OnMenuClick, click outside")
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    when (lastPressPosition) {
                        0 -> mHandler.removeMessages(MSG_MENU_UP)
                        1 -> mHandler.removeMessages(MSG_MENU_RIGHT)
                        2 -> mHandler.removeMessages(MSG_MENU_DOWN)
                        3 -> mHandler.removeMessages(MSG_MENU_LEFT)
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the fragment. Repeating keys, recording timers and tip dismissal all go through it.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Clears a pending tip dismissal from an earlier attempt so it cannot hide this
                // recording's tip.
                MSG_RECORD_START -> {
                    mRecordStartTimeMs = System.currentTimeMillis()
                    removeMessages(MSG_RECORD_TIP_DELAY_DISMISS)
                    mCountdownInitTime = MAX_RECORD_TIME_S / 2
                    notifyVibratorAndRing()
                    mState.recordAudioTipViewVisible.postValue(true)
                    mState.recordAudioTipIconId.postValue(R.drawable.anim_controller_audio_record)
                    mState.recordAudioTipText.postValue(getString(R.string.record_audio_entering))
                    mState.recordAudioAnimationVisible.postValue(true)
                    mState.startAudioRecord()
                    // With MAX_RECORD_TIME_S = 20 and a start value of 10, the first countdown
                    // tick comes (20 - 10) × 1000 = 10,000 ms after recording starts.
                    sendEmptyMessageDelayed(MSG_RECORD_COUNT_DOWN, (MAX_RECORD_TIME_S - mCountdownInitTime) * 1000L)
                }

                // Runs for a release before recording started. It drops the queued start and any
                // countdown, shows the error tip and cancels the recorder.
                MSG_RECORD_TOOL_SHORT -> {
                    removeMessages(MSG_RECORD_START)
                    removeMessages(MSG_RECORD_COUNT_DOWN)
                    mState.recordAudioAnimationVisible.postValue(false)
                    mState.recordAudioTipViewVisible.postValue(true)
                    mState.recordAudioTipIconId.postValue(R.drawable.ic_error)
                    mState.recordAudioTipText.postValue(getString(R.string.speak_too_shot))
                    mState.cancelAudioRecord()
                }

                MSG_RECORD_COUNT_DOWN -> {
                    mState.recordAudioTipText.postValue(
                        requireContext().getString(
                            R.string.wireless_control_audio_record_left_tip,
                            mCountdownInitTime
                        )
                    )
                    // Ticks show 10, 9 … 0, one second apart. The tick that shows 0, 20 s after
                    // the start, stops recording just as a manual release does.
                    if (mCountdownInitTime == 0) {
                        notifyVibratorAndRing()
                        mState.audioRecordFinish()
                        sendEmptyMessageDelayed(MSG_RECORD_FINISH, 200)
                    } else {
                        sendEmptyMessageDelayed(MSG_RECORD_COUNT_DOWN, 1000)
                        mCountdownInitTime--
                    }
                }

                // Also reached from the 20 s limit; removing MSG_RECORD_COUNT_DOWN stops any
                // further ticks. The duration is whole seconds from Long division, so 12,800 ms is
                // logged as 12.
                MSG_RECORD_FINISH -> {
                    removeMessages(MSG_RECORD_COUNT_DOWN)
                    // 统计松开聊天键上传文件
                    onEvent("voice_control_activate", "duration",
                        (System.currentTimeMillis() - mRecordStartTimeMs) / 1000)
                    mState.recordAudioTipViewVisible.postValue(false)
                    mState.recordAudioAnimationVisible.postValue(false)
                }

                MSG_RECORD_TIP_DELAY_DISMISS -> mState.recordAudioTipViewVisible.postValue(false)

                // Posted by the upload observer in onViewCreated. It cancels a pending finish so
                // that message cannot hide the success tip; the observer schedules the dismissal 1
                // s later.
                MSG_RECORD_UPLOAD_SUCCESS -> {
                    removeMessages(MSG_RECORD_FINISH)
                    removeMessages(MSG_RECORD_COUNT_DOWN)
                    mState.recordAudioTipViewVisible.postValue(true)
                    mState.recordAudioTipIconId.postValue(R.drawable.ic_success)
                    mState.recordAudioTipText.postValue(getString(R.string.file_share_dialog_send_success_content))
                }

                // 增加音量
                MSG_ADD_VOLUME -> {
                    notifyVibratorAndRing()
                    mState.sendControlCommand(KeyEvent.KEYCODE_VOLUME_UP)
                    // Reposts itself every 200 ms. Only removeMessages, from ACTION_UP,
                    // ACTION_CANCEL or onDestroy, ends the loop.
                    sendEmptyMessageDelayed(MSG_ADD_VOLUME, 200)
                }

                // 减少音量
                MSG_MINUS_VOLUME -> {
                    notifyVibratorAndRing()
                    mState.sendControlCommand(KeyEvent.KEYCODE_VOLUME_DOWN)
                    sendEmptyMessageDelayed(MSG_MINUS_VOLUME, 200)
                }

                // menu
                MSG_MENU_UP -> {
                    notifyVibratorAndRing()
                    mState.sendControlCommand(KeyEvent.KEYCODE_DPAD_UP)
                    // Same 200 ms self-repeat. It is stopped by MenuTouchListener on lift, or by
                    // removeAllOrientationMsg for slides.
                    sendEmptyMessageDelayed(MSG_MENU_UP, 200)
                }
                MSG_MENU_RIGHT -> {
                    notifyVibratorAndRing()
                    mState.sendControlCommand(KeyEvent.KEYCODE_DPAD_RIGHT)
                    sendEmptyMessageDelayed(MSG_MENU_RIGHT, 200)
                }
                MSG_MENU_DOWN -> {
                    notifyVibratorAndRing()
                    mState.sendControlCommand(KeyEvent.KEYCODE_DPAD_DOWN)
                    sendEmptyMessageDelayed(MSG_MENU_DOWN, 200)
                }
                MSG_MENU_LEFT -> {
                    notifyVibratorAndRing()
                    mState.sendControlCommand(KeyEvent.KEYCODE_DPAD_LEFT)
                    sendEmptyMessageDelayed(MSG_MENU_LEFT, 200)
                }
                MSG_MENU_OK -> {
                    notifyVibratorAndRing()
                    mState.sendControlCommand(KeyEvent.KEYCODE_DPAD_CENTER)
                }
            }
        }
    }

    companion object {
        private val TAG = ControllerFragment::class.java.simpleName

        private const val LONG_CLICK_DELAY_TIME_MS = 200L
        private const val KEY_UP = 0
        private const val KEY_RIGHT = 1
        private const val KEY_DOWN = 2
        private const val KEY_LEFT = 3
        private const val KEY_OK = -1

        private const val DELAY_TIME_MS = 1000L
        /**
         * Longest recording in seconds; half of it is the countdown's starting value.
         */
        private const val MAX_RECORD_TIME_S = 20

        /**
         * Message codes for mHandler; the what value picks the branch in handleMessage.
         */
        private const val MSG_RECORD_START = 1
        private const val MSG_RECORD_TOOL_SHORT = 2
        private const val MSG_RECORD_COUNT_DOWN = 3
        private const val MSG_RECORD_FINISH = 4
        private const val MSG_RECORD_TIP_DELAY_DISMISS = 5
        private const val MSG_RECORD_UPLOAD_SUCCESS = 6

        private const val MSG_ADD_VOLUME = 7
        private const val MSG_MINUS_VOLUME = 8

        private const val MSG_MENU_UP = 9
        private const val MSG_MENU_RIGHT = 10
        private const val MSG_MENU_DOWN = 11
        private const val MSG_MENU_LEFT = 12
        private const val MSG_MENU_OK = 13
    }

    /**
     * Reads the lateinit mState, so initViewModel must have run first or the read throws. Each
     * call creates new listener instances, and PadViewListener keeps its scroll state per
     * instance.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_controller, BR.vm, mState)
            .addBindingParam(BR.click, ClickProxy())
            .addBindingParam(BR.padViewListener, PadViewListener())
            .addBindingParam(BR.touchListener, TouchListener())
            .addBindingParam(BR.menuTouchListener, MenuTouchListener())
    }

    @Synchronized
    private fun requestAudioPermission() {
        if (mPermissionApplying) {
            return
        }
        mPermissionApplying = true
        scopeIo(mState) {
            delay(100)
            mState.permissionTipVisible.set(true)
            mState.permissionTipContent.postValue(getString(R.string.tip_permission_audio_record_controller))
        }
        PermissionHelper.request(
            requireActivity(),
            object : IPermission.PermissionCallback {
                override fun onGranted(permissions: List<String>?, all: Boolean) {
                    mState.permissionTipVisible.set(false)
                    mPermissionApplying = false
                }

                // For a permanent denial, the tip stays up until the settings dialog is dismissed;
                // otherwise it hides at once. Granting only hides the tip, so the user must press
                // the record button again to speak.
                override fun onDenied(permissions: List<String>?, never: Boolean) {
                    super.onDenied(permissions, never)
                    mPermissionApplying = false
                    if (never) mDialog.showPermissionDeniedForever(getString(R.string.record))
                        .setNavigateListener {  }
                        .setPositiveListener { gotoPermissionSetting(requireActivity()) }
                        .setDismissListener { mState.permissionTipVisible.set(false) }
                    else {
                        mState.permissionTipVisible.set(false)
                    }
                }
            }, PermissionHelper.AUDIO_PERMISSION
        )
    }

    /**
     * mState is fragment-scoped, while the two shared models are application-scoped, so the drawer
     * flag set through mAppEvent is not tied to this fragment.
     */
    override fun initViewModel() {
        mState = getFragmentScopeViewModel(ControllerViewModel::class.java)
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
    }

    /**
     * Undoes onViewCreated: closeTouch pairs with openTouch, and the left drawer is allowed again.
     * Removing all handler messages stops any repeating key or recording timer that would
     * otherwise keep firing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mState.deleteRecordAudioDir()
        mHandler.removeCallbacksAndMessages(null)
        mState.closeTouch()
        mAppEvent.requestSetLeftDrawerAllowed(true)
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here, so vibration feedback works only once the view exists.
        mVibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val notifyUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        mRingtone = RingtoneManager.getRingtone(requireContext(), notifyUri)
        // A true result posts the success tip and hides it after DELAY_TIME_MS (1000 ms). A false
        // result changes nothing here.
        mState.controllerRequest.uploadRecordAudioFileResult.observe(viewLifecycleOwner) { response ->
            if (response.result) {
                mHandler.sendEmptyMessage(MSG_RECORD_UPLOAD_SUCCESS)
                mHandler.sendEmptyMessageDelayed(MSG_RECORD_TIP_DELAY_DISMISS, DELAY_TIME_MS)
            }
        }
        mState.openTouch()
        mAppEvent.requestSetLeftDrawerAllowed(false)
        // When the keyboard is reported hidden, the box closes only if the keyboard is still
        // hidden 200 ms later, so a brief hide and show keeps the typed text.
        mAppEvent.isSoftInputVisible.observe(viewLifecycleOwner) { isVisible ->
            if (!isVisible) {
                scopeIo(mState) {
                    delay(200)
                    if (!KeyboardUtils.isSoftInputVisible(requireActivity())) {
                        mState.editTextVisible.postValue(false)
                        mState.inputText.postValue("")
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
