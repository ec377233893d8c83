/*
 * Data-binding adapters for the video player. One swaps a play/pause icon to match the playing
 * flag. The other smoothly scrolls a RecyclerView to a bound position.
 */
package com.talvovan.mobile.ui.bindingadapter.menu.video

import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog

import kotlin.jvm.JvmStatic

object VideoPlayBindingAdapter {
    private val TAG = VideoPlayBindingAdapter::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["setVideoPlay"], requireAll = false)
    fun setVideoPlay(view: ImageView, isPlay: Boolean) {
        RLog.d(TAG, "setMirrorBackground: $isPlay")
        view.setImageResource(if (isPlay) R.drawable.ic_pause_normal else R.drawable.ic_play_normal)
    }

    @JvmStatic
    @BindingAdapter(value = ["videoPlayRecyclerViewScrollToPosition"], requireAll = false)
    fun videoPlayRecyclerViewScrollToPosition(view: RecyclerView, position: Int) {
        RLog.d(TAG, "videoPlayViewPageScrollToPosition: $position")
        // Nothing happens if the RecyclerView has no layout manager yet. A fresh
        // RecyclerView.State is created on each call.
        view.layoutManager?.smoothScrollToPosition(view, RecyclerView.State(), position)
    }
}
