package com.baidu.homework.common.utils;

/**
 * Defaults describe no fix: success false, coordinates 0, empty strings.
 */
public class LocationInfo {

    public boolean success = false;
    public double latitude = 0;
    public double longitude = 0;
    public boolean street = false;
    public String province = "";
    public String city = "";
    public String district = "";
    public float radius = 0f;

}
