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

        assertEquals("The pin code could not be read",
            ErrorInfo.ERROR_PARSE_PIN_CODE.getDescription(context))
        assertEquals("Unknown error",
            ErrorInfo.TCP_CONNECT_ERROR.getDescription(context))
    }
}
