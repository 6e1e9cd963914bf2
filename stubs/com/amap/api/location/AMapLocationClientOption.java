// Stand-in for the AMap (Gaode) location SDK's AMapLocationClientOption, which no registry serves: the setters
// the app calls; the stand-in client always answers once with its configured place, so they only return this.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { return this; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { return this; }
    public AMapLocationClientOption setWifiActiveScan(boolean scan) { return this; }
    public AMapLocationClientOption setMockEnable(boolean mock) { return this; }
}
