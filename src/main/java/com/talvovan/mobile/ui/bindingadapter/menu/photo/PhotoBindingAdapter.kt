/*
 * Data-binding adapters for ZoomImageView. One attaches a scale listener supplied from the layout.
 * The other zooms the view to a bound scale and centre point.
 */
package com.talvovan.mobile.ui.bindingadapter.menu.photo

import androidx.databinding.BindingAdapter

import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.ui.view.ZoomImageView

import kotlin.jvm.JvmStatic

object PhotoBindingAdapter {
    private val TAG = PhotoBindingAdapter::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["initZoomImageScaleListener"], requireAll = false)
    fun initZoomImageScaleListener(view: ZoomImageView, listener: ZoomImageView.ScaleListener) {
        RLog.d(TAG, "initZoomImageScaleListener")
        view.setZoomImageViewListener(listener)
    }

    @JvmStatic
    @BindingAdapter(
        value = ["onZoomImageScale", "zoomImageScaleCenterX", "zoomImageScaleCenterY"],
        requireAll = false
    )
    fun onZoomImageScale(view: ZoomImageView, scale: Double, centerX: Double, centerY: Double) {
        // A value of -1.0 in any of the three bound values means "not set yet". In that case the
        // call only logs and leaves the current zoom alone. For example, scale 2.0 with centre
        // (-1.0, 300.0) does nothing.
        if (scale == -1.0 || centerX == -1.0 || centerY == -1.0) {
            RLog.d(TAG, "onZoomImageScale do not init")
        } else {
            RLog.d(TAG, "onZoomImageScale")
            view.zoomTo(centerX, centerY, scale)
        }
    }
}
