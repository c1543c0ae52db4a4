package com.pelralia.threefivetwoaircleaner.network.http.core;

/**
 * The air cloud answered a call with success=false; the message is the cloud's errorMsg.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
