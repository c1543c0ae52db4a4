/*
 * Stand-in for iFlytek SparkChain's log levels (com.iflytek.sparkchain, not served).
 */
package com.iflytek.sparkchain.core;

public enum LogLvl {
    VERBOSE(0), DEBUG(1), INFO(2), WARN(3), ERROR(4), OFF(100);

    public final int value;

    LogLvl(int value) {
        this.value = value;
    }
}
