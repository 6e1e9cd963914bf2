// Stand-in for the AMap (Gaode) location SDK's AMapLocation, which no registry serves: a Location with the
// address parts and error fields that the app reads. Filled by AMapLocationClient from its configured place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    String country = "中国";
    String province = "北京市";
    String city = "北京市";
    String district = "朝阳区";
    String street = "建国路";
    String streetNum = "1号";
    String cityCode = "010";
    String adCode = "110105";
    String aoiName = "";

    AMapLocation() {
        super("lbs");
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public int getLocationType() { return 5; }
    public String getAddress() { return country + province + district + street + streetNum; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getStreetNum() { return streetNum; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
    public String getAoiName() { return aoiName; }
}
