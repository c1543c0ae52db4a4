package com.belderix.project352.model.login;

/**
 * Whether an account exists: status 1 registered, 0 not.
 */
public class AccountStatusModel {
    private int status;

    public int getStatus() {
        return status;
    }
}
