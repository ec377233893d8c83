// Stand-in for the meeting-room board: its screen sent to a phone that remote-controls it (service video_mirror.s).
package board;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;

/**
 * Draws the board's screen at half the size the phone asked for (its volume as a bar along the
 * top, a square where the phone last touched) and sends it as H.264 frames, with the stream's
 * figures once a second.
 */
final class ScreenStream implements Runnable {

    private static final String SERVICE = "video_mirror.s";
    private static final int FPS = 5;
    private static final int BACKGROUND = 0x1E3A5F;
    private static final int BAR = 0x4CAF50;
    private static final int TOUCH = 0xFFFFFF;

    private final BoardSession mSession;
    private final RemoteInputHandler mInput;
    private final int mWidth;
    private final int mHeight;
    private volatile boolean mRunning = true;

    ScreenStream(BoardSession session, RemoteInputHandler input, int width, int height) {
        mSession = session;
        mInput = input;
        // H.264 4:2:0 needs even sizes.
        mWidth = width / 2 & ~1;
        mHeight = height / 2 & ~1;
    }

    void start() {
        Thread thread = new Thread(this, "board-screen");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        mRunning = false;
    }

    @Override
    public void run() {
        Board.print("remote: sending the screen to " + mSession.getPhoneName() + " at " + mWidth + "x" + mHeight + ", " + FPS + " fps");
        H264IntraWriter writer = new H264IntraWriter(mWidth, mHeight);
        long start = System.nanoTime();
        long second = start;
        int frames = 0;
        long bytes = 0;
        while (mRunning) {
            byte[] frame = writer.encode(draw());
            JsonObject message = new JsonObject();
            message.addProperty("data", Base64.getEncoder().encodeToString(frame));
            message.addProperty("pts", (System.nanoTime() - start) / 1000);
            mSession.send(SERVICE, "frame", message);
            frames++;
            bytes += frame.length;
            long now = System.nanoTime();
            if (now - second >= 1_000_000_000L) {
                JsonObject figures = new JsonObject();
                figures.addProperty("fps", String.valueOf(frames));
                figures.addProperty("speed", bytes / 1024 + "KB/s");
                // The board cannot see how late the frames arrive.
                figures.addProperty("delay", "");
                mSession.send(SERVICE, "viewBoardData", figures);
                second = now;
                frames = 0;
                bytes = 0;
            }
            try {
                Thread.sleep(1000 / FPS);
            } catch (InterruptedException e) {
                return;
            }
        }
        Board.print("remote: stopped sending the screen to " + mSession.getPhoneName());
    }

    private int[] draw() {
        int[] pixels = new int[mWidth * mHeight];
        Arrays.fill(pixels, BACKGROUND);
        int bar = mWidth * mInput.getVolume() / 100;
        for (int y = 0; y < mHeight / 40; y++) {
            Arrays.fill(pixels, y * mWidth, y * mWidth + bar, BAR);
        }
        float[] touch = mInput.getLastTouch();
        if (touch != null) {
            int size = Math.max(2, mHeight / 20);
            int left = Math.max(0, Math.min(mWidth - size, (int) (touch[0] * mWidth)));
            int top = Math.max(0, Math.min(mHeight - size, (int) (touch[1] * mHeight)));
            for (int y = top; y < top + size; y++) {
                Arrays.fill(pixels, y * mWidth + left, y * mWidth + left + size, TOUCH);
            }
        }
        return pixels;
    }
}
