package com.talvovan.mobile

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The part of Android's runtime that Robolectric leaves out: a process always starts with a default
 * uncaught-exception handler (the one that logs "FATAL EXCEPTION"), which App keeps as mDefaultUEH.
 * Registered with Surefire as a run listener, so it is in place before any Application is made.
 */
class AndroidRuntimeHost : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("FATAL EXCEPTION: ${thread.name}")
                e.printStackTrace()
            }
        }
    }
}
