/*
 * Connects CrcpManager straight to a Board run in the test with the QR auth key, then drives the
 * ScreenShare instance's ScreenMirrorManager with a faked screen-capture grant and watches the
 * board's frame and mirroring counters. The qualifiers give a 360x780 dp screen at xxhdpi, 3
 * pixels per dp, so 1080x2340 pixels in portrait. Each test starts a mirror and polls with
 * waitFor; disconnect stops the mirror before dropping the connection and stopping the board.
 */
package com.evrebex.maxhub.screensharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Looper;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.mirror.MirrorHelper;
import com.evrebex.maxhub.screensharesdk.mirror.MirrorService;
import com.evrebex.maxhub.screensharesdk.notification.NotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import board.Board;

/**
 * Screen mirroring: the screen the user lets the app capture reaches the board
 * while mirroring, a quality change reaches the running mirror, and the notification's stop
 * action ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h780dp-xxhdpi")
public class ScreenMirrorTest {

    private Board mBoard;
    private ScreenMirrorManager mManager;

    @Before
    public void connectToBoard() throws Exception {
        mBoard = new Board("Room 101", 0).start();
        Application application = RuntimeEnvironment.getApplication();
        ScreenShare.getInstance().init(application);
        ScreenShare.getInstance().setContext(application);
        CrcpManager.getInstance().setAuthKey(Board.QR_AUTH_KEY);
        // A failed connect stops the test here rather than in a later mirror call.
        assertEquals(CrcpManager.SUCCESS, CrcpManager.getInstance().connect(mBoard.getIp(), mBoard.getPort(), 3000, null));
        mManager = ScreenShare.getInstance().getScreenMirrorManager();
    }

    @After
    public void disconnect() {
        // stopMirror is called even when the test already stopped the mirror itself.
        mManager.stopMirror();
        CrcpManager.getInstance().disconnect();
        mBoard.stop();
    }

    @Test
    public void aStartedScreenMirrorStreamsToTheBoardUntilStopped() throws Exception {
        mManager.startScreenMirror(RuntimeEnvironment.getApplication(), Activity.RESULT_OK, captureGrant());

        // More than 5 frames shows a running stream, not a single picture.
        waitFor(() -> mBoard.getMirrorFrameCount() > 5);
        assertTrue(mManager.isScreenMirroring());

        mManager.stopMirror();
        waitFor(() -> mBoard.getMirroringCount() == 0);
        assertFalse(mManager.isScreenMirroring());
        // Frames are counted once the board has no mirror left; 300 ms later the count must be
        // unchanged, so nothing is sent after stopping.
        long frames = mBoard.getMirrorFrameCount();
        Thread.sleep(300);
        assertEquals(frames, mBoard.getMirrorFrameCount());
    }

    @Test
    public void aLowerQualityLevelShrinksTheRunningMirror() throws Exception {
        mManager.startScreenMirror(RuntimeEnvironment.getApplication(), Activity.RESULT_OK, captureGrant());
        waitFor(() -> mBoard.getMirrorFrameCount() > 5);
        // At the default 1080P a portrait screen fitted into 1920x1080 fills its height.
        assertEquals(1080, MirrorHelper.getInstance().getRecorderRes().getHeight());

        ScreenShare.getInstance().getConfig().setMirrorQualityLevel(MirrorQualityControl.Level.LEVEL_480P);
        // The new level set in the config only reaches the running mirror through
        // applyMirrorChange; the recorder height then drops from 1080 to 480.
        mManager.applyMirrorChange();

        waitFor(() -> MirrorHelper.getInstance().getRecorderRes().getHeight() == 480);
        // More than 5 further frames after the change show the mirror keeps streaming at the new
        // size.
        long frames = mBoard.getMirrorFrameCount();
        waitFor(() -> mBoard.getMirrorFrameCount() > frames + 5);
    }

    @Test
    public void theNotificationsStopActionEndsTheMirror() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        mManager.startScreenMirror(application, Activity.RESULT_OK, captureGrant());
        // The system runs the service the manager started.
        Robolectric.buildService(MirrorService.class, shadowOf(application).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> mBoard.getMirroringCount() == 1);

        // The stop broadcast reaches its receiver only when the main looper is idled on the next
        // line.
        application.sendBroadcast(new Intent(NotificationHelper.ACTION_STOP_MIRROR));
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> mBoard.getMirroringCount() == 0);
        assertFalse(mManager.isScreenMirroring());
    }

    @Test
    public void withoutNotificationsAMirrorThatCannotStartLeavesNoServiceRunning() {
        Application application = RuntimeEnvironment.getApplication();
        // Notifications stay off for this test only; the finally turns them back on because the
        // ScreenShare instance outlives the test.
        ScreenShare.getInstance().setNotificationEnable(false);
        try {
            // Disconnecting first leaves the mirror unable to start, and the test expects a stop
            // request for the service it had started.
            CrcpManager.getInstance().disconnect();
            mManager.startScreenMirror(application, Activity.RESULT_OK, captureGrant());

            assertFalse(mManager.isScreenMirroring());
            assertNotNull(shadowOf(application).getNextStoppedService());
        } finally {
            ScreenShare.getInstance().setNotificationEnable(true);
        }
    }

    /**
     * The result of the system's screen-capture prompt when the user agrees: it carries the
     * projection the system grants.
     */
    private static Intent captureGrant() {
        // attachInterface makes this binder answer a lookup for the IMediaProjection descriptor
        // with the Default implementation, so the grant needs no system service behind it.
        Binder projection = new Binder();
        projection.attachInterface(new IMediaProjection.Default(), IMediaProjection.Stub.DESCRIPTOR);
        Intent data = new Intent();
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projection);
        return data;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        // Unlike ConnectManagerTest's waitFor, this one only sleeps and never runs the main
        // looper.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
