/*
 * Data-binding adapters for the remote-control screen. Two adapters slide panels vertically over
 * 300 ms, using the height of the root's R.id.remote layout as the travel distance. One adapter
 * switches a button's text and background between the idle and controlling states. One adapter
 * attaches surface and touch listeners to a TextureView. expandAnim and piackUpAnim use opposite
 * boolean meanings: true slides one panel in and the other out.
 */
package com.talvovan.mobile.ui.bindingadapter.menu.remotecontrol

import android.annotation.SuppressLint
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.utils.DensityUtils
import com.talvovan.mobile.ui.state.menu.remotecontrol.RemoteControlStatus

import kotlin.jvm.JvmStatic

object RemoteControlBindingAdapter {
    private const val TAG = "RemoteControlBindingAda"

    /**
     * 放下
     */
    @JvmStatic
    @BindingAdapter("expandAnim")
    fun expand(view: View, expand: Boolean) {
        // Expanding makes the view visible before it slides back to its resting offset. Collapsing
        // only slides it down and does not change its visibility.
        if (expand) {
            view.visibility = View.VISIBLE
            view.animate()
                .setDuration(300)
                .translationY(DensityUtils.dp(0f).toFloat())
                .start()
        } else {
            var height = view.rootView.findViewById<ConstraintLayout>(R.id.remote).height
            // The slide distance is at least 77dp, so the panel still moves fully away when the
            // remote layout is shorter or not yet measured (height 0).
            if (height < DensityUtils.dp(77f)) {
                height = DensityUtils.dp(77f)
            }
            view.animate()
                .setDuration(300)
                .translationY(height.toFloat())
                .start()
        }
    }

    /**
     * 收起
     */
    @JvmStatic
    @BindingAdapter("piackUpAnim")
    fun pickUp(view: ViewGroup, pickUp: Boolean) {
        // Here true means collapse: the panel slides down by the remote layout's height, clamped
        // to a minimum of 77dp. False returns it to offset 0.
        if (pickUp) {
            var height = view.rootView.findViewById<ConstraintLayout>(R.id.remote).height
            if (height < DensityUtils.dp(77f)) {
                height = DensityUtils.dp(77f)
            }
            view.animate()
                .setDuration(300)
                .translationY(height.toFloat())
                .start()
        } else {
            view.animate()
                .setDuration(300)
                .translationY(DensityUtils.dp(0f).toFloat())
                .start()
        }
    }

    /**
     * 设置遥控文字
     */
    @JvmStatic
    @BindingAdapter("control")
    fun setControl(textView: TextView, status: RemoteControlStatus) {
        RLog.d(TAG, "setMirror: $status")
        // The when covers both RemoteControlStatus values. Each pair holds the string resource
        // first and the background drawable second.
        val data = when (status) {
            RemoteControlStatus.IDEL -> Pair(
                R.string.start_control,
                R.drawable.selector_solid_theme_btn
            )
            RemoteControlStatus.CONTROLING -> Pair(
                R.string.end_control,
                R.drawable.selector_mirroring_btn
            )
        }
        textView.setText(data.first)
        textView.setBackgroundResource(data.second)
        // The button is re-enabled on every status change, whichever state is shown.
        textView.isEnabled = true
    }

    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter(value = ["surfaceListener", "touchListener"], requireAll = false)
    fun setTextureView(
        textureView: TextureView,
        surfaceListener: TextureView.SurfaceTextureListener?,
        touchListener: View.OnTouchListener?
    ) {
        // Both attributes are optional (requireAll = false). A null listener is skipped rather
        // than cleared, so a listener attached earlier stays in place.
        if (surfaceListener != null) {
            textureView.surfaceTextureListener = surfaceListener
        }
        if (touchListener != null) {
            textureView.setOnTouchListener(touchListener)
        }
    }
}
