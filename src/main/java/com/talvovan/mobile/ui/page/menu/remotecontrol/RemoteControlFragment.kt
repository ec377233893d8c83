/*
 * Runs a full-screen landscape page that shows a remote device's picture on a TextureView and lets
 * the user control that device. initData sends an exit request, registers remoteListener and shows
 * a loading dialog. The listener's callbacks then fill the page state (supported buttons,
 * controlled flag, icon and text) and hide or change the shared dialog. ClickProxy and
 * SurfaceHelper reach the layout through data binding: ClickProxy turns taps into requests on
 * state.remoteManager(), and SurfaceHelper starts the picture once the texture exists and forwards
 * touches. onDestroyView undoes all of it and reports how long the page stayed open.
 */
package com.talvovan.mobile.ui.page.menu.remotecontrol

import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.remotecontrol.OnRemoteControlListener
import com.evrebex.maxhub.screensharesdk.remotecontrol.bean.RemoteControlFeature
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.WindowUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.ui.dialog.RemoteControlDialog
import com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import kotlinx.coroutines.delay

/**
 * 远程控制 Fragment
 * - 远程控制画面与操作按钮：主页、后退、任务、批注、控制
 * - 远程控制弹窗，加载中，提示控制失败、占用、被顶替
 * - 远程控制接口监听
 */
class RemoteControlFragment : BaseFragment() {

    companion object {
        private val TAG: String = RemoteControlFragment::class.java.simpleName
    }

    /**
     * Fragment-scoped page state, assigned in initViewModel. Every flag the layout binds to comes
     * from here, and so does the remoteManager() that every request goes through.
     */
    private lateinit var state: RemoteControlViewModel
    /**
     * Used only to turn the drawer gesture off in onViewCreated and back on in onDestroyView.
     */
    private lateinit var mAppEvent: AppShareViewModel // 应用共享 VM
    /**
     * Built on first use, which is the loading call in initData. One instance serves the loading,
     * fail, occupied, replace and exit prompts.
     */
    private val dialog by lazy { RemoteControlDialog(mActivity) } // 远程控制 Dlg

    /**
     * 远程控制监听
     * - 远程控制功能、操作成功、占用、顶替、失败、服务器断开
     * - 远程控制初始化结果
     * - 系统音量
     */
    private val remoteListener = object : OnRemoteControlListener {
        /**
         * 远程控制功能
         * @param body 远程控制功能
         */
        override fun onRemoteControlFeatures(body: RemoteControlFeature) {
            // Each support flag is copied as it arrives, and the task button follows the process
            // feature. Nothing else on this page sets bottomVisible, so the controls stay hidden
            // until this callback runs. The loading dialog then closes after 800 ms.
            RLog.d(TAG, "onRemoteControlFeatures() called with: body = $body")
            // 操作按钮
            state.homeSupport.set(body.isSupportFeatureHome)
            state.backSupport.set(body.isSupportFeatureBack)
            state.markSupport.set(body.isSupportFeatureMark)
            state.taskSupport.set(body.isSupportFeatureProcess)
            // 控制按钮
            showControlIcon()
            // 显示控制区域
            state.bottomVisible.set(true)
            // 隐藏远程控制加载弹窗
            dialog.setDelayDismiss(800L) { }
        }

        /**
         * 远程控制结果
         */
        override fun onRemoteControlSuccess() {
            // The flag must be set before showControlIcon reads it. In this order the button
            // switches to the stop icon and the end-control text.
            RLog.d(TAG, "onRemoteControlSuccess() called")
            state.isDeviceControlled.set(true)
            // 控制按钮
            showControlIcon()
            // 隐藏远程控制加载弹窗
            dialog.setDelayDismiss(800L) { }
        }

        /**
         * 远程控制失败
         * 弹窗提示控制失败
         */
        override fun onRemoteControlFail(msg: String?, code: Int) {
            // Only the prompt is shown and isDeviceControlled is left as it was, so after a failed
            // start the button still offers start.
            RLog.d(TAG, "onRemoteControlFail() called: $msg , $code")
            state.scopeMain {
                // 弹窗提示控制失败
                dialog.showControlFail()
            }
        }

        /**
         * 远程控制被占用
         * 弹窗提示，可顶替控制
         * @param name 控制名字
         */
        override fun onRemoteControlOccupied(name: String) {
            RLog.d(TAG, "onRemoteControlOccupied() called with: name = $name")
            FridayAnalyzeProxy.onEvent("other_is_controlling")
            // The force request is sent only when the user confirms this prompt. Dismissing the
            // prompt sends nothing.
            state.scopeMain {
                // 弹窗提示有人正在控制
                val occupiedDialog = dialog.showOccupied(name)
                occupiedDialog.setPositiveListener {
                    // 弹窗顶替控制
                    state.remoteManager().requestForceRemoteControl()
                    FridayAnalyzeProxy.onEvent("replace_control_confirm")
                }
            }
        }

        /**
         * 远程控制被顶替
         * 弹窗提示被顶替控制
         * @param name 控制名字
         */
        override fun onRemoteControlReplace(name: String?) {
            RLog.d(TAG, "onRemoteControlReplace() called with: name = $name")
            // The flag is cleared before showControlIcon, so the button returns to start. From
            // then on, touchListener turns away new down events.
            state.isDeviceControlled.set(false)
            // 控制按钮
            showControlIcon()
            state.scopeMain {
                // 弹窗提示被顶替
                dialog.showControlReplace(name)
            }
            FridayAnalyzeProxy.onEvent("remotecontrol_interrupted")
        }

        /**
         * 服务器断开
         */
        override fun onRemoteControlDisconnect() {
            RLog.d(TAG, "onRemoteControlDisconnect() called")
        }

        /**
         * 远程控制初始化结果
         * - 302，开启成功
         * @param ret 开启结果
         */
        override fun onOpenTouchResult(ret: Int) {
            RLog.d(TAG, "onOpenTouchResult() called with: ret = $ret")
            // Any other ret is only logged. The dialog stays open and the icon is not refreshed.
            if (ret == 302) {
                showControlIcon()
                dialog.dismiss()
            }
        }

        /**
         * 当前系统音量
         * @param volume 音量
         */
        override fun onVolumeResult(volume: Int) {
            RLog.d(TAG, "onVolumeResult() called with: volume = $volume")
        }

        override fun onNotifyTcpInfo(signal: Int) {
            RLog.d(TAG, "onNotifyTcpInfo() called with: signal = $signal")
        }
    }

    /**
     * 展示控制按钮
     * 根据是否已控制切换图标和文字
     */
    private fun showControlIcon() {
        // Both choices read the same flag. false gives the start icon and start text; true gives
        // the stop icon and end text.
        val resId =
            if (!state.isDeviceControlled.get()) R.drawable.ic_remote_start else R.drawable.ic_remote_stop
        val rstId =
            if (!state.isDeviceControlled.get()) R.string.start_control else R.string.end_control
        state.controlRes.set(resId)
        // The icon is set directly, but the text goes through postValue. For LiveData, postValue
        // delivers the value later on the main thread, so the text can appear after the icon.
        state.controlText.postValue(mActivity.getString(rstId))
    }

/*********************************************************/

    /**
     * 远程控制点击事件
     */
    inner class ClickProxy {
        /**
         * 展开控制
         */
        fun expand() {
            RLog.i(TAG, "expand: ")
            // After expand finishes, both flags are false; after pickUp finishes, both are true.
            // The second write in each comes 200 ms after the first.
            state.expandAnim.set(false)
            state.scopeIo {
                delay(200)
                state.pickUpAnim.set(false)
            }
            FridayAnalyzeProxy.onEvent("click_app_remote_control_list", "collect_switch", "on")
        }

        /**
         * 收起控制
         */
        fun pickUp() {
            RLog.i(TAG, "pickUp: ")
            // Taps less than 200 ms apart interleave. For example, with expand and then pickUp:
            // expandAnim is set false, pickUpAnim true, then expand's delayed write sets
            // pickUpAnim false, and pickUp's sets expandAnim true.
            state.pickUpAnim.set(true)
            state.scopeIo {
                delay(200)
                state.expandAnim.set(true)
            }
            FridayAnalyzeProxy.onEvent("click_app_remote_control_list", "collect_switch", "off")
        }

        /**
         * 关闭控制
         */
        fun close() {
            RLog.i(TAG, "close: ")
            // 弹窗退出
            val exitDialog = dialog.showExit()
            // The page is popped only after the user confirms. The teardown work then runs in
            // onDestroyView.
            exitDialog.setPositiveListener {
                FridayAnalyzeProxy.onEvent("REMOTECONTROL_CLOSE")
                nav().popBackStack()
            }
        }

        /**
         * 控制操作
         */
        fun control() {
            RLog.i(TAG, "control: ${state.isDeviceControlled.get()}")
            // The flag stays false here. It turns true only when onRemoteControlSuccess arrives,
            // and the loading dialog stays open until a callback closes it.
            if (!state.isDeviceControlled.get()) { // 没有被控制
                dialog.showLoading(R.string.controlling)
                state.remoteManager().requestRemoteControl()
                state.remoteManager().requestSystemVolume() // 获取系统音量
                FridayAnalyzeProxy.onEvent("REMOTECONTROL_START")
            } else { // 已经控制
                // The flag is cleared and the icon switched at once, without waiting for any reply
                // to the exit request.
                state.remoteManager().requestExitRemoteControl()
                state.isDeviceControlled.set(false)
                showControlIcon()
                FridayAnalyzeProxy.onEvent("REMOTECONTROL_STOP")
            }
        }

        /**
         * 控制任务列表
         */
        fun apps() {
            RLog.i(TAG, "apps: ")
            // This and the back, home and note actions are sent without checking
            // isDeviceControlled or the matching support flag.
            state.remoteManager().requestRemoteDoTask()
            FridayAnalyzeProxy.onEvent("REMOTECONTROL_PROCESS")
        }

        /**
         * 控制后退
         */
        fun back() {
            RLog.i(TAG, "back: ")
            state.remoteManager().requestRemoteDoBack()
            FridayAnalyzeProxy.onEvent("REMOTECONTROL_BACK")
        }

        /**
         * 控制主页
         */
        fun home() {
            RLog.i(TAG, "home: ")
            state.remoteManager().requestRemoteDoHome()
            FridayAnalyzeProxy.onEvent("REMOTECONTROL_HOME")
        }

        /**
         * 控制批注
         */
        fun note() {
            RLog.i(TAG, "note: ")
            state.remoteManager().requestRemoteDoAnnotation()
            FridayAnalyzeProxy.onEvent("REMOTECONTROL_COMMENT")
        }
    }

/************************************************************/

    /**
     * SurfaceTexture，预览回调
     */
    inner class SurfaceHelper {
        /**
         * Holds the Surface wrapped around the current texture. It is set on creation and released
         * and cleared on destruction.
         */
        private var mSurface: Surface? = null

        val surfaceListener: TextureView.SurfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                /**
                 * 创建
                 */
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    RLog.i(TAG, "onSurfaceTextureAvailable: ")
                    // 固定以 1920x1080 请求画面
                    val previewSurface = Surface(surface)
                    // A new wrapper is made each time the texture becomes available.
                    mSurface = previewSurface
                    state.remoteManager()
                        .requestStartShow(previewSurface, 1920, 1080)
                }

                /**
                 * 宽高变化
                 */
                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // Width and height are only logged. No new picture request is made when the
                    // size changes.
                    RLog.i(TAG, "onSurfaceTextureSizeChanged: ")
                }

                /**
                 * 销毁
                 */
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    RLog.i(TAG, "onSurfaceTextureDestroyed: ")
                    // onDestroyView has already stopped the picture. The Surface built in
                    // onSurfaceTextureAvailable is released, and returning true lets TextureView
                    // release the SurfaceTexture itself.
                    mSurface?.release()
                    mSurface = null
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }

        /**
         * 触摸事件，控制时转发给远端
         */
        val touchListener: View.OnTouchListener = object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // 未控制时，不响应按下事件
                if (!state.isDeviceControlled.get() && event.action == MotionEvent.ACTION_DOWN) {
                    return false
                }
                // When the device is not controlled, only ACTION_DOWN is refused. Returning false
                // lets the view's own onTouchEvent handle the touch, and if that does not consume
                // it, Android sends nothing more for that gesture. All other events are forwarded
                // and consumed.
                state.remoteManager().onTouchEvent(v, event)
                return true
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // state is lateinit, so initViewModel must run before this. Each call creates a new
        // SurfaceHelper and a new ClickProxy.
        return DataBindingConfig(R.layout.fragment_remote_control, BR.vm, state)
            .addBindingParam(BR.surfaceHelper, SurfaceHelper())
            .addBindingParam(BR.click, ClickProxy())
    }

    /**
     * 获取页面 ViewModel 与应用共享 VM
     */
    override fun initViewModel() {
        state = getFragmentScopeViewModel(RemoteControlViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
    }

    /**
     * 主逻辑
     * 横屏，绑定回调，显示加载弹窗
     */
    override fun initData() {
        super.initData()
        // 横屏
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // 隐藏状态栏
        WindowUtils.setStatusBarVisible(requireActivity().window, false)
        // 先退出上一次的控制
        state.remoteManager().requestExitRemoteControl()
        // 绑定事件
        state.remoteManager().setOnRemoteControlListener(remoteListener)
        // Sent after the listener is registered, so remoteListener is already set when anything
        // comes back.
        state.remoteManager().requestRemoteDoSidebar()
        // 显示弹窗加载中
        dialog.showLoading()
        // Start point for the duration reported in onDestroyView.
        mControlStartTime = System.nanoTime()
    }

    /**
     * Nanosecond timestamp from System.nanoTime(). It is only meaningful as a difference from a
     * later nanoTime() reading.
     */
    private var mControlStartTime: Long = 0

    /**
     * 主逻辑
     * 退出控制，停止画面
     * 恢复竖屏、显示状态栏，上报停留时间
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 关闭远程控制
        state.remoteManager().requestExitRemoteControl()
        // 停止画面
        state.remoteManager().requestStopShow()
        // 允许展示抽屉菜单
        mAppEvent.requestSetLeftDrawerAllowed(true)
        // Reverses the landscape request made in initData.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 显示状态栏
        WindowUtils.setStatusBarVisible(requireActivity().window, true)

        // 停留时间
        var duration = (System.nanoTime() - mControlStartTime) / 1000_000_000
        // Integer division truncates to whole seconds, and anything under one second is reported
        // as 1. For example, 400 ms becomes 1 and 65.7 s becomes 65.
        if (duration < 1) {
            duration = 1
        }
        FridayAnalyzeProxy.onEvent(
            "duration_remote_control_module",
            "duration",
            duration
        )
    }

/******************************************************************/
    /**
     * 事件，停用抽屉容器的手势滑动
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Disables the drawer gesture for as long as this view exists. onDestroyView allows it
        // again.
        mAppEvent.requestSetLeftDrawerAllowed(false)
        super.onViewCreated(view, savedInstanceState)
    }
}
