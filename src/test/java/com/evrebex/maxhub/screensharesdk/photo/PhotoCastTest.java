/*
 * Tests that asking PhotoBrowseProtocolService to show a photo makes an in-process board fetch
 * that file and show it under its name with identical bytes. Setup starts a board and connects the
 * shared CrcpManager singleton with the board's QR key; teardown disconnects it and stops the
 * board. The test turns listener callbacks into strings on a queue and requires "success" as the
 * first one within 30 seconds.
 */
package com.evrebex.maxhub.screensharesdk.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.evrebex.maxhub.mobile.protocol.base.PhotoBrowse;
import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.mobile.protocol.newprotocol.photo.PhotoBrowseProtocolService;
import com.evrebex.maxhub.screensharesdk.common.base.BaseFileInfo;
import com.evrebex.maxhub.screensharesdk.media.MediaStatus;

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

/** Showing a photo on the board. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoCastTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private Board mBoard;

    @Before
    public void connect() throws Exception {
        mBoard = new Board("Room 101", 0).start();
        CrcpManager.getInstance().setAuthKey(Board.QR_AUTH_KEY);
        // Asserted so that a failed link fails in setup instead of as a missing "success" later.
        assertEquals(CrcpManager.SUCCESS, CrcpManager.getInstance().connect(mBoard.getIp(), mBoard.getPort(), 3000, null));
    }

    @After
    public void disconnect() {
        CrcpManager.getInstance().disconnect();
        mBoard.stop();
    }

    @Test
    public void castingAPhotoMakesTheBoardFetchExactlyItsBytes() throws Exception {
        byte[] photo = new byte[50_000];
        // Seed 3 makes the 50,000 bytes repeatable, and the array is kept to compare with the
        // board's copy.
        new Random(3).nextBytes(photo);
        File file = mFolder.newFile("beach.jpg");
        Files.write(file.toPath(), photo);
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        PhotoBrowseProtocolService service = new PhotoBrowseProtocolService();
        // The service gets the listener along with IDLE as the media status; this test casts no
        // video.
        service.init(new PhotoBrowse.Listener() {
            @Override
            public void onPhotoSuccess() {
                events.add("success");
            }

            @Override
            public void onPhotoFail() {
                events.add("fail");
            }

            @Override
            public void onOutOfRange(int type) {
                events.add("outOfRange");
            }

            @Override
            public void onExitPhotoByServer() {
                events.add("exit");
            }

            // Scale and lock callbacks queue nothing, so only the other callbacks can be the first
            // event polled.
            @Override
            public void onScale(double scaleDelta, double x, double y) {
            }

            @Override
            public void onLocked(boolean status) {
            }

            @Override
            public void onRequestDenied() {
                events.add("denied");
            }
        }, MediaStatus.IDLE);

        // Only the type, name and URI are set, through an instance initializer on an anonymous
        // subclass; no size or duration is given.
        service.requestShowPhoto(new BaseFileInfo() {
            {
                mFileType = 3;
                mName = "beach.jpg";
                mUri = Uri.fromFile(file);
            }
        });

        // poll returns null after 30 s, so a timeout fails here, as does "fail", "denied",
        // "outOfRange" or "exit" arriving first.
        assertEquals("success", events.poll(30, TimeUnit.SECONDS));
        assertEquals("beach.jpg", mBoard.getPhotos().getShownName());
        assertArrayEquals(photo, mBoard.getPhotos().getShownFile());
    }
}
