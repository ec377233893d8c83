package com.evrebex.maxhub.screensharesdk.common.exception

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A failed connect shows the error's text from the SDK strings; errors without one show the unknown-reason text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorInfoTest {

    @Test
    fun connectErrorsReadTheirTextAndUnmappedErrorsTheUnknownReason() {
        val context = RuntimeEnvironment.getApplication()

        assertEquals("The screen share code is wrong. Check it and try again.",
            ErrorInfo.ERROR_PARSE_PIN_CODE.getDescription(context))
        assertEquals("Connection failed for an unknown reason.",
            ErrorInfo.TCP_CONNECT_ERROR.getDescription(context))
    }
}
