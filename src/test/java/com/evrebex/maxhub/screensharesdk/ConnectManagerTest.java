/*
 * Drives the process-wide ScreenShare instance's connect manager against a Board and a
 * LinkCodeService run in the test. It covers pin codes, link codes, QR text, failures, safe-mode
 * codes and the session audit lock. setUp starts both services first, then gives ScreenShare its
 * context and an air listener pointing at the service's URL, and only then takes the connect
 * manager. Each test starts a connect and calls waitFor until a Callback field is filled. tearDown
 * disconnects and releases FunConfigManager before stopping the services, since those singletons
 * outlive each test instance.
 */
package com.evrebex.maxhub.screensharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;

import com.evrebex.maxhub.screensharesdk.common.exception.ErrorInfo;
import com.evrebex.maxhub.screensharesdk.config.FunConfigManager;
import com.evrebex.maxhub.screensharesdk.connection.linkcode.LinkCodeEnv;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.function.BooleanSupplier;

import board.Board;
import board.SessionAuditHandler;
import linkcode.LinkCodeService;

/** Connecting to a board: by pin or link code, in safe mode, do-not-disturb. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectManagerTest {

    private Board mBoard;
    private LinkCodeService mLinkCodeService;
    /**
     * Registered on the board as its SessionAuditManager.SERVICE handler, so
     * doNotDisturbLocksTheBoard can read the lock from the board's side.
     */
    private final SessionAuditHandler mAudit = new SessionAuditHandler();
    private final SafeModeCallback mCallback = new SafeModeCallback();
    private ConnectManager mConnectManager;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setIs5GHzBandSupported(true);
        mBoard = new Board("Room 101", 0);
        mBoard.setHandler(SessionAuditManager.SERVICE, mAudit);
        mBoard.start();
        mLinkCodeService = new LinkCodeService(0).start();
        ScreenShare.getInstance().setContext(context);
        // The link code environment carries the local service's URL, so link codes given to
        // connectByAirCode are looked up at mLinkCodeService.
        ScreenShare.getInstance().registerAirListener(new LinkCodeEnv(mLinkCodeService.getUrl(), "phone", "secret"), null);
        mConnectManager = ScreenShare.getInstance().getConnectManager();
    }

    @After
    public void tearDown() {
        // The connection is dropped and the config released before the board and service stop.
        ScreenShare.getInstance().disconnect();
        FunConfigManager.getInstance().release();
        mLinkCodeService.stop();
        mBoard.stop();
    }

    @Test
    public void thePinReachesTheBoardAndItsServicesShow() throws Exception {
        mConnectManager.connectByAirCode(mBoard.getPinCode(), mCallback);

        // Waiting for either field means a failed connect ends the wait early and shows up as a
        // wrong name instead of a 30 s timeout.
        waitFor(() -> mCallback.name != null || mCallback.code != null);
        assertEquals("Room 101", mCallback.name);
        assertTrue(mConnectManager.isConnected());
        assertTrue(mConnectManager.isSupportMirror());
        assertTrue(mConnectManager.isSupportRemoteController());
    }

    @Test
    public void aBoardWithoutRemoteInputOffersNoRemoteControl() throws Exception {
        mBoard.getServices().remove("remote_input.s");

        mConnectManager.connectByAirCode(mBoard.getPinCode(), mCallback);

        waitFor(() -> mCallback.name != null || mCallback.code != null);
        assertTrue(ScreenShare.getInstance().isSupportFileTransfer());
        assertFalse(ScreenShare.getInstance().isSupportRemoteControl());
    }

    @Test
    public void aLinkCodeIsLookedUpAndReachesTheBoard() throws Exception {
        mBoard.setLinkCode("ZROOM1");
        // The service maps ZROOM1 to the board's pin, so the code is resolved through it before
        // the connect reaches the board.
        mLinkCodeService.register("ZROOM1", mBoard.getPinCode());

        mConnectManager.connectByAirCode("ZROOM1", mCallback);

        waitFor(() -> mCallback.name != null || mCallback.code != null);
        assertEquals("Room 101", mCallback.name);
    }

    @Test
    public void aCodeNoBoardHasFailsAsAWrongPin() throws Exception {
        mConnectManager.connectByAirCode("ZZZZZZ", mCallback);

        waitFor(() -> mCallback.code != null);
        assertEquals(ErrorInfo.ERROR_PARSE_PIN_CODE.getId(), (int) mCallback.code);
    }

    @Test
    public void anUnreachableBoardFailsWithTheLinkError() throws Exception {
        // The pin is read before stop(), so the connect targets a board that no longer answers;
        // the expected code is TCP_CONNECT_ERROR and no connection remains.
        String pin = mBoard.getPinCode();
        mBoard.stop();

        mConnectManager.connectByAirCode(pin, mCallback);

        waitFor(() -> mCallback.code != null);
        assertEquals(ErrorInfo.TCP_CONNECT_ERROR.getId(), (int) mCallback.code);
        assertFalse(mConnectManager.isConnected());
    }

    @Test
    public void withWifiOffAScannedCodeFailsOnce() throws Exception {
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);

        // With Wi-Fi disabled, a connect from the board's QR text, with false as the second
        // argument, should report ERROR_WIFI_NOT_ENABLEED.
        mConnectManager.connect(mBoard.getQrText(), false, mCallback);

        waitFor(() -> mCallback.code != null);
        // Idling 500 ms more of main-looper time after the first error lets any delayed retry run,
        // so errors == 1 shows the failure is reported only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ErrorInfo.ERROR_WIFI_NOT_ENABLEED.getId(), (int) mCallback.code);
        assertEquals(1, mCallback.errors);
    }

    @Test
    public void onTheBoardsWifiAnUnreachableBoardFailsAndTheAttemptsEnd() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Room-101");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The hand-built QR text names the board's address, port and the SSID Room-101 the phone
        // is on; it is built before stop(), so it points to a board that no longer listens.
        String qrText = "aircode:/" + mBoard.getIp() + "/" + mBoard.getPort() + "/Room-101//new";
        mBoard.stop();

        Callback callback = new Callback();

        mConnectManager.connect(qrText, false, callback);

        // Waits both for the error and for ScreenShare to fall back to IDLE, which marks the
        // attempts as ended.
        waitFor(() -> callback.code != null && ScreenShare.getInstance().getStatus() == ScreenShareStatus.IDLE);
        int errors = callback.errors;
        // One more second of real time with no new error and status still IDLE shows no attempt
        // runs after the failure was reported.
        Thread.sleep(1000);
        assertEquals(ErrorInfo.ERROR_WIFI_NO_INTERNET.getId(), (int) callback.code);
        assertEquals(errors, callback.errors);
        assertEquals(ScreenShareStatus.IDLE, ScreenShare.getInstance().getStatus());
    }

    @Test
    public void inSafeModeAWrongCodeIsRefusedAndTheRightOneConnects() throws Exception {
        mBoard.setSafeCode("1234");
        mConnectManager.connectByAirCode(mBoard.getPinCode(), mCallback);

        // With a safe code set, the connect hands over a checker; the wrong 1111 returns false,
        // and only 1234 lets the connect go on to success.
        waitFor(() -> mCallback.checker != null);
        assertFalse(mCallback.checker.check(1111));
        assertTrue(mCallback.checker.check(1234));
        waitFor(() -> mCallback.name != null || mCallback.code != null);
        assertEquals("Room 101", mCallback.name);
    }

    @Test
    public void inSafeModeNoRightCodeInTimeFailsWithTheTimeout() throws Exception {
        mBoard.setSafeCode("1234");
        // No code is given, so after the board's 500 ms safe-mode timeout the connect fails with
        // SAFE_MODE_REQUEST_TIMEOUT.
        mBoard.setSafeModeTimeoutMs(500);
        mConnectManager.connectByAirCode(mBoard.getPinCode(), mCallback);

        waitFor(() -> mCallback.code != null);
        assertEquals(ErrorInfo.SAFE_MODE_REQUEST_TIMEOUT.getId(), (int) mCallback.code);
    }

    @Test
    public void doNotDisturbLocksTheBoard() throws Exception {
        mConnectManager.connectByAirCode(mBoard.getPinCode(), mCallback);
        waitFor(() -> mCallback.name != null || mCallback.code != null);
        SessionAuditManager audit = ScreenShare.getInstance().getSessionAuditManager();

        assertTrue(audit.supportSessionAudit());
        audit.setSessionAuditStatus(true);
        assertTrue(audit.isSessionAuditOn());
        assertTrue(audit.lock());

        // The lock takes effect asynchronously; the board's handler then records this device's
        // Build.MODEL as holder, with do-not-disturb on for it.
        waitFor(() -> Build.MODEL.equals(mAudit.getLockHolder()));
        assertTrue(mAudit.isDoNotDisturb(Build.MODEL));
    }

    /** Runs the main looper until done, at most 30 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round runs 20 ms of queued main-looper work, then sleeps 20 ms of real time for the
        // network threads; the assert fails once 30 s of real time have passed.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static class Callback implements ServerConnectCallback {
        volatile String name;
        volatile Integer code;
        volatile int errors;

        @Override
        public void onSuccess(String deviceName) {
            name = deviceName;
        }

        @Override
        public void onError(String description, int errorCode) {
            // code keeps only the latest error, while errors counts every onError call, which the
            // tests use to check an error is reported once.
            code = errorCode;
            errors++;
        }
    }

    private static class SafeModeCallback extends Callback implements SafeModeConnectCallback {
        volatile SafeModeCodeChecker checker;

        @Override
        public void requestSafeModeCode(SafeModeCodeChecker codeChecker) {
            checker = codeChecker;
        }
    }
}
