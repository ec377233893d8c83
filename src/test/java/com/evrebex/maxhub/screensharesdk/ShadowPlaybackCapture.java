// Stand-in for the phone's audio system capturing what the phone plays (playback capture through
// a screen projection). Robolectric's audio service registers no audio policy, and its recorder
// refuses a stereo capture and returns silence at once, so this one registers the policy and
// plays a tone in real time.
package com.evrebex.maxhub.screensharesdk;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiopolicy.AudioPolicy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * The audio service registers an audio policy (the one a playback capture asks for) with the
 * app's audio manager, and forgets it when the recorder is released. Recorders of the policy's
 * mix (the remote submix) read what the phone plays, a 440 Hz tone, as fast as it plays: a read
 * returns after the time its samples take. Other recorders read silence at once, as Robolectric's.
 */
@Implements(AudioManager.class)
public class ShadowPlaybackCapture extends ShadowAudioManager {

    private static final double TONE_HZ = 440;

    /** Samples per channel played so far. */
    private static long sPlayed;

    @Implementation
    protected static int registerAudioPolicyStatic(AudioPolicy policy) {
        return audioManager().registerAudioPolicy(policy);
    }

    @Implementation
    protected static void unregisterAudioPolicyAsyncStatic(AudioPolicy policy) {
        audioManager().unregisterAudioPolicy(policy);
    }

    private static AudioManager audioManager() {
        return RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
    }

    /** Writes the tone as 16-bit PCM into data, once the time the samples take has passed. */
    private static int play(AudioRecord record, byte[] data, int offset, int size) {
        int channels = record.getChannelCount();
        int rate = record.getSampleRate();
        int samples = size / (2 * channels);
        try {
            Thread.sleep(samples * 1000L / rate);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
        synchronized (ShadowPlaybackCapture.class) {
            for (int i = 0; i < samples; i++, sPlayed++) {
                short value = (short) (Math.sin(2 * Math.PI * TONE_HZ * sPlayed / rate) * 8000);
                for (int c = 0; c < channels; c++) {
                    int at = offset + (i * channels + c) * 2;
                    data[at] = (byte) value;
                    data[at + 1] = (byte) (value >> 8);
                }
            }
        }
        return samples * 2 * channels;
    }

    /**
     * The recorder. Its least buffer holds a quarter of a second in whole frames (Robolectric's
     * counts one channel only, which a stereo recorder refuses).
     */
    @Implements(AudioRecord.class)
    public static class Recorder {
        @RealObject
        private AudioRecord mRecord;

        @Implementation
        protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
            return sampleRateInHz / 4 * channelCount * AudioFormat.getBytesPerSample(audioFormat);
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return AudioRecord.SUCCESS;
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            return mRecord.getAudioSource() == MediaRecorder.AudioSource.REMOTE_SUBMIX
                    ? play(mRecord, audioData, offsetInBytes, sizeInBytes) : sizeInBytes;
        }
    }
}
