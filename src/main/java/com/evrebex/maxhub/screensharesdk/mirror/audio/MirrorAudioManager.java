/*
 * Captures playback audio through a MediaProjection into an AudioRecord and pumps it from a
 * dedicated thread into the mirror's data controller, stamped in microseconds.
 * prepareAudioRecorder and stop are synchronized on the singleton, and prepare stops first, so at
 * most one recorder and capture thread exist. stop clears the flag, stops the recorder so the
 * blocked read ends, joins the thread and only then releases the recorder. The mute setting is
 * read for each buffer, so changing it takes effect without restarting the capture.
 */
package com.evrebex.maxhub.screensharesdk.mirror.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.evrebex.maxhub.mobile.protocol.newprotocol.mirror.projection.DataSource;
import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

/**
 * Captures the sound the phone plays (media, games and unmarked audio) through the screen
 * projection and sends it along with the mirror as 16-bit stereo PCM at 44.1 kHz. While the
 * config says the mirror is muted, the sound is captured but not sent.
 */
public class MirrorAudioManager {

    private static final String TAG = "MirrorAudioManager";
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_MASK = AudioFormat.CHANNEL_IN_STEREO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static volatile MirrorAudioManager sInstance;

    private AudioRecord mAudioRecord;
    private Thread mRecordThread;
    /**
     * Volatile because the capture thread reads it on each pass while stop clears it from another
     * thread.
     */
    private volatile boolean mIsRecording;

    private MirrorAudioManager() {
    }

    public static MirrorAudioManager getInstance() {
        if (sInstance == null) {
            synchronized (MirrorAudioManager.class) {
                if (sInstance == null) {
                    sInstance = new MirrorAudioManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Whether the mirror carries sound: the config asks for it, and playback capture is possible
     * (Android 10 and later, with the microphone permission).
     */
    public static boolean isNeedRecordAudio() {
        return ScreenShare.getInstance().getConfig().isNeedRecordAudio()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ScreenShare.getInstance().getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts capturing the playback of the given projection, ending an earlier capture first.
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public synchronized void prepareAudioRecorder(MediaProjection mediaProjection) {
        stop();
        AudioPlaybackCaptureConfiguration captureConfig = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build();
        // The recorder gets twice this size for headroom while each read asks for this size; a
        // minimum of 14144 bytes gives a 28288-byte recorder buffer and 14144-byte reads.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_MASK, ENCODING);
        try {
            // When the builder throws, the field stays null from the stop above, so nothing is
            // captured and stop has nothing to release.
            mAudioRecord = new AudioRecord.Builder()
                    .setAudioFormat(new AudioFormat.Builder()
                            .setSampleRate(SAMPLE_RATE)
                            .setChannelMask(CHANNEL_MASK)
                            .setEncoding(ENCODING)
                            .build())
                    .setBufferSizeInBytes(bufferSize * 2)
                    .setAudioPlaybackCaptureConfig(captureConfig)
                    .build();
        } catch (UnsupportedOperationException e) {
            RLog.e(TAG, "playback capture not possible: " + e.getMessage());
            return;
        }
        mAudioRecord.startRecording();
        mIsRecording = true;
        // Handed over as a local so the thread keeps this recorder even after stop nulls the
        // field.
        final AudioRecord audioRecord = mAudioRecord;
        mRecordThread = new Thread(() -> record(audioRecord, bufferSize), TAG);
        mRecordThread.start();
        RLog.d(TAG, "capturing playback audio");
    }

    private void record(AudioRecord audioRecord, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        while (mIsRecording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A negative count is an error code; the thread ends here while mIsRecording stays
            // true until stop.
            if (read < 0) {
                RLog.e(TAG, "audio read failed: " + read);
                return;
            }
            if (read > 0 && !ScreenShare.getInstance().getConfig().isMirrorMute()) {
                // The buffer is reused on each pass, so only the first read bytes count; nanoTime
                // / 1000 gives a monotonic timestamp in microseconds.
                DataSource.getInstance().getDataController().addAudioPackage(buffer, read, System.nanoTime() / 1000);
            }
        }
    }

    public synchronized void stop() {
        mIsRecording = false;
        if (mAudioRecord != null) {
            // Stopping the recorder also ends a read the capture thread waits in.
            mAudioRecord.stop();
        }
        if (mRecordThread != null) {
            try {
                // Joining before release keeps the thread from being inside read on a released
                // recorder.
                mRecordThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status; the recorder is still released below.
                Thread.currentThread().interrupt();
            }
            mRecordThread = null;
        }
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
