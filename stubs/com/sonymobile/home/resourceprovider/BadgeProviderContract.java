/*
 * Stand-in for the Sony home launcher's badge provider contract (com.sonymobile.home, not served): the
 * address of the launcher's badge table.
 */
package com.sonymobile.home.resourceprovider;

import android.net.Uri;

public final class BadgeProviderContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.sonymobile.home.resourceprovider/badge");

    private BadgeProviderContract() {
    }
}
