/*
 * Event with no fields, kept as a separate type from LogoutEvent.
 */
package com.belderix.project352.event;

public class OtherLogoutEvent {

    public OtherLogoutEvent() {
    }
}
