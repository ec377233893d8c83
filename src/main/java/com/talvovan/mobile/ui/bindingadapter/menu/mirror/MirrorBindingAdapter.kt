/*
 * Binding adapters that restyle the mirroring screen from a MirrorStatus. setMirror derives the
 * action button's label, enabled state and background from the status. setMirrorBackground loads
 * one of two animated GIF backgrounds through CustomGlide: one for START_MIRRORING and
 * STOP_MIRRORED, the other for the remaining statuses.
 */
package com.talvovan.mobile.ui.bindingadapter.menu.mirror

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.common.customglide.CustomGlide
import com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus
import com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus.MIRRORED
import com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus.START_MIRRORING
import com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus.STOP_MIRRORED
import com.talvovan.mobile.ui.state.menu.mirror.MirrorStatus.STOP_MIRRORING
import kotlin.jvm.JvmStatic

object MirrorBindingAdapter {
    private val TAG = MirrorBindingAdapter::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["setMirror"], requireAll = false)
    fun setMirror(textView: TextView, status: MirrorStatus) {
        RLog.d(TAG, "setMirror: $status")
        // The when is an expression whose Triple is destructured, so it must cover every
        // MirrorStatus, and a new status needs a branch here. START_MIRRORING and STOP_MIRRORING
        // are the only statuses that disable the button.
        val (text, isClickable, drawable) = when (status) {
            START_MIRRORING -> {
                Triple(
                    R.string.ready_mirror,
                    false,
                    R.drawable.selector_solid_theme_btn
                )
            }

            MIRRORED -> {
                Triple(R.string.end_mirror, true, R.drawable.selector_mirroring_btn)
            }

            STOP_MIRRORING -> {
                Triple(
                    R.string.disconnecting,
                    false,
                    R.drawable.selector_mirroring_btn
                )
            }

            STOP_MIRRORED -> Triple(
                R.string.start_mirror,
                true,
                R.drawable.selector_solid_theme_btn
            )
        }
        // Label, background and enabled state are all applied on every call, so each status fully
        // overwrites the previous look.
        textView.setText(text)
        textView.setBackgroundResource(drawable)
        textView.isEnabled = isClickable
    }

    @JvmStatic
    @BindingAdapter(value = ["setMirrorBackground"], requireAll = false)
    fun setMirrorBackground(imageView: ImageView, status: MirrorStatus) {
        RLog.d(TAG, "setMirrorBackground: $status")
        when (status) {
            START_MIRRORING, STOP_MIRRORED -> {
                CustomGlide
                    .with(imageView.context)
                    .asGif()
                    .load(R.drawable.ic_mirror_bg)
                    .override(imageView.width, imageView.height)
                    .placeholder(R.drawable.ic_mirror_bg)
                    .into(imageView)
            }

            //MIRRORED,STOP_MIRRORING
            else -> {
                CustomGlide
                    .with(imageView.context)
                    .asGif()
                    .load(R.drawable.ic_mirrorring_bg)
                    .override(imageView.width, imageView.height)
                    .placeholder(R.drawable.ic_mirrorring_bg)
                    .into(imageView)
            }
        }

    }
}
