// Stand-in for the AMap (Gaode) location SDK's AMapLocationClient, which no registry serves: startLocation()
// posts one location to the main looper (so a listener set right after still gets it); the place reported is
// static and set by tests with setLocationForTest / setErrorForTest (default 北京市 朝阳区).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static String city = "北京市";
    private static String district = "朝阳区";
    private static double latitude = 39.9219;
    private static double longitude = 116.4436;
    private static int errorCode;
    private static String errorInfo = "success";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = new AMapLocation();
            location.city = city;
            // Province copies the city; the SDK reports it apart.
            location.province = city;
            location.district = district;
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(30f);
            location.setTime(System.currentTimeMillis());
            location.errorCode = errorCode;
            location.errorInfo = errorInfo;
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public static void setLocationForTest(String city, String district, double latitude, double longitude) {
        AMapLocationClient.city = city;
        AMapLocationClient.district = district;
        AMapLocationClient.latitude = latitude;
        AMapLocationClient.longitude = longitude;
        errorCode = 0;
        errorInfo = "success";
    }

    /** Makes the next locations fail with this AMap error code (e.g. 12 = no location permission). */
    public static void setErrorForTest(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Options such as once-only locating and the interval are ignored here, unlike in the SDK.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    /** Stops and lets go of the listener, as the SDK's onDestroy does. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
