/*
 * Event object carrying only the name of a request method, fixed at construction.
 */
package com.belderix.project352.event;

public class BusinessEvent {
    private String requestMethod;
    public BusinessEvent(String requestMethod) {
        this.requestMethod = requestMethod;
    }
    public String getRequestMethod() {
        return requestMethod;
    }
}
