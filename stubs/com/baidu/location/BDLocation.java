package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's result (the SDK is not served), members as the app calls
 * them: f() the location type (61 GPS, 161 network, 62 no fix), b() latitude, c() longitude,
 * d() radius in metres, e() whether an address came with the fix, g() province, h() city, i() district.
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

    public int f() {
        return locType;
    }

    public double b() {
        return latitude;
    }

    public double c() {
        return longitude;
    }

    public float d() {
        return radius;
    }

    public boolean e() {
        return province != null || city != null || district != null;
    }

    public String g() {
        return province;
    }

    public String h() {
        return city;
    }

    public String i() {
        return district;
    }
}
