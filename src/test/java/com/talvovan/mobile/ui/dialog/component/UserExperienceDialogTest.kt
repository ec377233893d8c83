package com.talvovan.mobile.ui.dialog.component

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.evrebex.maxhub.screenshare.mobile.R
import com.orhanobut.hawk.Hawk
import com.seewo.fridayreport.b
import com.talvovan.mobile.common.analyze.FridayAnalyzeProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The experience-plan consent (J13, J18): agreeing turns the analytics on, declining turns them
 * off again, so later events are not recorded and the next start leaves them off.
 */
@RunWith(RobolectricTestRunner::class)
class UserExperienceDialogTest {

    private fun answer(activity: AppCompatActivity, button: Int) {
        UserExperienceDialog(activity).showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<android.view.View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun declinedPlanKeepsAnalyticsOff() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        answer(activity, R.id.tvPositive)
        assertTrue(b.getEvents().last().contains("uxplan_click_agree"))
        assertTrue(Hawk.get("acceptExperiencePlan", false))

        answer(activity, R.id.tvNavigate)
        val recorded = b.getEvents().size
        FridayAnalyzeProxy.onEvent("click_connect")
        assertEquals(recorded, b.getEvents().size)
        assertFalse(Hawk.get("acceptExperiencePlan", true))
    }
}
