/*
 * Shows the camera-share menu page and only lets the user into camera mirroring once the camera
 * permission is held. The fragment-scoped state holds whether the permission is allowed. It is
 * seeded when the view is created and updated by the permission callbacks. The share click reads
 * it and either navigates or starts a request. During a request, the app-scoped menu view model
 * shows or hides a permission tip. A permanent denial opens a dialog that leads to the system
 * settings.
 */
package com.talvovan.mobile.ui.page.menu.camera

import android.os.Bundle
import android.view.View
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screenshare.mobile.BR
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.ui.page.BaseFragment
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import com.talvovan.mobile.common.gotoPermissionSetting
import com.talvovan.mobile.common.permission.IPermission
import com.talvovan.mobile.common.permission.PermissionHelper
import com.talvovan.mobile.common.scopeIo
import com.talvovan.mobile.domain.message.MenuShareViewModel
import com.talvovan.mobile.ui.dialog.CameraShareDialog
import com.talvovan.mobile.ui.state.menu.camera.CameraViewModel
import com.kunminx.architecture.ui.page.DataBindingConfig
import kotlinx.coroutines.delay

class CameraFragment : BaseFragment() {

    private val mDialog: CameraShareDialog by lazy { CameraShareDialog(mActivity) }

    private lateinit var mState: CameraViewModel
    private lateinit var mMenuEvent: MenuShareViewModel

    /**
     * Set by onGranted and read inside the scopeIo coroutine, which may run on another thread, so
     * it is volatile to keep the write visible.
     */
    @Volatile
    private var mPermissionGranted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the state from the current grant so a later click can navigate straight away when
        // the permission is already held.
        mState.cameraPermissionAllow.postValue(PermissionHelper.isGranted(mActivity, PermissionHelper.CAMERA_PERMISSION))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The ClickProxy is bound under BR.click so the layout can call clickShare.
     */
    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.fragment_camera, 24, mState).addBindingParam(BR.click, ClickProxy())

    override fun initViewModel() {
        mState = getFragmentScopeViewModel(CameraViewModel::class.java)
        mMenuEvent = getApplicationScopeViewModel(MenuShareViewModel::class.java)
    }

    private fun requestPermission() {
        // The flag is cleared first so a grant from an earlier request cannot suppress the tip for
        // this one.
        mPermissionGranted = false
        scopeIo(mState) {
            // After 100 ms the tip is shown only if no grant has arrived yet, so a quick grant
            // never flashes it.
            delay(100)
            if (mPermissionGranted) return@scopeIo
            mMenuEvent.requestSetPermissionTipVisible(true)
            val tip: String = getString(R.string.tip_permission_camera_share)
            mMenuEvent.requestSetPermissionTipContent(tip)
        }
        PermissionHelper.request(mActivity, object : IPermission.PermissionCallback {
            override fun onDenied(permissions: List<String>?, never: Boolean) {
                super.onDenied(permissions, never)
                RLog.d(TAG, "onDenied , permission: $permissions never: $never")
                mState.cameraPermissionAllow.postValue(false)
                // With a null list, nothing below runs and the tip is not hidden here.
                permissions?.apply {
                    // When never is true, the tip stays up until the dialog is dismissed;
                    // otherwise it is hidden at once.
                    if (never) {
                        mDialog
                            .showPermissionDeniedForever(getString(R.string.camera))
                            .setPositiveListener {
                                mActivity.gotoPermissionSetting()
                            }.setDismissListener {
                                mMenuEvent.requestSetPermissionTipVisible(false)
                            }
                    } else {
                        mMenuEvent.requestSetPermissionTipVisible(false)
                    }
                }
            }

            override fun onGranted(permissions: List<String>?, all: Boolean) {
                RLog.d(TAG, "onGranted , permission: $permissions")
                mPermissionGranted = true
                mMenuEvent.requestSetPermissionTipVisible(false)
                // The tip is hidden even if the list is null, but navigation happens only for a
                // non-null list.
                permissions?.apply {
                    mState.cameraPermissionAllow.postValue(true)
                    nav().navigate(R.id.action_menuFragment_to_cameraMirrorFragment)
                }
            }
        }, PermissionHelper.CAMERA_PERMISSION)
    }

    inner class ClickProxy {

        fun clickShare() {
            // A null value makes the click do nothing.
            mState.cameraPermissionAllow.value?.apply {
                if (this) {
                    nav().navigate(R.id.action_menuFragment_to_cameraMirrorFragment)
                    FridayAnalyzeProxy.onEvent("click_start_share_camera")
                } else {
                    requestPermission()
                }
            }
        }
    }

    companion object {
        private val TAG = CameraFragment::class.java.simpleName
    }
}
