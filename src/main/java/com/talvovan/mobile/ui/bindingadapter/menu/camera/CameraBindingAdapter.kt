/*
 * Data-binding adapters for the camera menu screen: one picks a button label from a permission
 * flag, and the other hands a CameraX controller to a preview view once the binding supplies one.
 */
package com.talvovan.mobile.ui.bindingadapter.menu.camera

import android.widget.TextView
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import androidx.databinding.BindingAdapter
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import kotlin.jvm.JvmStatic

object CameraBindingAdapter {
    private val TAG = CameraBindingAdapter::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["initCameraPermission"], requireAll = false)
    fun initCameraPermission(textView: TextView, allow: Boolean) {
        RLog.d(TAG, "initCameraPermission)")
        textView.setText(if (allow) R.string.start_share else R.string.open_permission)
    }

    @JvmStatic
    @BindingAdapter(value = ["initCameraPreviewView"], requireAll = false)
    fun initCameraPreviewView(previewView: PreviewView, controller: CameraController?) {
        RLog.d(TAG, "initCameraPreviewView")
        // A null controller is skipped, so the preview keeps whatever controller it already had.
        controller?.let {
            previewView.setController(it)
        }
    }
}
