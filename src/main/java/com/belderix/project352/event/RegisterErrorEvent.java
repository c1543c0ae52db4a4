package com.belderix.project352.event;

/**
 * Registration failed: carries what the user typed, so the login screen can fill it in again.
 */
public class RegisterErrorEvent {
    private final String phone;
    private final String password;

    public RegisterErrorEvent(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
