/*
 * Response to the connsign request: an int sdkMode and three strings, appId, appSign and appHost.
 * All start at 0 or empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class FlippedClassInConnSign implements Serializable
{
    public int sdkMode;
    public String appId;
    public String appSign;
    public String appHost;
    
    public FlippedClassInConnSign() {
        this.sdkMode = 0;
        this.appId = "";
        this.appSign = "";
        this.appHost = "";
    }
}
