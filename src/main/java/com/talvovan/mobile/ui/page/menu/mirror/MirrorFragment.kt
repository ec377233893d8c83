/*
 * Runs screen mirroring from a menu page. A click or an observed event calls mirror(), which on
 * Android 10 and later checks the audio-record permission before requestMirror() launches the
 * system screen-capture consent. The consent result goes to the MirrorManager, and its listener
 * callbacks then move mirrorStatus between START_MIRRORING, MIRRORED and STOP_MIRRORED.
 * mirrorStatus in the fragment-scoped MirrorViewModel is the state each path reads or posts to,
 * while application-scoped view models receive the tip and projection-success flags. Each use of
 * the lateinit view models requires initViewModel to have run first.
 */
package com.talvovan.mobile.ui.page.menu.mirror

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.evrebex.maxhub.screensharesdk.MirrorManager
import com.evrebex.maxhub.screensharesdk.MirrorQualityControl
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.ToastUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.common.scopeMain
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.dialog.MirrorDialog
import com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus
import com.talvovan.mobile.ui.state.menu.mirror.MirrorViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig

import kotlinx.coroutines.delay

class MirrorFragment : BaseFragment() {

    /**
     * Set in initViewModel; supplies mirrorStatus, mirrorManager, btManager and mirrorLevel to
     * every method below.
     */
    lateinit var mState: MirrorViewModel

    /**
     * Lazy, so requireContext() is only called when a dialog is first shown, after the fragment is
     * attached.
     */
    private val mDialog: MirrorDialog by lazy { MirrorDialog(requireContext()) }

    private lateinit var mAppEvent: AppShareViewModel
    private lateinit var mMenuEvent: MenuShareViewModel

    /**
     * One-shot flag set just before opening the permission settings page; onResume consumes it to
     * retry the mirror request once.
     */
    private var mIsNeedMirrorOnResume: Boolean = false

    /**
     * System.nanoTime() taken in onSuccess; read only when the server ends the session, to report
     * its length.
     */
    private var mMirrorStartTime: Long = 0

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started. A cancelled consent or a missing Intent reverts
     * the status to STOP_MIRRORED and reports the projection as failed.
     */
    private val mActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED || result.data == null) {
                //用户取消了投屏请求
                onStopMirror()

                //更改异常状态提醒
                mMenuEvent.requestSetMediaProjectionSuccess(false)
                return@registerForActivityResult
            }

            val data = result.data

            if (null != data) {
                //更改异常状态提醒
                mMenuEvent.requestSetMediaProjectionSuccess(true)

                // The consent result code and Intent let the manager start capture; success is
                // reported later through the listener's onSuccess.
                mState.mirrorManager.startScreenMirror(
                    requireContext(),
                    result.resultCode,
                    data
                )

            }

        }

    /**
     * 检查录音权限
     */
    private fun checkAudioPermission() {
        // Permission already granted: go straight to the capture consent.
        if (PermissionHelper.isGranted(
                requireActivity(),
                PermissionHelper.AUDIO_PERMISSION
            )
        ) {
            requestMirror()
        } else {
            // The tip is posted after a 100 ms delay in a separate coroutine, while the permission
            // request below starts at once.
            scopeIo(mState) {
                delay(100)
                mMenuEvent.requestSetPermissionTipVisible(true)
                mMenuEvent.requestSetPermissionTipContent(
                    getString(R.string.tip_permission_audio_record)
                )
            }
            PermissionHelper.request(
                requireActivity(),
                object : IPermission.PermissionCallback {
                    override fun onDenied(
                        permissions: List<String>?, never: Boolean
                    ) {
                        super.onDenied(permissions, never)
                        // On a denial flagged as never, a dialog offers either mirroring anyway or
                        // the settings page; dismissing it hides the tip.
                        if (never) {
                            mDialog.showPermissionDeniedForever(getString(R.string.record))
                                .setNavigateListener {
                                    requestMirror()
                                }
                                .setPositiveListener {
                                    // Set before leaving the app so that onResume retries the
                                    // mirror request when the user comes back.
                                    mIsNeedMirrorOnResume = true
                                    gotoPermissionSetting(requireActivity())
                                }.setDismissListener {
                                    mMenuEvent.requestSetPermissionTipVisible(false)
                                }
                        } else {
                            // A plain denial still starts mirroring, only without the audio
                            // permission.
                            mMenuEvent.requestSetPermissionTipVisible(false)
                            requestMirror()
                        }

                    }

                    override fun onGranted(
                        permissions: List<String>?, all: Boolean
                    ) {
                        requestMirror()
                        mMenuEvent.requestSetPermissionTipVisible(false)
                    }
                }, PermissionHelper.AUDIO_PERMISSION
            )

        }
    }

    /**
     * Every ending callback (server exit, out of range, denied, audit error, exit, error) goes
     * through onStopMirror, so the status and the bluetooth link are reset in the same way.
     */
    private fun initMirrorListener() {
        val listener: MirrorManager.Listener = object : MirrorManager.Listener {

            override fun onSuccess() {
                RLog.d(TAG, "onSuccess")
                // postValue can be called from any thread the manager calls back on.
                mState.mirrorStatus.postValue(MirrorStatus.MIRRORED)
                mMirrorStartTime = System.nanoTime()
            }

            override fun onMirrorExitByServer() {
                RLog.d(TAG, "onMirrorExitByServer")
                this@MirrorFragment.onStopMirror()
                // Nanoseconds divided by 10^9 give whole seconds, truncated: for example,
                // 90,700,000,000 ns is reported as 90.
                val duration = (System.nanoTime() - mMirrorStartTime) / 1000000000
                FridayAnalyzeProxy.onEvent(
                    "end_mirror",
                    "duration",
                    duration
                )
            }

            override fun onOutOfRange() {
                RLog.d(TAG, "onOutOfRange")
                ToastUtils.showToast(context, getString(R.string.mirror_error))
                this@MirrorFragment.onStopMirror()
            }

            override fun onRequestDenied() {
                RLog.d(TAG, "onRequestDenied")

                this@MirrorFragment.onStopMirror()
                // The dialogs are shown through scopeMain, while the status reset above uses
                // postValue.
                scopeMain(mState) {
                    mDialog.showRequestDeniedDialog()
                }
            }

            override fun onSessionAuditError() {
                RLog.d(TAG, "onSessionAuditError")
                this@MirrorFragment.onStopMirror()
                scopeMain(mState) {
                    mDialog.showOpenDndModeFailDialog()
                }
            }

            override fun onExit() {
                RLog.d(TAG, "onExit")
                this@MirrorFragment.onStopMirror()
            }

            // Only logged; the signal value is not used.
            override fun onNotifyTcpInfo(signal: Int) {
                RLog.d(TAG, "onNotifyTcpInfo")
            }

            override fun onError() {
                RLog.d(TAG, "onError")
                this@MirrorFragment.onStopMirror()
            }
        }
        mState.mirrorManager.addListener(listener)
    }

    /**
     * Acts as a toggle. A status of START_MIRRORING or null matches neither branch, so clicks
     * while a request is pending do nothing.
     */
    private fun mirror() {
        if (mState.mirrorStatus.value == MirrorStatus.MIRRORED) {//已投屏,点击需停止投屏
            mState.mirrorManager.stopMirror()
        } else if (mState.mirrorStatus.value == MirrorStatus.STOP_MIRRORED) {
            //未投屏,点击需开始投屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                checkAudioPermission()
            } else {
                requestMirror()
            }
        }
    }

    /**
     * Posts STOP_MIRRORED and disconnects btManager; called on cancellation and on every
     * session-ending callback.
     */
    private fun onStopMirror() {
        mState.mirrorStatus.postValue(MirrorStatus.STOP_MIRRORED)
        mState.btManager.disconnect()
    }

    private fun requestMirror() {
        // Posted before the consent screen opens, so mirror() ignores further clicks until the
        // result arrives.
        mState.mirrorStatus.postValue(MirrorStatus.START_MIRRORING)
        val manager = requireActivity().getSystemService(
            Context.MEDIA_PROJECTION_SERVICE
        ) as MediaProjectionManager
        val intent = manager.createScreenCaptureIntent()
        mActivityResultLauncher.launch(intent)

        // LEVEL_480P and LEVEL_720P get their own labels; any other level is reported as 1080P.
        val mirrorResolution  = when(mState.mirrorLevel){
            MirrorQualityControl.Level.LEVEL_480P -> "480P"
            MirrorQualityControl.Level.LEVEL_720P -> "720P"
            else -> "1080P"
        }

        FridayAnalyzeProxy.onEvent(
            "MIRRORING",
            "mirroring_res",
            mirrorResolution
        )
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // binding variable ids: 24 for the state view model, 5 for the click proxy
        val config = DataBindingConfig(R.layout.fragment_mirror, 24, mState)
        config.addBindingParam(5, ClickProxy())
        return config
    }

    override fun initViewModel() {
        // Fragment scope for page state, and application scope for the two shared event models.
        mState = getFragmentScopeViewModel(MirrorViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        RLog.d(TAG, "onDestroy")
        // Listeners are also removed in onDestroyView; this second removal runs when the fragment
        // itself goes away.
        mState.mirrorManager.removeAllListener()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request, so a later resume does not repeat it.
        if (mIsNeedMirrorOnResume) {
            mIsNeedMirrorOnResume = false
            requestMirror()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RLog.d(TAG, "onViewCreated:")
        initMirrorListener()
        // The first status comes from the manager, so a recreated view shows a session that is
        // still running as MIRRORED.
        if (mState.mirrorManager.isScreenMirroring) {
            mState.mirrorStatus.postValue(MirrorStatus.MIRRORED)
        } else {
            mState.mirrorStatus.postValue(MirrorStatus.STOP_MIRRORED)
        }

        //消息通知自动触发投屏
        listener(mAppEvent.isAutoMirror) { aBoolean ->
            if (aBoolean) {
                // mirror() toggles, so an auto-mirror event while already MIRRORED stops the
                // session.
                mirror()
            }
        }

        //摄像头已授权,自动触发相机投屏
        mMenuEvent.cameraMirror.observe(viewLifecycleOwner) {
            if (it) {
                // Calls requestMirror directly, skipping both the audio-permission check and the
                // status check in mirror().
                requestMirror()
            }else{
                // A false value stops only a pending or active session; STOP_MIRRORED and null are
                // left alone.
                when(mState.mirrorStatus.value){
                    MirrorStatus.START_MIRRORING, MirrorStatus.MIRRORED -> {
                        mState.mirrorStatus.postValue(MirrorStatus.STOP_MIRRORED)
                        mState.mirrorManager.stopMirror()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mState.mirrorManager.removeAllListener()
    }

    /**
     * Passed to the layout through the binding parameter in getDataBindingConfig; the layout's
     * click handlers call these methods.
     */
    inner class ClickProxy {
        fun clickMirror() {
            mirror()
        }

        fun clickConfig() {
            mMenuEvent.requestSetMirrorConfigVisible(true)
        }

    }

    companion object {
        private val TAG = MirrorFragment::class.java.simpleName
    }

}
