/*
 * Stand-in for iFlytek SparkChain's speech recognition callbacks (com.iflytek.sparkchain, not served).
 */
package com.iflytek.sparkchain.core.asr;

public interface AsrCallbacks {

    void onResult(ASR.ASRResult result, Object usrTag);

    void onError(ASR.ASRError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}
