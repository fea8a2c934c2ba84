/*
 * Builds the package-exchange request for one int package id. The private constructor sets the
 * response type PackageExchange, the path and method code 1. getParams maps the id as an Integer,
 * and toString appends it after the Config.getHost prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class PackageExchange$Input extends InputBase {

    public static final String URL = "/napi/mall/packageexchange";
    //套装id
    public int packageId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("packageId", packageId);
        return map;
    }

    private PackageExchange$Input(int packageId) {
        __aClass = PackageExchange.class;
        __url = URL;
        __method = 1;

        this.packageId = packageId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        // A package id of 7 gives path?&packageId=7 after the host.
        sb.append("&").append("packageId=").append(this.packageId);
        return sb.toString();
    }

    public static PackageExchange$Input buildInput(int packageId) {
        return new PackageExchange$Input(packageId);
    }

    /**
     * Returns buildInput's result for the same id.
     */
    public static PackageExchange$Input buildWebSocketInput(int packageId) {
    	PackageExchange$Input httpInput = buildInput(packageId);
        return httpInput;
    }
    
}
