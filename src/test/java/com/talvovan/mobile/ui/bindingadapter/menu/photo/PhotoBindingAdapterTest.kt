package com.talvovan.mobile.ui.bindingadapter.menu.photo

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import com.talvovan.mobile.ui.view.ZoomImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Photo cast: the zoom is the same three numbers on the phone and on the board. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoBindingAdapterTest {

    @Test
    fun boardZoomIsShownAndADragIsReportedAsTheNewImageCentre() {
        val app = RuntimeEnvironment.getApplication()
        val view = ZoomImageView(app)
        view.setImageDrawable(BitmapDrawable(app.resources, Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)))
        view.measure(
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 500, 500)
        val reported = ArrayList<List<Double>>()
        PhotoBindingAdapter.initZoomImageScaleListener(view, object : ZoomImageView.ScaleListener {
            override fun onScale(centerX: Double, centerY: Double, scale: Double) {
                reported.add(listOf(centerX, centerY, scale))
            }

            override fun onScaleEnd() {}
        })
        val values = FloatArray(9)

        // Not set yet (-1): the picture stays fitted, 0.5 px per image px.
        PhotoBindingAdapter.onZoomImageScale(view, -1.0, 0.25, 0.5)
        view.imageMatrix.getValues(values)
        assertEquals(0.5f, values[0])

        // Twice the fitted size with the image's left quarter point in the middle.
        PhotoBindingAdapter.onZoomImageScale(view, 2.0, 0.25, 0.5)
        view.imageMatrix.getValues(values)
        assertEquals(listOf(1f, 0f, 0f), listOf(values[0], values[2], values[5]))

        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 250f, MotionEvent.ACTION_MOVE to 200f,
            MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 250f, 0))
        }
        // 100 px to the left at 1 px per image px moves the centre 100 of 1000 px to the right.
        val (centerX, centerY, scale) = reported.last()
        assertEquals(0.35, centerX, 1e-9)
        assertEquals(listOf(0.5, 2.0), listOf(centerY, scale))
    }
}
