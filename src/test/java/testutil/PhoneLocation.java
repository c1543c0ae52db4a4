package testutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for AMap's location service, whose positioning and address lookup run on the phone's
 * radios and on AMap's servers, neither of which exists under Robolectric (the real client only
 * reports errors here). Use it with {@code @Config(shadows = PhoneLocation.class)}: every
 * AMapLocationClient the app starts then reports where {@link #at} put the phone, the way AMap
 * reports a GPS fix with its address, or, after {@link #nowhere()}, AMap's error 12 (location off).
 */
@Implements(AMapLocationClient.class)
public class PhoneLocation {

    private static volatile AMapLocation place;

    private AMapLocationListener listener;
    private boolean started;

    /** The phone is at this place, in this city and district. */
    public static void at(String province, String city, String district, double latitude, double longitude) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        fix.setProvince(province);
        fix.setCity(city);
        fix.setDistrict(district);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        place = fix;
    }

    /** No fix can be had: the clients report error 12, as AMap does while location is off. */
    public static void nowhere() {
        AMapLocation error = new AMapLocation("");
        error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        place = error;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The fix arrives on the main thread a moment later, as AMap's callbacks do. */
    @Implementation
    protected void startLocation() {
        started = true;
        AMapLocation fix = place;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null && fix != null) {
                listener.onLocationChanged(fix.clone());
            }
        });
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected void onDestroy() {
        started = false;
        listener = null;
    }
}
