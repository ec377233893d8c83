/*
 * Lays out a PadView at 1000 by 1000 px and records every onSlideDiff distance, asserting each one
 * comes from the right strip. It drags the strip downward and then back up to the start, feeding
 * MotionEvents straight to the strip view. The downward part must produce several equal positive
 * steps of one hundredth of the inner touch pad's height. The upward part must produce the same
 * steps negated.
 */
package com.talvovan.mobile.ui.view

import android.app.Application
import android.view.MotionEvent
import android.view.View
import com.evrebex.maxhub.screenshare.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The controller's touch pad: dragging a side strip scrolls the board in pad-sized steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PadViewTest {

    @Test
    fun draggingTheRightStripScrollsInStepsOfOnePercentOfThePadWithTheDragDirection() {
        val pad = PadView(RuntimeEnvironment.getApplication())
        pad.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        pad.layout(0, 0, 1000, 1000)
        val steps = ArrayList<Int>()
        pad.setOnPadTouchListener(object : PadView.OnPadTouchListener {
            override fun onPadTouch(v: View, event: MotionEvent) {}
            override fun onSlideEvent(v: View, orientation: PadView.Orientation, event: MotionEvent) {}
            override fun onSlideDiff(v: View, orientation: PadView.Orientation, distance: Int) {
                assertEquals(PadView.Orientation.RIGHT, orientation)
                steps.add(distance)
            }
        })
        // The step size comes from the inner touch pad's height, which the pad's own layout sets,
        // not from the 1000 px given to the whole view.
        val strip = pad.findViewById<View>(R.id.flRight)!!
        val padHeight = pad.findViewById<View>(R.id.touchPad)!!.height
        // Every event is at x = 20 inside the strip with time 0; only y and the action change.
        fun touch(action: Int, y: Float) = strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20f, y, 0))

        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 400f)
        // The number of steps produced by the 300 px downward drag, which splits the list in two.
        val down = steps.size
        touch(MotionEvent.ACTION_MOVE, 100f)
        touch(MotionEvent.ACTION_UP, 100f)

        assertTrue(down > 1 && steps.size > down)
        // Integer division: for a pad 850 px high, every downward step is 8 and every upward one
        // is -8.
        assertEquals(List(down) { padHeight / 100 }, steps.take(down))
        assertEquals(List(steps.size - down) { -(padHeight / 100) }, steps.drop(down))
    }
}
