/*
 * Shows a live camera preview while the screen is being mirrored, and keeps the mirror state in
 * step with the page's lifecycle. On view creation it either reuses a mirror that is already
 * running, starting the camera after a short delay, or asks for screen-capture permission. It then
 * waits for the answer on mMenuEvent.mediaProjectionSuccess, starting the camera on true and going
 * back on false. initCamera gets the camera provider once and hands it to switchCamera, which
 * picks a lens, builds a LifecycleCameraController and posts it to mState.cameraController.
 * onPause stops mirroring, onResume restarts it once it has run, and onDestroy restores the
 * window, the drawer and the mirror state.
 */
package com.talvovan.mobile.ui.page.menu.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.internal.Camera2CameraInfoImpl
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.arch.utils.WindowUtils
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.domain.message.AppShareViewModel
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.state.menu.camera.CameraMirrorViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import kotlinx.coroutines.delay

/**
 * 镜头投屏
 */
class CameraMirrorFragment: BaseFragment() {
    companion object {
        /**
         * Log tag passed to every RLog call in this fragment.
         */
        private val TAG = CameraMirrorFragment::class.java.simpleName
    }

    /**
     * Fragment-scoped page state that starts and stops the mirror and receives the camera
     * controller and the switch-button visibility.
     */
    private lateinit var mState: CameraMirrorViewModel
    /**
     * Application-scoped, so values posted here are seen by other pages that use the same view
     * models.
     */
    private lateinit var mMenuEvent: MenuShareViewModel
    private lateinit var mAppEvent: AppShareViewModel

    /**
     * Stays null until the provider future completes; switchCamera does nothing while it is null.
     */
    private var mCameraProvider: ProcessCameraProvider? = null
    /**
     * Lens that was actually bound last, which may differ from the one requested; the switch
     * button toggles from this value.
     */
    private var mCurrentLensFacing = CameraSelector.LENS_FACING_BACK
    private var mIsMirrorIn = false  //Fragment是否是以镜头投屏模式启动的
    private var mIsOnceMirror = false //开始过镜头投屏后为true，onResume时据此恢复投屏

    // The screen-capture prompt is asked here, as MirrorFragment asks it: the menu's pages have no
    // view, so no observer, while this page shows.
    private val mCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancel or missing data counts as denial, and any other result code with data counts as
        // granted. The result is published before mirroring starts, so the observer in
        // onViewCreated either starts the camera or goes back.
        val granted = result.resultCode != Activity.RESULT_CANCELED && data != null
        mMenuEvent.requestSetMediaProjectionSuccess(granted)
        // data!! holds here because granted already requires data to be non-null.
        if (granted) ScreenShare.getInstance().screenMirrorManager.startScreenMirror(requireContext(), result.resultCode, data!!)
    }

    private fun initCamera() {

        // The listener runs on the main executor, so mCameraProvider is set and switchCamera runs
        // there with the default back lens.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            // Camera provider is now guaranteed to be available
            mCameraProvider = cameraProviderFuture.get()

            // Bind camera use cases
            switchCamera()

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    @SuppressLint("RestrictedApi")
    private fun switchCamera(lensFacing: Int = CameraSelector.LENS_FACING_BACK) {
        val cameraProvider = mCameraProvider ?: return

        // With no cameras, nothing is bound and the switch button is left unchanged.
        if (cameraProvider.availableCameraInfos.size <= 0) {
            RLog.e(TAG, "switchCamera: no camera!!!")
            return
        }
        var bHasOther = false  //是否有其他朝向的镜头或所需朝向的镜头
        // The first camera's facing is the reference, and any camera facing another way means both
        // directions exist.
        val sensorOrientation = (cameraProvider.availableCameraInfos[0] as Camera2CameraInfoImpl).lensFacing
        for (cameraInfo in cameraProvider.availableCameraInfos) {
            val lensFacing1 = (cameraInfo as Camera2CameraInfoImpl).lensFacing
            // A second direction was found: show the switch button and stop scanning, treating the
            // requested lens as present.
            if (sensorOrientation != lensFacing1) {
                mState.cameraSwitchVisible.postValue(true)
                bHasOther = true
                break
            } else if (lensFacing1 != null && lensFacing1 == lensFacing) {
                // Every camera seen so far faces one way, and it is the requested way.
                bHasOther = true
            }
        }
        //没有找到所需朝向的镜头时，改用另一朝向
        val index = if (bHasOther) lensFacing else
            when (lensFacing) {
                 CameraSelector.LENS_FACING_FRONT ->  CameraSelector.LENS_FACING_BACK
                 CameraSelector.LENS_FACING_BACK ->  CameraSelector.LENS_FACING_FRONT
                 else -> lensFacing
            }

        // Example: a device with only back cameras that is asked for FRONT never sets bHasOther,
        // so index becomes BACK and BACK is recorded here.
        mCurrentLensFacing = index

        val cameraSelector = CameraSelector.Builder().requireLensFacing(index).build()

        try {
            // Drops any use cases bound directly on the provider before a fresh controller is
            // bound.
            cameraProvider.unbindAll()

            // Connect the use cases
            val controller = LifecycleCameraController(requireContext())
            // The controller opens and closes the camera as this fragment's lifecycle changes, not
            // the view's.
            controller.bindToLifecycle(this)
            controller.setCameraSelector(cameraSelector)
            controller.setTapToFocusEnabled(true)

            // postValue delivers the controller to observers on the main thread; each switch
            // replaces it with a new controller.
            mState.cameraController.postValue(controller)
        } catch (ex: Exception) {
            // Binding errors are only logged, and the page stays open.
            RLog.e(TAG, "Use case binding failed", ex)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds mState to the layout with variable id 24, and ClickProxy as the click handler.
        return DataBindingConfig(R.layout.fragment_camera_mirror,
            24, mState).addBindingParam(BR.click, ClickProxy())
    }

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(CameraMirrorViewModel::class.java)
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
        mAppEvent = getApplicationScopeViewModel(AppShareViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //调整全面屏的显示
        WindowUtils.adjustFullScreen(requireActivity().window, false)

        // The left drawer is blocked while this page shows; onDestroy allows it again.
        mAppEvent.requestSetLeftDrawerAllowed(false)

        //进入时是否已在投屏
        if (mState.isMirror()) {
            // Entered while already mirroring, so no permission prompt is shown, and onDestroy
            // will restart the mirror if it is off.
            mIsMirrorIn = true
            mIsOnceMirror = true
            //短暂延迟后再初始化摄像头
            scopeIo(mState) {
                // Waits 150 ms before the camera starts.
                delay(150)
                initCamera()
            }
        } else {
            //请求开启mediaProjection，收到回调后，再执行相机初始化
            val manager = requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // The answer arrives in mCaptureLauncher, which publishes it to
            // mediaProjectionSuccess.
            mCaptureLauncher.launch(manager.createScreenCaptureIntent())
        }

        //等待mediaProjection的回调，以便知道是否已经开启了系统级投屏权限
        mMenuEvent.mediaProjectionSuccess.observe(viewLifecycleOwner) {
            RLog.d(TAG, "onViewCreated start mediaProjection result: $it")
            if (it) {
                // Records that mirroring has run, so onResume restarts it after a pause.
                mIsOnceMirror = true
                initCamera()
            } else {
                //拒绝投屏，返回上一页
                nav().navigateUp()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    //以投屏状态进入时，销毁后若未在投屏则重新开始投屏；否则结束镜头投屏
    override fun onDestroy() {
        super.onDestroy()

        // Undoes the adjustFullScreen(false) call from onViewCreated.
        WindowUtils.adjustFullScreen(requireActivity().window, true)

        mAppEvent.requestSetLeftDrawerAllowed(true)

        // onPause runs before this and stops any mirror, so a page entered while mirroring starts
        // it again; otherwise camera mirroring is switched off through mMenuEvent.
        if (mIsMirrorIn) {
            if (!mState.isMirror()) {
                mState.startMirror()
            }
        } else
            mMenuEvent.requestSetCameraMirror(false)
    }

    /**
     * 暂停时停止投屏
     */
    override fun onPause() {
        super.onPause()
        // Stops mirroring while the page is hidden; onResume brings it back.
        if (mState.isMirror())
            mState.stopMirror()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only after mirroring has started once, so pausing and resuming around the
        // permission prompt does not start it.
        if (mIsOnceMirror)
            if (!mState.isMirror())
                mState.startMirror()
    }

    inner class ClickProxy {
        fun clickBack() {
            nav().navigateUp()
            FridayAnalyzeProxy.onEvent("click_camera_back")
        }

        fun switchCamera() {
            var scheme = "front"
            // Toggles between back and front based on the lens bound last; if mCurrentLensFacing
            // is neither, no lens is switched.
            if (mCurrentLensFacing == CameraSelector.LENS_FACING_BACK) {
                RLog.d(TAG, "switchCamera: LENS_FACING_FRONT")
                switchCamera(CameraSelector.LENS_FACING_FRONT)
            } else if (mCurrentLensFacing == CameraSelector.LENS_FACING_FRONT) {
                RLog.d(TAG, "switchCamera: LENS_FACING_BACK")
                switchCamera(CameraSelector.LENS_FACING_BACK)
                // The event value names the requested lens, which switchCamera may replace if that
                // lens is missing.
                scheme = "back"
            }
            FridayAnalyzeProxy.onEvent("click_switch_camera",
                "camera_position", scheme)
        }
    }
}
