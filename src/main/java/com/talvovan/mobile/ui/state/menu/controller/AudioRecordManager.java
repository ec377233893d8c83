/*
 * A singleton that captures 16-bit mono PCM from the microphone on one background thread and hands
 * fixed-size frames to a listener. startRecord builds a recorder, raises the recording flag and
 * queues a RecordTask, and the task reads frames until stopRecord clears the flag. stopRecord then
 * stops and releases the recorder. The flag, the recorder field and the listener are shared
 * between the caller's thread and the executor thread. onRecordStart runs on the worker thread,
 * while onRecordStop runs on whichever thread calls stopRecord.
 */
package com.talvovan.mobile.ui.state.menu.controller;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecordManager {

    private static final String TAG = "a";
    /**
     * This is atomic because the caller's thread clears it and the worker thread polls it in its
     * read loop.
     */
    private final AtomicBoolean recording = new AtomicBoolean(false);  // 是否正在录音
    private AudioRecordListener recordListener;
    private AudioRecord audioRecord;
    /**
     * Bytes per frame, derived in initRecord; the defaults give 16000 / 1000 * 10 = 160 samples,
     * times 2 bytes, which is 320.
     */
    private int bufferSize = 320;
    private int sampleRate = 16000;
    private int frameMs = 10;
    /**
     * A single thread runs tasks one at a time in submission order, so a newly queued RecordTask
     * waits until the previous loop has exited.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static AudioRecordManager instance = new AudioRecordManager();
    }

    class RecordTask implements Runnable {
        // Captured when the task is created, so this task never reads a recorder built by a later
        // start.
        private final AudioRecord record = audioRecord;

        @Override
        public void run() {
            try {
                if (recordListener != null) {
                    recordListener.onRecordStart();
                }

                // The same array is reused on every iteration, so the listener must use or copy
                // the bytes before onPcmData returns.
                byte[] data = new byte[bufferSize];
                record.startRecording();
                // Loops until stopRecord clears the flag or the recorder reports an error. Any
                // exception, including an IOException from onPcmData, ends the task and is only
                // logged.
                while (recording.get()) {
                    int readLen = record.read(data, 0, bufferSize);
                    // A negative result is an AudioRecord error code and ends the loop, while a
                    // zero-length read is simply skipped.
                    if (readLen < 0) {
                        break;
                    }
                    if (readLen > 0 && recordListener != null) {
                        recordListener.onPcmData(data, readLen);
                    }
                }



            } catch (Exception e) {
                RLog.d(TAG, e.toString() + "  RecordTask " + e.toString());
            }
        }
    }

    private void initRecord(int sampleRate, int frameMs) throws AudioInitFailException {
        RLog.d(TAG, "initRecord..."+sampleRate +" "+frameMs);
        this.sampleRate = sampleRate;
        this.frameMs = frameMs;
        // The sample rate is divided by 1000 with integer division first, so 44100 Hz at 10 ms
        // gives 44 * 10 * 2 = 880 bytes and not 882.
        bufferSize = (this.sampleRate / 1000 * frameMs) * 2;
        int minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The recorder's internal buffer is twice the platform minimum, which is separate from the
        // frame size used for each read.
        minBufferSize *= 2;
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION,
                this.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize);
        // A recorder that failed to initialize is released and the field is cleared before
        // throwing, so a later stopRecord has nothing to release.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            throw new AudioInitFailException("registerListener audio fail");
        }
    }

    /**
     * If init throws, the flag is never set and no task is queued, so nothing starts.
     */
    public void startRecord(int sampleRate, int frameMs) throws AudioInitFailException {
        initRecord(sampleRate, frameMs);
        recording.set(true);
        executor.execute(new RecordTask());
        RLog.d(TAG, "startAudioRecord");
    }


    /**
     * The flag is cleared so the worker loop exits after its current read, and then the recorder
     * is stopped if it is recording, released, and dropped. If nothing was started, only the
     * listener callback runs.
     */
    public void stopRecord() {
        RLog.d(TAG, "stopAudioRecord");
        if (null != recordListener){
            recordListener.onRecordStop();
        }
        recording.set(false);
        if (audioRecord != null) {
            // stop is called only in the recording state, and any exception it throws is logged so
            // that release still happens.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                try {
                    audioRecord.stop();
                } catch (Exception e) {
                    RLog.d(TAG , ""+e.getMessage());
                }
            }
            audioRecord.release();
            audioRecord = null;
        }
    }


    public void setAudioRecordListener(AudioRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public interface AudioRecordListener {
        /**
         * Only the first len bytes of data are valid for this frame.
         */
        void onPcmData(byte[] data, int len) throws IOException;

        void onRecordStart();
        void onRecordStop();
    }
}
