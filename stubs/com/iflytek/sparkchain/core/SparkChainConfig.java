/*
 * Stand-in for iFlytek SparkChain's SDK configuration (com.iflytek.sparkchain, not served): the app's
 * credentials and log level.
 */
package com.iflytek.sparkchain.core;

public class SparkChainConfig {
    String appId;
    String apiKey;
    String apiSecret;
    int logLevel;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appId) {
        this.appId = appId;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public SparkChainConfig logLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
