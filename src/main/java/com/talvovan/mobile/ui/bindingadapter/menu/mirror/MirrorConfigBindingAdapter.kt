/*
 * Data-binding adapters for the mirroring configuration drawer, a SlidingUpPanelLayout holding a
 * fragment container. They mark the selected encoder and quality options by view id, and wire the
 * drag handle, slide listener, seek bar listener and outside-tap collapse. They also size the
 * drawer from the screen's aspect ratio and an item count, and open or close it. Drawer touch
 * starts disabled in initConfigDrawer and is turned on only while isOpenConfigDrawer holds the
 * drawer expanded.
 */
package com.talvovan.mobile.ui.bindingadapter.menu.mirror

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentContainerView
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.MirrorQualityControl
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.ScreenUtil
import com.evrebex.maxhub.screensharesdk.mirror.video.encode.EncoderType
import com.talvovan.mobile.ui.page.menu.mirror.ShadowView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlin.jvm.JvmStatic

object MirrorConfigBindingAdapter {
    private val TAG = MirrorConfigBindingAdapter::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["encodeTypeSelect"], requireAll = false)
    fun encodeTypeSelect(item: TextView, selected: EncoderType) {
        // Each option view is matched by id; views with any other id are left unchanged.
        when (item.id) {
            R.id.tv_hardware_encode_mode -> {
                item.isSelected = selected == EncoderType.MEDIA_CODEC
            }

            R.id.tv_software_encode_mode -> {
                item.isSelected = selected == EncoderType.X264
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["initConfigDragView"], requireAll = false)
    fun initConfigDragView(layout: SlidingUpPanelLayout, init: Boolean) {
        // The drag handle is looked up inside the drawer container, so both ids must exist in the
        // layout.
        val dragView =
            layout.findViewById<View>(R.id.mirror_config_drawer).findViewById<View>(R.id.mirror_config_drawer_bar_area)
        layout.setDragView(dragView)
        // Empty listener keeps the bar clickable
        dragView.setOnClickListener {
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["initConfigDrawer"], requireAll = false)
    fun initConfigDrawer(slidingUpPanelLayout: SlidingUpPanelLayout, listener: SlidingUpPanelLayout.PanelSlideListener) {
        // Touch starts disabled so the panel cannot be dragged open by hand.
        slidingUpPanelLayout.setTouchEnabled(false)
        slidingUpPanelLayout.addPanelSlideListener(listener)
    }

    @JvmStatic
    @BindingAdapter(value = ["initConfigDrawerHeight"], requireAll = false)
    fun initConfigDrawerHeight(layout: FragmentContainerView, plusCount: Int) {
        // Width over height, e.g. a 1080 by 2400 px screen gives 0.45.
        val tempHeightRatio = ScreenUtil.getScreenWidth(layout.context) * 1f / ScreenUtil.getScreenHeight(
            layout.context
        )
        val baseHeightRatio = 0.5625f
        val drawerHeightRatio = when {
            // Square or landscape screens get a fixed 0.56.
            tempHeightRatio >= 1.0f -> {
                0.56f
            }

            else -> {
                // Subtracting and re-adding the base leaves tempHeightRatio unchanged.
                val screenHeightRatio = (tempHeightRatio - baseHeightRatio) + baseHeightRatio
                // Each count above 1 adds 0.1: ratio 0.45 with plusCount 3 gives 0.65, while
                // plusCount 0 gives a fixed 0.4.
                if (plusCount != 0) {
                    (0.1 * (plusCount - 1)).toFloat() + screenHeightRatio
                } else {
                    0.4f
                }
            }
        }

        // Results outside 0.3 to 0.8 fall back to 0.5625, e.g. plusCount 5 at 0.45 gives 0.85,
        // which is replaced.
        val validRatio = if (drawerHeightRatio in 0.3f..0.8f) drawerHeightRatio else baseHeightRatio

        // Height in px is the ratio times the screen height, e.g. 0.65 × 2400 = 1560.
        layout.layoutParams.height= (validRatio * ScreenUtil.getScreenHeight(layout.context)).toInt()
        RLog.d(TAG, "initBottomDrawerHeight drawerHeightRatio: $validRatio, height: $${layout.layoutParams.height}")
    }

    @JvmStatic
    @BindingAdapter(value = ["initDrawerOutsideClickable"], requireAll = false)
    fun initDrawerOutsideClickable(layout: SlidingUpPanelLayout, clickable: Boolean) {
        // False installs nothing and leaves any earlier fade listener in place; tapping the faded
        // area collapses the panel.
        if (clickable) {
            layout.setFadeOnClickListener {
                layout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["initDrawerShadowState"], requireAll = false)
    fun initDrawerShadowState(layout: ShadowView, isOpen: Boolean) {
        layout.setIsDrawerOpen(isOpen)
    }

    @JvmStatic
    @BindingAdapter(value = ["isOpenConfigDrawer"], requireAll = false)
    fun isOpenConfigDrawer(slidingUpPanelLayout: SlidingUpPanelLayout, isOpenBottomDrawer: Boolean) {
        RLog.d(TAG, "isOpenConfigDrawer: $isOpenBottomDrawer")
        // Touch follows the panel state, so the drawer can be dragged only while it is expanded.
        when (isOpenBottomDrawer) {
            true -> {
                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                slidingUpPanelLayout.setTouchEnabled(true)
            }

            else -> {
                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                slidingUpPanelLayout.setTouchEnabled(false)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["mirrorQualityLevelSelect"], requireAll = false)
    fun mirrorQualityLevelSelect(item: TextView, selected: MirrorQualityControl.Level) {
        // Same id matching as encodeTypeSelect, applied to the three quality levels.
        when (item.id) {
            R.id.tv_quality_level_1080P -> {
                item.isSelected = selected == MirrorQualityControl.Level.LEVEL_1080P
            }

            R.id.tv_quality_level_720P -> {
                item.isSelected = selected == MirrorQualityControl.Level.LEVEL_720P
            }

            R.id.tv_quality_level_480P -> {
                item.isSelected = selected == MirrorQualityControl.Level.LEVEL_480P
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["progressListener"], requireAll = false)
    fun progressListener(item: SeekBar, listener: SeekBar.OnSeekBarChangeListener) {
        item.setOnSeekBarChangeListener(listener)
    }

}
