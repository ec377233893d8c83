/*
 * Writes a CHANNEL value into the app's manifest meta-data through Robolectric's package manager.
 * It then checks ChannelUtils2's channel tests and the channel type it returns, first for tv and
 * then for google.
 */
package com.talvovan.mobile.common.utils

import android.os.Bundle
import com.talvovan.mobile.arch.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The build's channel gates the controller and app manager (TV only), the OTA check
 * (not on the store channel) and the legal pages' customer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ChannelUtils2Test {

    /**
     * Each call replaces the whole metaData bundle. The second half passes only if ChannelUtils2
     * reads the value again rather than keeping the first one.
     */
    private fun buildFor(channel: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("CHANNEL", channel) }
    }

    @Test
    fun theManifestChannelPicksFeaturesAndLegalPages() {
        buildFor("tv")
        assertTrue(ChannelUtils2.isTvChannel())
        assertFalse(ChannelUtils2.isGoogleChannel())
        // The type is asked for with a null argument and still differs between the two channels.
        assertEquals("talvovan", ChannelUtils2.getChannelType(null))

        buildFor("google")
        assertTrue(ChannelUtils2.isGoogleChannel())
        assertFalse(ChannelUtils2.isTvChannel())
        assertEquals("maxhub", ChannelUtils2.getChannelType(null))
    }
}
