/*
 * A square image view that paints its own icon: an accent-coloured filled circle with three short
 * white horizontal strokes across it. Paints and the rect are created once at construction, and
 * onDraw only sets their colours and stroke before each draw. The geometry assumes the view is
 * square, which onMeasure enforces by reusing the width spec for the height.
 */
package com.talvovan.mobile.ui.page.menu.mirror

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.arch.utils.DensityUtils

class ConfigButton @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context!!, attrs, defStyleAttr) {

    /**
     * The loop below runs from 0 through lineCount inclusive, so a value of 2 draws three strokes.
     */
    private val lineCount = 2

    private var mPaintBackground: Paint? = null
    private var mPaintLine: Paint? = null
    private var mRect: Rect? = null

    init {
        init()
    }

    // region create
    private fun init() {
        mPaintBackground = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintLine = Paint(Paint.ANTI_ALIAS_FLAG)
        mRect = Rect()
    }

    // endregion

    // region draw
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The colour is set on every draw, so a theme or resource change is picked up on the next
        // invalidate.
        this.mPaintBackground!!.color = ContextCompat.getColor(context, R.color.colorAccent)
        // The centre and radius are all width / 2. For a 40px view, the circle is centred at (20,
        // 20) with radius 20, so it fills the view only because height equals width.
        canvas.drawCircle(
            (width / 2).toFloat(), (width / 2).toFloat(), (width / 2).toFloat(),
            mPaintBackground!!
        )
        mPaintLine!!.strokeWidth = DensityUtils.dpToPx(2f)
        mPaintLine!!.color = ContextCompat.getColor(context, R.color.white)
        mPaintLine!!.isAntiAlias = true
        mPaintLine!!.isDither = true
        val fontMetrics = mPaintLine!!.fontMetricsInt
        val baseline =
            (measuredHeight - fontMetrics.bottom - fontMetrics.top) / 2
        // For index 0, 1 and 2, the y positions are 15, 20 and 25 dp. Each stroke runs from 11dp
        // in from the left edge to 11dp in from the right edge.
        for (index in 0..lineCount) {
            canvas.drawLine(
                DensityUtils.dpToPx(11f),
                DensityUtils.dpToPx(15f + index * 5), width.toFloat() - DensityUtils.dpToPx(11f),
                DensityUtils.dpToPx(15f + index * 5), mPaintLine!!
            )
        }
    }
    // endregion

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec gives the view the same measured height as
        // width, which the circle drawing depends on.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
