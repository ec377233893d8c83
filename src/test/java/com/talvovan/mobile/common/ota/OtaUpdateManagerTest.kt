package com.talvovan.mobile.common.ota

import android.app.Application
import ota.UpdateServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The update check (J12) as the update dialog listens to it: a release above the installed
 * version is offered, the installed version itself is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtaUpdateManagerTest {
    private lateinit var server: UpdateServer
    private lateinit var app: Application
    private val answers = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        server = UpdateServer(0).start()
        System.setProperty(OtaUpdateManager.PROPERTY_URL, server.url)
        app = RuntimeEnvironment.getApplication()
        OtaUpdateManager.getInstance().apply {
            init(app)
            setUpdateListener(object : OtaUpdateManager.UpdateListener {
                override fun onNewVersionComplete() { answers.add("downloaded") }
                override fun onNewVersionFound(info: MengyouUpdateInfo?) { answers.add("found ${info?.versionName}") }
                override fun onUpgradeNoVersion() { answers.add("none") }
            })
        }
    }

    @After
    fun tearDown() {
        OtaUpdateManager.getInstance().unregister()
        server.stop()
        System.clearProperty(OtaUpdateManager.PROPERTY_URL)
    }

    private fun check(versionCode: Long): String? {
        val apk = File.createTempFile("release", ".apk").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        server.setRelease(app.packageName, versionCode, "9.9.9", apk)
        OtaUpdateManager.getInstance().checkUpdate()
        return answers.poll(10, TimeUnit.SECONDS)
    }

    private fun installed() = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode

    @Test
    fun newerReleaseIsOffered() {
        assertEquals("found 9.9.9", check(installed() + 1))
    }

    @Test
    fun installedVersionIsNotOffered() {
        assertEquals("none", check(installed()))
    }
}
