/*
 * Stand-in for iFlytek SparkChain's online speech synthesis (com.iflytek.sparkchain, not served). There
 * is no voice cloud here: aRun() "synthesises" the text as raw 16 kHz 16-bit mono PCM silence, 100 ms a
 * character, in chunks of up to ten characters, each reported through onResult with the characters
 * done so far (ced); the last chunk has status 2 (completed). Callbacks run on the engine's own thread.
 */
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SparkChain;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class OnlineTTS extends TTS {
    /** aRun() with empty text. */
    public static final int ERROR_EMPTY_TEXT = 18201;

    private static final int CHARS_PER_CHUNK = 10;
    private static final int BYTES_PER_CHAR = 3200;
    private static final AtomicInteger SID = new AtomicInteger();

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final String mVcn;
    private String mAue;
    private int mSpeed;
    private int mPitch;
    private int mVolume;
    private int mBgs;
    private TTSCallbacks mCallbacks;

    public OnlineTTS(String vcn) {
        mVcn = vcn;
    }

    public void aue(String aue) {
        mAue = aue;
    }

    public void speed(int speed) {
        mSpeed = speed;
    }

    public void pitch(int pitch) {
        mPitch = pitch;
    }

    public void volume(int volume) {
        mVolume = volume;
    }

    public void bgs(int bgs) {
        mBgs = bgs;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /** Starts synthesising text; 0 when accepted. */
    public int aRun(final String text) {
        if (!SparkChain.getInst().isInited()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        final String sid = "tts" + SID.incrementAndGet();
        mWorker.execute(() -> {
            TTSCallbacks callbacks = mCallbacks;
            if (callbacks == null) {
                return;
            }
            int length = text.length();
            for (int done = 0; done < length; ) {
                int chunk = Math.min(CHARS_PER_CHUNK, length - done);
                done += chunk;
                int status = done == length ? 2 : 1;
                callbacks.onResult(new TTSResult(new byte[chunk * BYTES_PER_CHAR], status, String.valueOf(done), sid), null);
            }
        });
        return 0;
    }
}
