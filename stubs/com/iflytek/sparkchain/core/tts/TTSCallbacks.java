/*
 * Stand-in for iFlytek SparkChain's speech synthesis callbacks (com.iflytek.sparkchain, not served).
 */
package com.iflytek.sparkchain.core.tts;

public interface TTSCallbacks {

    void onResult(TTS.TTSResult result, Object usrTag);

    void onError(TTS.TTSError error, Object usrTag);
}
