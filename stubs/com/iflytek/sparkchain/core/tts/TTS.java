/*
 * Stand-in for iFlytek SparkChain's speech synthesis base (com.iflytek.sparkchain, not served): the
 * result and error types its engines report.
 */
package com.iflytek.sparkchain.core.tts;

public abstract class TTS {

    /** One chunk of synthesised audio. */
    public static class TTSResult {
        private final byte[] data;
        private final int status;
        private final String ced;
        private final String sid;

        TTSResult(byte[] data, int status, String ced, String sid) {
            this.data = data;
            this.status = status;
            this.ced = ced;
            this.sid = sid;
        }

        public byte[] getData() {
            return data;
        }

        public int getLen() {
            return data.length;
        }

        /** 1 while synthesising, 2 for the last chunk. */
        public int getStatus() {
            return status;
        }

        /** How many characters of the text are synthesised so far. */
        public String getCed() {
            return ced;
        }

        public String getSid() {
            return sid;
        }
    }

    /** A synthesis error. */
    public static class TTSError {
        private final int code;
        private final String errMsg;
        private final String sid;

        TTSError(int code, String errMsg, String sid) {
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
}
