package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (the SDK is not served), members as the app calls
 * them: a(String) coordinate type, a(int) interval between fixes in ms, a(LocationMode) mode,
 * a(boolean) whether the address is wanted, b(String) product name.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    String coorType = "gcj02";
    int scanSpan;
    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean needAddress;
    String prodName;

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void a(LocationMode mode) {
        this.mode = mode;
    }

    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void b(String prodName) {
        this.prodName = prodName;
    }
}
