/*
 * Data-binding adapters for the controller menu. Two attach touch listeners to a round menu view
 * and a pad view, and one starts or stops an animated image. The last lifts a text input above the
 * on-screen keyboard by setting its bottom margin.
 */
package com.talvovan.mobile.ui.bindingadapter.menu.controller

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener
import com.talvovan.mobile.arch.utils.WindowUtils
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.talvovan.mobile.ui.view.PadView
import kotlin.jvm.JvmStatic

object ControllerBindingAdapter {
    private const val TAG = "ControllerBindingAdapter"
    @JvmStatic
    @BindingAdapter(value = ["initMenuTouchListener"])
    fun initMenuTouchListener(menuView: DLRoundMenuView, listener: OnMenuTouchListener) {
        RLog.d(TAG, "initMenuListener")
        menuView.setOnMenuTouchListener(listener)
    }

    @JvmStatic
    @BindingAdapter(value = ["initPadViewListener"])
    fun initPadViewListener(padView: PadView, listener: PadView.OnPadTouchListener) {
        RLog.d(TAG, "initPadViewListener")
        padView.setOnPadTouchListener(listener)
    }

    @JvmStatic
    @BindingAdapter(value = ["setRecordAudioAnimationVisible"], requireAll = false)
    fun setRecordAudioAnimationVisible(view: ImageView, visible: Boolean) {
        // Uses the image's foreground drawable, not its background; any drawable that is not an
        // AnimationDrawable is left alone in both branches.
        val background: Drawable? = view.drawable
        if (visible) {
            if (background is AnimationDrawable) {
                background.start()
            }
        } else {
            if (background is AnimationDrawable) {
                background.stop()
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["setTextInputMarginBottom"], requireAll = false)
    fun setTextInputMarginBottom(view: View, visible: Boolean) {
        // When false, nothing is reset, so the last margin set here stays in place.
        if (visible) {
            // The view's context must be an Activity, and its layout params must be
            // ConstraintLayout params; either cast throws otherwise.
            val bottomInset = KeyboardUtils.getBottomInset(view.context as Activity)
            RLog.d(TAG, "setTextInputMarginBottom: $bottomInset")
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // The margin is the keyboard inset minus the status bar height, e.g. a 900 px inset
            // with a 60 px status bar gives 840 px.
            params.bottomMargin = bottomInset - WindowUtils.getStatusBarHeight()
            view.layoutParams = params
        }
    }
}
