/*
 * Stand-in for iFlytek SparkChain's speech recognition (com.iflytek.sparkchain, not served). There is no
 * recogniser here: what the user "said" is the text of the recording the run gives —
 *   system property "sparkchain.asr.audio" = an audio file, whose text is in the .txt file beside it
 *   (same name, extension .txt), or else
 *   system property "sparkchain.asr.text" = the text itself.
 * start() opens a session, write() takes the audio, stop(false) ends it and hands the text back through
 * the registered callbacks as growing partial results (status 0, 1) and a final one (status 2); with no
 * recording given the final text is empty. stop(true) cancels without a result. Callbacks run on the
 * recogniser's own thread, as with the SDK.
 */
package com.iflytek.sparkchain.core.asr;

import android.util.Log;

import com.iflytek.sparkchain.core.SparkChain;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ASR {
    private static final String TAG = "ASR";
    /** write() or stop() without a running session. */
    public static final int ERROR_NOT_STARTED = 18101;
    /** start() while a session runs. */
    public static final int ERROR_BUSY = 18102;
    /** The recording's text file can't be read. */
    public static final int ERROR_NO_TEXT = 18103;

    private static final AtomicInteger SID = new AtomicInteger();

    /** One recognition result. */
    public static class ASRResult {
        private final int begin;
        private final int end;
        private final int status;
        private final String bestMatchText;
        private final String sid;

        ASRResult(int begin, int end, int status, String bestMatchText, String sid) {
            this.begin = begin;
            this.end = end;
            this.status = status;
            this.bestMatchText = bestMatchText;
            this.sid = sid;
        }

        public int getBegin() {
            return begin;
        }

        public int getEnd() {
            return end;
        }

        /** 0 first result, 1 intermediate, 2 final. */
        public int getStatus() {
            return status;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }

        public String getSid() {
            return sid;
        }
    }

    /** A recognition error. */
    public static class ASRError {
        private final int code;
        private final String errMsg;
        private final String sid;

        ASRError(int code, String errMsg, String sid) {
            this.code = code;
            this.errMsg = errMsg;
            this.sid = sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getSid() {
            return sid;
        }
    }

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private AsrCallbacks mCallbacks;
    private String mLanguage;
    private String mDomain;
    private String mAccent;
    private boolean mVinfo;
    private String mDwa;
    private volatile boolean mRunning;
    private volatile long mAudioBytes;
    private Object mUsrTag;
    private String mSid;

    public void registerCallbacks(AsrCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void language(String language) {
        mLanguage = language;
    }

    public void domain(String domain) {
        mDomain = domain;
    }

    public void accent(String accent) {
        mAccent = accent;
    }

    public void vinfo(boolean vinfo) {
        mVinfo = vinfo;
    }

    public void dwa(String dwa) {
        mDwa = dwa;
    }

    public int start(Object usrTag) {
        if (!SparkChain.getInst().isInited()) {
            return SparkChain.ERROR_NOT_INIT;
        }
        if (mRunning) {
            return ERROR_BUSY;
        }
        mRunning = true;
        mAudioBytes = 0;
        mUsrTag = usrTag;
        mSid = "asr" + SID.incrementAndGet();
        mWorker.execute(() -> {
            if (mCallbacks != null) {
                mCallbacks.onBeginOfSpeech();
            }
        });
        return 0;
    }

    public int write(byte[] data) {
        if (!mRunning) {
            return ERROR_NOT_STARTED;
        }
        mAudioBytes += data.length;
        return 0;
    }

    public int stop(boolean immediate) {
        if (!mRunning) {
            return ERROR_NOT_STARTED;
        }
        mRunning = false;
        if (immediate) {
            return 0;
        }
        final Object usrTag = mUsrTag;
        final String sid = mSid;
        // 16 kHz, 16 bit, mono: 32 bytes per millisecond.
        final int endMs = (int) (mAudioBytes / 32);
        mWorker.execute(() -> {
            AsrCallbacks callbacks = mCallbacks;
            if (callbacks == null) {
                return;
            }
            callbacks.onEndOfSpeech();
            String text;
            try {
                text = recordingText();
            } catch (IOException e) {
                Log.e(TAG, "cannot read the recording's text", e);
                callbacks.onError(new ASRError(ERROR_NO_TEXT, String.valueOf(e.getMessage()), sid), usrTag);
                return;
            }
            int length = text.length();
            if (length >= 3) {
                callbacks.onResult(new ASRResult(0, endMs, 0, text.substring(0, length / 3), sid), usrTag);
                callbacks.onResult(new ASRResult(0, endMs, 1, text.substring(0, 2 * length / 3), sid), usrTag);
            }
            callbacks.onResult(new ASRResult(0, endMs, 2, text, sid), usrTag);
        });
        return 0;
    }

    private static String recordingText() throws IOException {
        String audio = System.getProperty("sparkchain.asr.audio");
        if (audio != null) {
            String name = new File(audio).getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            File textFile = new File(new File(audio).getAbsoluteFile().getParentFile(), base + ".txt");
            return new String(Files.readAllBytes(textFile.toPath()), StandardCharsets.UTF_8).trim();
        }
        String text = System.getProperty("sparkchain.asr.text");
        return text == null ? "" : text.trim();
    }
}
