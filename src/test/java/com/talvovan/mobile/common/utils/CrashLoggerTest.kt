/*
 * Calls CrashLogger.saveCrashLog directly with an exception that has a cause. It checks that the
 * target folder then holds one file with the exception line, a frame from this test and the Caused
 * by line.
 */
package com.talvovan.mobile.common.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException

/** The crash handler saves the crash, stack trace and cause, in <app data>/Logs/crash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashLoggerTest {

    @Test
    fun writesTheStackTraceIntoTheCrashFolderTheHandlerNames() {
        val context = RuntimeEnvironment.getApplication()
        // the folder App's uncaught-exception handler passes
        val path = "${context.filesDir.parent}${File.separator}Logs${File.separator}crash"
        val crash = IllegalStateException("mirror stopped", IOException("socket closed"))

        CrashLogger.saveCrashLog(context, crash, path)

        // listFiles returns null when the folder does not exist, so the !! fails if nothing was
        // written.
        val logs = File(path).listFiles()!!
        assertEquals(1, logs.size)
        val log = logs[0].readText()
        assertTrue(log.contains("java.lang.IllegalStateException: mirror stopped"))
        // The stack trace was captured when crash was constructed in this method, so this method's
        // frame appears in it.
        assertTrue(log.contains("at com.talvovan.mobile.common.utils.CrashLoggerTest.writesTheStackTraceIntoTheCrashFolderTheHandlerNames"))
        assertTrue(log.contains("Caused by: java.io.IOException: socket closed"))
    }
}
