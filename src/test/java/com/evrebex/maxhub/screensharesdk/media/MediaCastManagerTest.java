/*
 * Tests that a video cast through MediaCastManager reaches an in-process board over the CRCP link,
 * and that the board's own actions come back through the manager's listener. Before each test,
 * setup starts a fresh board and connects the shared CrcpManager singleton with the board's QR
 * key. It then writes 500,000 seeded random bytes as a video file, casts it, and waits for "play".
 * Listener callbacks become strings on a blocking queue, and await takes them in arrival order.
 * Teardown destroys the manager, then closes the link and stops the board.
 */
package com.evrebex.maxhub.screensharesdk.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.common.base.BaseFileInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import board.Board;

/** Playing a video on the board. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaCastManagerTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private Board mBoard;
    private final MediaCastManager mManager = new MediaCastManager();
    /**
     * Written from listener callbacks and read by the test thread, which blocks on it in await; it
     * is unbounded, so no callback is dropped.
     */
    private final BlockingQueue<String> mEvents = new LinkedBlockingQueue<>();
    private byte[] mVideo;

    @Before
    public void showVideo() throws Exception {
        mBoard = new Board("Room 101", 0).start();
        // Set on the singleton ahead of connect, so the link opened next carries the board's key.
        CrcpManager.getInstance().setAuthKey(Board.QR_AUTH_KEY);
        // Asserted here so that a failed link stops setup before any casting, rather than showing
        // up later as a 30-second event timeout.
        assertEquals(CrcpManager.SUCCESS, CrcpManager.getInstance().connect(mBoard.getIp(), mBoard.getPort(), 3000, null));
        mManager.setMediaCastManagerListener(new Listener());
        mVideo = new byte[500_000];
        // The fixed seed gives the same bytes on every run, and the array is kept for a
        // byte-for-byte comparison with what the board received.
        new Random(1).nextBytes(mVideo);
        File file = mFolder.newFile("holiday.mp4");
        Files.write(file.toPath(), mVideo);

        mManager.requestMediaShow(new Video(file, 60_000));

        // Setup blocks until "play", so every test body starts with the video shown and playing.
        await("play");
    }

    @After
    public void disconnect() {
        mManager.destroy();
        CrcpManager.getInstance().disconnect();
        mBoard.stop();
    }

    @Test
    public void playPauseSeekAndExitReachTheBoard() throws Exception {
        assertEquals("holiday.mp4", mBoard.getVideos().getShownName());
        assertArrayEquals(mVideo, mBoard.getVideos().getShownFile());

        mManager.sendPausePlay();
        await("pause");
        assertFalse(mBoard.getVideos().isPlaying());
        assertFalse(mManager.isPlaying());

        mManager.sendStartPlay();
        await("play");
        // Half of the 60,000 ms duration given at setup is 30,000, which is both the play time
        // awaited next and the board's stored position.
        mManager.sendMediaProgress(0.5);
        await("time 30000");
        assertEquals(30_000, mBoard.getVideos().getPositionMs());

        mManager.exitMediaShow();
        // An exit sent from the phone is reported as EXIT_BY_CLIENT; the other test closes the
        // video from the board and expects EXIT_BY_SERVER.
        await("exit EXIT_BY_CLIENT");
        assertNull(mBoard.getVideos().getShownName());
    }

    @Test
    public void theBoardClosingTheVideoReachesTheListener() throws Exception {
        mBoard.getVideos().exit();

        await("exit EXIT_BY_SERVER");
        assertEquals(MediaStatus.IDLE, mManager.getMediaStatus());
    }

    /** Waits for the event, skipping the play time the board reports every second. */
    private void await(String event) throws InterruptedException {
        String next;
        do {
            // Waits up to 30 s for each event. Other "time" reports are skipped, so awaiting
            // "pause" after "time 1000" still passes. Any other non-time event, or null on
            // timeout, ends the loop and fails the assert.
            next = mEvents.poll(30, TimeUnit.SECONDS);
        } while (next != null && next.startsWith("time") && !next.equals(event));
        assertEquals(event, next);
    }

    private static class Video extends BaseFileInfo {
        Video(File file, long durationMs) {
            mFileType = 1;
            mName = file.getName();
            mUri = Uri.fromFile(file);
            mDuration = durationMs;
            // Read after setup has written the bytes, so the size is 500,000.
            mSize = file.length();
        }
    }

    /**
     * Each callback adds one string in the exact form that await compares against, such as "exit
     * EXIT_BY_CLIENT" or "time 30000".
     */
    private class Listener implements MediaCastManager.OnMediaCastManagerListener {
        @Override
        public void onExit(MediaExitReason reason) {
            mEvents.add("exit " + reason);
        }

        @Override
        public void onMediaFail() {
            mEvents.add("fail");
        }

        @Override
        public void onMediaPause() {
            mEvents.add("pause");
        }

        @Override
        public void onMediaPlay() {
            mEvents.add("play");
        }

        @Override
        public void onMediaPlayTime(int time) {
            mEvents.add("time " + time);
        }

        @Override
        public void onOutOfRange() {
            mEvents.add("outOfRange");
        }

        @Override
        public void onRequestDenied() {
            mEvents.add("denied");
        }

        @Override
        public void onSessionAuditError() {
            mEvents.add("sessionAuditError");
        }
    }
}
