package com.baidu.homework.common.utils;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.UserGpsUpload$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telvonia.flip.tinker.TinkerConfig;

/**
 * Fetches the location through the Baidu location SDK. Coordinates and place names are cached in
 * PreferenceStore for the getSaved methods.
 */
public class LocationHelper {

    /**
     * Static, so the count is shared by every request in progress.
     */
    static int failureCount = 0;       //定位失败次数

    public static void requestLocation(final LocationCallback callback, final boolean upload) {
        // Nothing is requested when TinkerConfig.enableLogging is true, and the callback is then
        // never called.
        if (!TinkerConfig.enableLogging) {
            final LocationClient client = new LocationClient(BaseApplication.getApplication());
            client.registerListener(new BDLocationListener() {
                // misses of this request only
                int misses = 0;

                @Override
                public void onLocationReceived(BDLocation bdLocation) {
                    try {
                        // A null result maps to 0, which is not an accepted code, so it counts
                        // toward failure.
                        int errorCode = (bdLocation == null ? 0 : bdLocation.getLocType());
                        // location types that carry a usable result
                        if (errorCode == 61
                                || errorCode == 65
                                || errorCode == 66
                                || errorCode == 68
                                || errorCode == 161) {
                            LocationInfo info = new LocationInfo();
                            info.success = true;
                            info.latitude = bdLocation.getLatitude();
                            info.longitude = bdLocation.getLongitude();
                            info.street = bdLocation.hasAddress();
                            info.province = bdLocation.getProvince();
                            info.city = bdLocation.getCity();
                            info.district = bdLocation.getDistrict();
                            info.radius = bdLocation.getRadius();
                            PreferenceStore.putString(IndexPreference.KEY_LOCATION_LAT, info.latitude + "");
                            PreferenceStore.putString(IndexPreference.KEY_LOCATION_LON, info.longitude + "");
                            if (info.province != null) {
                                PreferenceStore.putString(IndexPreference.KEY_LOCATION_PROVINCELON, info.province);
                            }
                            if (info.city != null) {
                                PreferenceStore.putString(IndexPreference.KEY_LOCATION_CITY, info.city);
                            }
                            if (info.district != null) {
                                PreferenceStore.putString(IndexPreference.KEY_LOCATION_DISTRICT, info.district);
                            }

                            // Uploads only when the caller asked for it and the network is
                            // connected.
                            if (upload && NetworkUtils.isNetworkConnected()) {
                                UserGpsUpload$Input input = UserGpsUpload$Input.buildInput(info.longitude + "",
                                        info.latitude + "", info.province, info.city, info.district);
                                NetRequestHelper.request(BaseApplication.getApplication(), input, (com.baidu.homework.common.net.NetResponseListener<Object>) null, null);
                            }

                            if (callback != null) {
                                callback.onLocationResult(info);
                            }
                            client.stop();
                            misses = 0;
                        }
                        // Runs after successes too. A success resets the count and then leaves it
                        // at 1, so nine more misses reach 10 and report failure.
                        misses++;
                        if (misses >= 10) {
                            onLocationFailed(client, callback);
                        }
                    } catch (Exception e) {
                        // Any exception, including one thrown by the callback, is reported as a
                        // failure. A callback may therefore get a success and then a failure.
                        onLocationFailed(client, callback);
                    }

                }

            });
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            client.setOptions(option);
            option.setNeedAddress(true);
            option.setProdName("homework");
            client.start();
        }
    }

    /**
     * Logs a stat event, resets the shared counter and delivers a LocationInfo with success false
     * and default fields.
     */
    static void onLocationFailed(final LocationClient client, final LocationCallback callback) {
        StatManager.trackEvent("LOCATION_FAIL");
        failureCount = 0;
        LocationInfo info = new LocationInfo();
        info.success = false;
        if (callback != null) {
            callback.onLocationResult(info);
        }
        if (client != null) {
            client.stop();
        }
    }

    public static String getSavedProvince() {
        String lastProvince = "";
        // A read exception is swallowed and "" is returned.
        try {
            lastProvince = PreferenceStore.getString(IndexPreference.KEY_LOCATION_PROVINCELON);
        } catch (Exception exp) {
        }
        return lastProvince;
    }

    public static String getSavedCity() {
        return PreferenceStore.getString(IndexPreference.KEY_LOCATION_CITY);
    }

    public static String getSavedDistrict() {
        return PreferenceStore.getString(IndexPreference.KEY_LOCATION_DISTRICT);
    }
}
