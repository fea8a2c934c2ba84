package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's result (the SDK is not served): getLocType() the location
 * type (61 GPS, 161 network, 62 no fix), latitude, longitude, radius in metres, hasAddress() whether
 * an address came with the fix, province, city, district.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    float radius;
    String province;
    String city;
    String district;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public boolean hasAddress() {
        return province != null || city != null || district != null;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
