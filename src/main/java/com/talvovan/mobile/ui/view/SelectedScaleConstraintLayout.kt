/*
 * Animates this layout to 1.1x scale over 150 ms when it is selected and back to 1.0x when it is
 * deselected. setSelected picks the direction before handing the flag to the framework.
 */
package com.talvovan.mobile.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator

import androidx.constraintlayout.widget.ConstraintLayout

class SelectedScaleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(
        context, attrs
    ) {
    private fun scaleDown() {
        // Only the current scaleX is checked. A view that is partway through an animation does not
        // match either target, so a new animation is started toward the requested one.
        if (scaleX != MIN_SCALE_FACTOR) {
            val animator = animate()
            animator.cancel() //取消之前的动画
            animator.duration = 150
            // The scale is set through the animator so that it animates.
            animator.scaleX(MIN_SCALE_FACTOR)
            animator.scaleY(MIN_SCALE_FACTOR)
            animator.start()
        }
    }

    private fun scaleUp() {
        if (scaleX != MAX_SCALE_FACTOR) {
            val animator = animate()
            animator.cancel() //取消之前的动画
            animator.duration = 150
            animator.scaleX(MAX_SCALE_FACTOR)
            animator.scaleY(MAX_SCALE_FACTOR)
            animator.start()
        }
    }

    /**
     * The animation runs even when the flag is unchanged, unless the scale already matches.
     * super.setSelected is called afterwards, so the selected state updates regardless.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            scaleUp()
        } else {
            scaleDown()
        }
        super.setSelected(selected)
    }

    companion object {
        private val TAG: String = SelectedScaleConstraintLayout::class.java.getSimpleName()
        private const val MIN_SCALE_FACTOR = 1.0f
        private const val MAX_SCALE_FACTOR = 1.1f
    }
}
