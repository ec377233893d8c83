/*
 * Connects CrcpManager to a Board run in the test, then sends files with FileTransferSenderManager
 * or takes the board's offer with FileTransferReceiverManager. Sender and receiver listeners both
 * put their finished flag, true when there was an error, into mFinished, and the test thread waits
 * on it for up to 30 s. A timeout yields null and fails the equality check. Source files and the
 * receiver's save folder are made in a TemporaryFolder and filled with random bytes seeded by
 * their size.
 */
package com.evrebex.maxhub.screensharesdk.fileshare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.net.Uri;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.fileshare.model.FileInfoWrapper;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import board.Board;

/** Sending files to the board and taking the files it offers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileTransferTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private Board mBoard;
    private final FileTransferSenderManager mSender = new FileTransferSenderManager();
    /**
     * Shared by the sender and receiver listeners; each test reads one flag from it.
     */
    private final BlockingQueue<Boolean> mFinished = new LinkedBlockingQueue<>();

    @Before
    public void connect() throws Exception {
        mBoard = new Board("Room 101", 0).start();
        CrcpManager.getInstance().setAuthKey(Board.QR_AUTH_KEY);
        // The board's QR auth key is set before connecting; a failed connect stops the test here.
        assertEquals(CrcpManager.SUCCESS, CrcpManager.getInstance().connect(mBoard.getIp(), mBoard.getPort(), 3000, null));
    }

    @After
    public void disconnect() {
        // Runs after every test, including the receiver test, where the sender was never used.
        mSender.destroy();
        CrcpManager.getInstance().disconnect();
        mBoard.stop();
    }

    @Test
    public void twoSentFilesArriveAtTheBoardWithTheSameBytes() throws Exception {
        File report = file("report.pdf", 300_000);
        File notes = file("notes.txt", 10);
        mSender.setFileTransferSenderManagerListener(new SenderListener(null));

        mSender.sendFiles(Arrays.asList(Uri.fromFile(report), Uri.fromFile(notes)));

        // FALSE means the send finished without error; byte-for-byte copies of both files must
        // then be in the board's save folder under their own names.
        assertEquals(Boolean.FALSE, mFinished.poll(30, TimeUnit.SECONDS));
        assertArrayEquals(Files.readAllBytes(report.toPath()), Files.readAllBytes(mBoard.getFiles().getSaveDir().resolve("report.pdf")));
        assertArrayEquals(Files.readAllBytes(notes.toPath()), Files.readAllBytes(mBoard.getFiles().getSaveDir().resolve("notes.txt")));
    }

    @Test
    public void cancellingStopsTheTransfer() throws Exception {
        // A large file, so that cancelling at the first progress update happens while parts are
        // still to go; the cancelled send must report hasError true and leave no file on the
        // board.
        List<Uri> video = Collections.singletonList(Uri.fromFile(file("talk.mp4", 4_000_000)));
        // Cancelled as soon as the first part has reached the board.
        mSender.setFileTransferSenderManagerListener(new SenderListener(() -> mSender.cancelSendFiles(video)));

        mSender.sendFiles(video);

        assertEquals(Boolean.TRUE, mFinished.poll(30, TimeUnit.SECONDS));
        assertFalse(Files.exists(mBoard.getFiles().getSaveDir().resolve("talk.mp4")));
    }

    @Test
    public void aFileTheBoardOffersIsSavedWhenAccepted() throws Exception {
        File slides = file("slides.pptx", 200_000);
        // The receiver saves into this folder; the saved file's parent must be it.
        File saveDir = mFolder.newFolder("FileShare");
        FileTransferReceiverManager receiver = new FileTransferReceiverManager();
        BlockingQueue<String> saved = new LinkedBlockingQueue<>();
        receiver.setSaveDir(saveDir.getPath());
        receiver.setFileTransferReceiverManagerListener(new FileTransferReceiverManager.FileTransferReceiverManagerListener() {
            @Override
            public void onAcceptRequest(List<FileInfoWrapper> fileInfoWrappers) {
                // Every offered file is accepted at once.
                receiver.agreeRequest(fileInfoWrappers);
            }

            @Override
            public void onCancelBeforeResponse() {
            }

            @Override
            public void onReceivedProgressUpdated(String filePath, double progress) {
            }

            @Override
            public void onReceivedError(String filePath, int errorCode) {
            }

            @Override
            public void onReceivedStateChanged(String filePath, int state, String savePath) {
                // State 3 is the one the test treats as carrying the path the file was saved to;
                // other states are ignored.
                if (state == 3) {
                    saved.add(savePath);
                }
            }

            @Override
            public void onReceivedFinished(boolean hasError) {
                mFinished.add(hasError);
            }
        });

        mBoard.getFiles().offerFiles(Collections.singletonList(slides.toPath()));

        assertEquals(Boolean.FALSE, mFinished.poll(30, TimeUnit.SECONDS));
        // poll() does not wait, so this relies on the state-3 callback coming before
        // onReceivedFinished.
        File savedFile = new File(saved.poll());
        assertEquals(saveDir, savedFile.getParentFile());
        assertArrayEquals(Files.readAllBytes(slides.toPath()), Files.readAllBytes(savedFile.toPath()));
        receiver.destroy();
    }

    private File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size gives the same bytes for a given size on every run.
        new Random(size).nextBytes(bytes);
        File file = mFolder.newFile(name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private class SenderListener implements FileTransferSenderManager.FileTransferSenderManagerListener {
        private final Runnable mOnFirstProgress;
        /**
         * Makes the runnable run on the first progress update only, so cancelSendFiles is called
         * once.
         */
        private boolean mProgressed;

        SenderListener(Runnable onFirstProgress) {
            mOnFirstProgress = onFirstProgress;
        }

        @Override
        public void onRequestRefused() {
        }

        @Override
        public void onRequestAgreed() {
        }

        @Override
        public void onSendingError(String uriString, int errorCode) {
        }

        @Override
        public void onSendingFinished(boolean hasError) {
            mFinished.add(hasError);
        }

        @Override
        public void onSendingProgressUpdated(String uriString, double progress) {
            if (mOnFirstProgress != null && !mProgressed) {
                mProgressed = true;
                mOnFirstProgress.run();
            }
        }

        @Override
        public void onSendingStateChanged(String uriString, int state) {
        }
    }
}
