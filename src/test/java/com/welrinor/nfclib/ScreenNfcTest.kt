/*
 * Turns on the NFC system feature, hands the application to NfcApi and configures the screen NFC
 * helper with a URL, the package name and a third string. tag() builds a Tag whose service is a
 * reflection proxy that stores any message passed to ndefWrite in written. write() sends that tag
 * to writeNfc and waits for the listener through awaitMain, which idles the main looper, returning
 * null on success or the error code. The round-trip test feeds the written message back to
 * readNfc. The small-tag test expects IS_FULL with nothing written.
 */
package com.welrinor.nfclib

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import com.welrinor.nfclib.bean.NfcBean
import com.welrinor.nfclib.bean.ScreenNfcInfo
import com.welrinor.nfclib.callback.INfcWriteListener
import com.welrinor.nfclib.callback.NfcReadListener
import com.welrinor.nfclib.status.NfcErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * A tag written on the NFC-config page connects a phone that taps it to the same board,
 * and a tag too small for the record says so (the "tag full" dialog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenNfcTest {
    private val url = "https://nfc-share.example/nfc"
    private val pkg = "com.evrebex.maxhub.screenshare.mobile"
    /**
     * JUnit builds a new instance per test, so this starts null in each test; only the proxy's
     * ndefWrite sets it.
     */
    private var written: NdefMessage? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The feature is declared before inject so NfcApi sees NFC as present.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        NfcApi.inject(app)
        NfcApi.getScreenNfc().config(url, pkg, "maxhub")
    }

    /** An NDEF type-2 tag of maxSize bytes whose tag service keeps what is written. */
    private fun tag(maxSize: Int): Tag {
        // ndefWrite keeps its second argument, the message, and returns 0. isNdef and
        // isTagUpToDate answer true, and every other method returns null.
        val service = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { _, m, args ->
            when (m.name) {
                "ndefWrite" -> { written = args[1] as NdefMessage; 0 }
                "isNdef", "isTagUpToDate" -> true
                else -> null
            }
        } as INfcTag
        // Ndef reads its maximum size, card state and type from these extras, so maxSize is the
        // only limit on what fits.
        val extras = Bundle().apply {
            putInt(Ndef.EXTRA_NDEF_MAXLENGTH, maxSize)
            putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE)
            putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
        }
        // Robolectric's connect() only flags the technology object, so the tag is marked connected here.
        return Tag(byteArrayOf(4, 1, 2, 3), intArrayOf(TagTechnology.NDEF), arrayOf(extras), 1, 0L, service)
            .apply { setConnectedTechnology(TagTechnology.NDEF) }
    }

    /**
     * Polls for up to 5 s: it idles the main looper, then returns the first non-null result,
     * sleeping 10 ms between rounds; otherwise it fails with "no callback".
     */
    private fun <T> awaitMain(result: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no callback")
    }

    private fun write(tag: Tag, bean: NfcBean): NfcErrorCode? {
        // Unit marks success so it is non-null and ends the wait. The as? cast below then turns
        // Unit into null and leaves an error code as it is.
        var result: Any? = null
        NfcApi.getScreenNfc().writeNfc(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag), bean,
            object : INfcWriteListener {
                override fun onSuccess() { result = Unit }
                override fun onFail(errorCode: NfcErrorCode, message: String) { result = errorCode }
            })
        return awaitMain { result } as? NfcErrorCode
    }

    @Test
    fun writtenTagReadsBackToTheSameBoard() {
        val board = NfcBean().apply {
            // The password holds '=' and '&' to check that they survive the round trip.
            apIp = "192.168.43.1"; netIp = "10.0.0.7"; port = 8890
            ssid = "Room 4"; password = "p=1&x"; hideSsid = true
        }
        // 868 bytes is enough for this record, so the write must succeed.
        val tag = tag(868)
        assertNull(write(tag, board))
        // The second record must be an application record naming the package; the first is not
        // checked here.
        assertEquals(NdefRecord.createApplicationRecord(pkg), written!!.records[1])

        var read: NfcBean? = null
        var info: ScreenNfcInfo? = null
        // The tap carries both the tag and the message just written, as a discovered NDEF tag
        // would.
        val tap = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(written))
        NfcApi.getScreenNfc().readNfc(tap, object : NfcReadListener {
            override fun onSuccess(bean: NfcBean) { read = bean }
            // Any failure throws, so a read error ends the test instead of letting awaitMain time
            // out.
            override fun onFail(errorCode: NfcErrorCode, errorMsg: String) = throw AssertionError("$errorCode $errorMsg")
            override fun onScreenNfcInfo(screenInfo: ScreenNfcInfo) { info = screenInfo }
        })
        val bean = awaitMain { read }
        // hidePassword was never set on the written bean and must read back false.
        assertEquals(listOf("192.168.43.1", "10.0.0.7", 8890, "Room 4", "p=1&x", true, false),
            listOf(bean.apIp, bean.netIp, bean.port, bean.ssid, bean.password, bean.hideSsid, bean.hidePassword))
        // The screen info must carry the URL given in config.
        assertEquals(url, info!!.url)
    }

    @Test
    fun tagTooSmallForTheRecordsFailsAsFull() {
        // Even with only netIp and port set, the records do not fit in 137 bytes.
        assertEquals(NfcErrorCode.IS_FULL, write(tag(137), NfcBean().apply { netIp = "10.0.0.7"; port = 8890 }))
        // ndefWrite was never reached, so the size is refused before anything is written.
        assertNull(written)
    }
}
