package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (the SDK is not served): onLocationReceived(BDLocation)
 * gets each fix.
 */
public interface BDLocationListener {
    void onLocationReceived(BDLocation location);
}
