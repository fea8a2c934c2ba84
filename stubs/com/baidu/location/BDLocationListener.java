package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (the SDK is not served): a(BDLocation) gets each fix.
 */
public interface BDLocationListener {
    void a(BDLocation location);
}
