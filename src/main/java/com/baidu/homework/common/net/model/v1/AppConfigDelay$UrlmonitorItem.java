/*
 * Serializable URL monitor entry holding a url with integer numerator and denominator.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$UrlmonitorItem implements Serializable {

    public int denominator = 0;

    public int numerator = 0;

    public String url = "";

}
