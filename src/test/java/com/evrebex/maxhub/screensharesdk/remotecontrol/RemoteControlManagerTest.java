/*
 * Tests that remote-control requests, keys and touches from RemoteControlManager reach an
 * in-process board, and that the board's report of who holds control reaches the manager's
 * listener. Setup sends System.out into a buffer before starting the board, so board prints can be
 * searched, then connects through ScreenShare by pin code and waits for the callback. Teardown
 * disconnects, closes any second-phone socket, stops the board and restores standard output. poll
 * idles the main looper while it waits, because Robolectric runs that looper only when told to.
 */
package com.evrebex.maxhub.screensharesdk.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.ServerConnectCallback;
import com.evrebex.maxhub.screensharesdk.remotecontrol.bean.RemoteControlFeature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import board.Board;

/** Remote control of the board: requests, keys and touches reach it, its answers reach the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteControlManagerTest {

    /**
     * Collects everything printed to System.out during a test, including the board's "remote:"
     * lines that awaitBoardPrint searches.
     */
    private final ByteArrayOutputStream mBoardOutput = new ByteArrayOutputStream();
    private PrintStream mStdout;
    private Board mBoard;
    private Socket mOtherPhone;

    @Before
    public void connectToBoard() throws Exception {
        // Kept so teardown can restore it; otherwise later tests' output would keep landing in
        // this buffer.
        mStdout = System.out;
        // Autoflush pushes each println into the buffer at once. The redirect comes before the
        // board starts, so the board's first prints are caught too.
        System.setOut(new PrintStream(mBoardOutput, true, "UTF-8"));
        mBoard = new Board("Room 101", 0).start();
        ScreenShare screenShare = ScreenShare.getInstance().init(RuntimeEnvironment.getApplication());
        // Capacity 1 keeps only the first callback, because offer on a full queue returns false.
        BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        screenShare.connectByAirCode(mBoard.getPinCode(), new ServerConnectCallback() {
            @Override
            public void onSuccess(String connectLinkInfo) {
                result.offer("connected");
            }

            @Override
            public void onError(String description, int code) {
                result.offer(description + " " + code);
            }
        });
        // If the connection fails, onError's description and code become the value that fails this
        // assert.
        assertEquals("connected", poll(result));
    }

    @After
    public void disconnect() throws Exception {
        ScreenShare.getInstance().disconnect();
        // Only the occupied-control test opens this socket, so it is null in the other test.
        if (mOtherPhone != null) {
            mOtherPhone.close();
        }
        mBoard.stop();
        // Restored last, so whatever the board prints while stopping still goes into the buffer.
        System.setOut(mStdout);
    }

    @Test
    public void homeKeyAndTouchReachTheBoard() throws Exception {
        RemoteControlManager manager = ScreenShare.getInstance().getRemoteControlManager();
        View screen = new View(RuntimeEnvironment.getApplication());
        // The exact 200 by 100 size is what touch points are scaled against: (50, 75) becomes
        // (50/200, 75/100) = (0.25, 0.75).
        screen.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

        manager.requestRemoteDoHome();
        long now = SystemClock.uptimeMillis();
        manager.onTouchEvent(screen, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 75, 0));

        // Both checks search the whole buffer, so they prove each line appeared but not the order
        // in which they appeared.
        awaitBoardPrint("remote: key HOME");
        awaitBoardPrint("remote: touch DOWN at (0.25, 0.75)");

        // A second finger moves with its own place.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[0].id = 0;
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] places = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        places[0].x = 50;
        places[0].y = 75;
        places[1].x = 150;
        places[1].y = 25;
        // Two pointers, with pointer 1 at (150, 25), which scales to (150/200, 25/100) = (0.75,
        // 0.25) as the expected print shows.
        manager.onTouchEvent(screen, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0));
        awaitBoardPrint("remote: touch MOVE at (0.75, 0.25) pointer 1");
    }

    @Test
    public void controlHeldByAnotherPhoneReachesTheListenerAsOccupied() throws Exception {
        // Another phone takes control first, so this phone's request should come back as occupied,
        // naming that phone.
        takeControlAsAnotherPhone("Tablet");
        BlockingQueue<String> occupied = new ArrayBlockingQueue<>(1);
        RemoteControlManager manager = ScreenShare.getInstance().getRemoteControlManager();
        manager.setOnRemoteControlListener(new ListenerAdapter() {
            @Override
            public void onRemoteControlOccupied(String name) {
                occupied.offer(name);
            }
        });

        manager.requestRemoteControl();

        assertEquals("Tablet", poll(occupied));
    }

    /** A second phone on its own link, speaking the board's wire format, that holds control. */
    private void takeControlAsAnotherPhone(String name) throws Exception {
        // Opens a raw socket to the board and sends newline-delimited JSON: a hello carrying the
        // pin as authKey with the given name, then an event message. It then reads reply lines
        // until one contains "controlSuccess".
        mOtherPhone = new Socket(mBoard.getIp(), mBoard.getPort());
        Writer writer = new OutputStreamWriter(mOtherPhone.getOutputStream(), StandardCharsets.UTF_8);
        writer.write("{\"t\":\"hello\",\"authKey\":\"" + mBoard.getPinCode() + "\",\"name\":\"" + name + "\"}\n");
        writer.write("{\"svc\":\"event\",\"t\":\"event\",\"type\":1,\"subType\":1,\"code\":100}\n");
        writer.flush();
        BufferedReader reader = new BufferedReader(new InputStreamReader(mOtherPhone.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null && !line.contains("controlSuccess")) {
            // the welcome comes first
        }
        // readLine returns null if the stream ends before "controlSuccess" arrives, and that fails
        // here.
        assertTrue(line != null);
    }

    private void awaitBoardPrint(String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        // Rechecks the whole buffer every 20 ms for up to 30 s; on failure the message includes
        // everything the board printed.
        while (!mBoardOutput.toString().contains(text)) {
            assertTrue("board did not print " + text + " in:\n" + mBoardOutput, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Waits for a result, letting the main thread run meanwhile. */
    private static String poll(BlockingQueue<String> queue) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        String value;
        // Each 20 ms wait that finds nothing idles the main looper, so callbacks posted to it can
        // run. After 30 s it returns null, and the caller's assertEquals fails.
        while ((value = queue.poll(20, TimeUnit.MILLISECONDS)) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value;
    }

    /**
     * Every method is empty, so a test overrides only the callback it watches.
     */
    private static class ListenerAdapter implements OnRemoteControlListener {
        @Override
        public void onRemoteControlFeatures(RemoteControlFeature feature) {
        }

        @Override
        public void onRemoteControlSuccess() {
        }

        @Override
        public void onRemoteControlFail(String eventName, int errorCode) {
        }

        @Override
        public void onRemoteControlOccupied(String name) {
        }

        @Override
        public void onRemoteControlReplace(String name) {
        }

        @Override
        public void onRemoteControlDisconnect() {
        }

        @Override
        public void onOpenTouchResult(int result) {
        }

        @Override
        public void onVolumeResult(int volume) {
        }

        @Override
        public void onNotifyTcpInfo(int delay) {
        }
    }
}
