package com.belderix.project352.model.login;

/**
 * The splash screen's ad: picture, seconds to show it, end time ("yyyy-MM-dd HH:mm:ss") and the
 * link a tap opens.
 */
public class ScreenPageModel {
    private String picture;
    private int countdown;
    private String end_time;
    private String external_link;

    public String getPicture() {
        return picture;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getExternal_link() {
        return external_link;
    }
}
