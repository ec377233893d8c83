package com.talvovan.mobile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.projection.MediaProjectionManager
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import board.Board
import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.evrebex.maxhub.mobile.modules.devices.pinCode.AbsNsdHelper
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screenshare.mobile.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.talvovan.mobile.Start.Screen
import com.talvovan.mobile.ui.page.nfc.NfcManager
import com.welrinor.nfclib.NfcApi
import com.welrinor.nfclib.bean.NfcBean
import com.welrinor.nfclib.callback.INfcWriteListener
import com.welrinor.nfclib.impl.AbsNfcDelegate
import com.welrinor.nfclib.status.NfcErrorCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowNsdManager
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Connecting by nearby discovery, by QR code and by NFC tag,
 * from the app's start against the in-process board.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectWaysTest {
    private lateinit var board: Board
    private lateinit var controller: ActivityController<out Activity>
    private val activity get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        board = Board("Room 6", 0).start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        app.getSystemService(WifiManager::class.java).setWifiEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // A phone with NFC, on. The application asked for NFC before the feature was set, so its NFC
        // service and the library are made again, as they are when such a phone starts the app.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService(Context.NFC_SERVICE,
            Class.forName("android.nfc.NfcManager").getConstructor(Context::class.java).newInstance(app))
        NfcApi.inject(app)
        nfc.setEnabled(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(cls, Intent(launch)).setup()
        Screen.settle(500)
        // The home screen first asks whether this is the board's network: yes.
        activity.findViewById<View>(R.id.tvFirstBtn).performClick()
        Screen.settle(300)
    }

    @After
    fun stop() = board.stop()

    private fun connected(): Boolean = ScreenShare.getInstance().isConnected() &&
        Screen.describe(activity.window.decorView).contains(board.name)

    private fun dialogText(): String =
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).joinToString { Screen.describe(it.window!!.decorView) }

    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) && root.isShown -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    private fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** Shows a QR code of the text to the scanner view, as its camera would. */
    private fun scan(text: String) {
        // The scanner opens after its start delay (Robolectric's clock moves only when told).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Screen.settle(300)
        val scanner = find(activity.window.decorView, ZBarView::class.java)!!
        val size = 400
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val frame = ByteArray(size * size) { i -> if (matrix[i % size, i / size]) 0 else 255.toByte() }
        scanner.onPreviewFrame(frame, size, size)
        Screen.settle(300)
    }

    private fun goToQrPage() {
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
    }

    private fun nsdState(name: String) =
        ShadowNsdManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<*, *>

    /**
     * The board answers every running search once, as the network would, until its row shows in
     * the drawer's nearby list (the drawer searches afresh every few seconds). The searches are
     * read from the shadow's register of listeners: its list by type loses them all when any one
     * stops, and earlier tests' drawers still search on their timers.
     */
    private fun nearbyRow(): View? {
        val nsd = Shadow.extract<ShadowNsdManager>(app.getSystemService(Context.NSD_SERVICE))
        val type = AbsNsdHelper.NSD_SERVICE_TYPE
        val found = NsdServiceInfo().apply { serviceName = board.name; serviceType = type }
        val told = mutableSetOf<Any?>()
        val deadline = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < deadline) {
            activity.findViewById<View?>(R.id.rvNearbyDiscovery)?.let { withText(it, board.name) }?.let { return it }
            runCatching { nsdState("discoveryListeners").filterValues { it == type }.keys.toList() }.getOrDefault(emptyList())
                .filter(told::add).forEach { (it as NsdManager.DiscoveryListener).onServiceFound(found) }
            nsd.getResolveListeners(found).orEmpty().forEach {
                // Android lets a resolve listener go before it calls it back; the shadow keeps it.
                nsdState("resolveListeners").remove(it)
                nsdState("resolveServices").values.forEach { list -> (list as MutableList<*>).remove(it) }
                it.onServiceResolved(NsdServiceInfo().apply {
                    serviceName = board.name; serviceType = type
                    host = InetAddress.getByName(board.ip); port = board.port
                })
            }
            repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        }
        return null
    }

    @Test
    fun nearbyBoardIsListedAndTapConnects() {
        (nearbyRow()!!.parent as View).performClick()
        assertTrue(Screen.until { connected() })
    }

    /** Moves the main looper and its clock until the condition holds, for at most 20 s. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun nearbyBoardIsListedAgainAfterSwitchingDevice() {
        Screen.typePinAndConnect(activity, board.pinCode)
        waitFor { connected() }
        activity.findViewById<ViewGroup>(R.id.slDisconnect).getChildAt(0).performClick()
        waitFor { dialogText().contains(activity.getString(R.string.switch_device_tip)) }
        withText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.confirm))!!.performClick()
        waitFor { !ScreenShare.getInstance().isConnected() && activity.findViewById<View?>(R.id.tvFirstBtn)?.isShown == true }
        // Home asks again whether this is the board's network: yes.
        activity.findViewById<View>(R.id.tvFirstBtn).performClick()
        assertTrue(nearbyRow() != null)
    }

    @Test
    fun boardQrCodeConnects() {
        goToQrPage()
        scan(board.qrText)
        assertTrue(Screen.until { connected() })
    }

    @Test
    fun networkSetupQrCodeOffersTheBoardsNetwork() {
        // The network question's "No, scan to switch" opens the full-screen scanner for the
        // board's network QR code.
        activity.findViewById<View>(R.id.tvSecondBtn).performClick()
        scan(board.qrText.replace("///", "/Room 6 AP/secret/"))
        assertTrue(Screen.until { dialogText().contains(activity.getString(R.string.switch_to_network, "Room 6 AP")) })
        withText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.goto_settings))!!.performClick()
        assertEquals("secret", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun foreignQrCodeIsRejected() {
        goToQrPage()
        scan("https://example.org/menu")
        assertTrue(Screen.until { dialogText().contains(activity.getString(R.string.legal_qrcode)) })
        assertTrue(!ScreenShare.getInstance().isConnected())
    }

    private var written: NdefMessage? = null

    /** An NDEF type-2 tag holding the message; a write replaces it (see ScreenNfcTest). */
    private fun tag(message: NdefMessage?, writable: Boolean = true): Tag {
        val service = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { _, m, args ->
            when (m.name) {
                "ndefWrite" -> { written = args[1] as NdefMessage; 0 }
                "ndefRead" -> message
                "isNdef", "isTagUpToDate", "isPresent" -> true
                else -> null
            }
        } as INfcTag
        val extras = Bundle().apply {
            putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 868)
            putInt(Ndef.EXTRA_NDEF_CARDSTATE, if (writable) Ndef.NDEF_MODE_READ_WRITE else Ndef.NDEF_MODE_READ_ONLY)
            putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
            putParcelable(Ndef.EXTRA_NDEF_MSG, message)
        }
        return Tag(byteArrayOf(4, 1, 2, 3), intArrayOf(TagTechnology.NDEF), arrayOf(extras), 1, 0L, service)
            .apply { setConnectedTechnology(TagTechnology.NDEF) }
    }

    /**
     * The NFC adapter of the app's NFC library: NfcManager takes the library once a process, so in
     * this class's first test, and later tests' applications have adapters of their own.
     */
    private val nfc: ShadowNfcAdapter get() {
        fun field(owner: Class<*>, name: String, of: Any?) = owner.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val library = (field(NfcManager::class.java, "nfcApi\$delegate", null) as Lazy<*>).value
        return shadowOf(field(AbsNfcDelegate::class.java, "nfcAdapter", library) as NfcAdapter)
    }

    /**
     * Holds the tag to the phone with the app open: its NFC service sends the tag through the
     * activity's foreground dispatch, as NDEF_DISCOVERED when the tag holds a message and as
     * TAG_DISCOVERED when it is blank, and the activity on top receives it.
     */
    private fun tap(tag: Tag, message: NdefMessage?) {
        assertEquals(activity, nfc.enabledActivity)
        val found = Intent(if (message != null) NfcAdapter.ACTION_NDEF_DISCOVERED else NfcAdapter.ACTION_TAG_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, tag.id)
        message?.let { found.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(it)) }
        controller.newIntent(Intent(shadowOf(nfc.intent).savedIntent).apply { fillIn(found, 0) })
        Screen.settle(300)
    }

    @Test
    fun boardTagConnects() {
        var result: Any? = null
        // The board's tag, as its owner wrote it for this app (the NFC-config page's host and package).
        NfcApi.getScreenNfc().config("https://nfc-share.example/nfc", app.packageName, "maxhub")
        NfcApi.getScreenNfc().writeNfc(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(null)),
            NfcBean().apply { netIp = board.ip; port = board.port }, object : INfcWriteListener {
                override fun onSuccess() { result = Unit }
                override fun onFail(errorCode: NfcErrorCode, message: String) { result = errorCode }
            })
        assertTrue(Screen.until { result != null })
        assertEquals(Unit, result)
        tap(tag(written), written)
        assertTrue(Screen.until { connected() })
    }

    @Test
    fun nfcPageWithNfcOffLeadsToNfcSettings() {
        nfc.setEnabled(false)
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        waitFor { dialogText().contains(activity.getString(R.string.nfc_not_open)) }
        assertTrue(dialogText().contains(activity.getString(R.string.nfc_not_open)))
        withText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.toOpen))!!.performClick()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun emptyTagIsReportedEmpty() {
        tap(tag(null), null)
        assertTrue(Screen.until { dialogText().contains(activity.getString(R.string.nfc_empty_error)) })
    }

    private fun connectAndOpenNfcConfig() {
        Screen.typePinAndConnect(activity, board.pinCode)
        assertTrue(Screen.until { withText(activity.window.decorView, activity.getString(R.string.nfc_config)) != null })
        withText(activity.window.decorView, activity.getString(R.string.nfc_config))!!
            .performClick()
        Screen.settle(500)
    }

    @Test
    fun tagWrittenOnConfigPageReadsBackToTheBoard() {
        connectAndOpenNfcConfig()
        tap(tag(null), null)
        assertTrue(Screen.until { written != null })
        val message = written!!
        withText(activity.window.decorView, activity.getString(R.string.screen_mirror))!!
            .performClick()
        Screen.settle(500)
        tap(tag(message), message)
        // The same board's tag starts mirroring: the screen-capture request is made.
        val capture = app.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent()
        assertTrue(Screen.until { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.filterEquals(capture) == true })
    }

    @Test
    fun readOnlyTagCannotBeWritten() {
        connectAndOpenNfcConfig()
        tap(tag(null, writable = false), null)
        assertTrue(Screen.until { dialogText().contains(activity.getString(R.string.nfc_not_support_write)) })
    }
}
