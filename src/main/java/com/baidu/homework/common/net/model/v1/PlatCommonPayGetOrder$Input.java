/*
 * Builds the request for /napi/pay/commonpaygetorderid from six values: items, uinfo, coupons and
 * extInfo as strings, and payChannel and totalFee as ints. Both static builders pass the six
 * values unchanged to the private constructor. The constructor also links the request to the
 * PlatCommonPayGetOrder model, the path and method code 1. getParams and toString read the same
 * public fields, so both agree on what is sent.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成公共支付订单
 */
public class PlatCommonPayGetOrder$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/napi/pay/commonpaygetorderid";

        /** items参数 */
        public    String items;

        /** uinfo参数 */
        public    String uinfo;

        /** payChannel参数 */
        public    int payChannel;

        /** totalFee参数 */
        public    int totalFee;

        /** coupons参数 */
        public    String coupons;

        /** extInfo参数 */
        public    String extInfo;

        @Override
        public Map<String, Object> getParams() {
            // Each of the six fields is put under a key equal to its name; the two ints are boxed
            // to Integer, and a null string is stored as a null value, since HashMap accepts
            // nulls.
            Map<String, Object> map = new HashMap<>();
            map.put("items", items);
            map.put("uinfo", uinfo);
            map.put("payChannel", payChannel);
            map.put("totalFee", totalFee);
            map.put("coupons", coupons);
            map.put("extInfo", extInfo);
            return map;
        }

        private PlatCommonPayGetOrder$Input(String items, String uinfo, int payChannel, int totalFee, String coupons, String extInfo) {
            this.__aClass = PlatCommonPayGetOrder.class;
            this.__url =  URL;
            this.__method = 1;
        this.items = items;
        this.uinfo = uinfo;
        this.payChannel = payChannel;
        this.totalFee = totalFee;
        this.coupons = coupons;
        this.extInfo = extInfo;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append(URL).append("?");
            // The four string fields go through StringUtils.urlEncode, while the two ints are
            // appended as plain digits, since digits need no encoding.
            sb.append("&items=").append(StringUtils.urlEncode(items));
            sb.append("&uinfo=").append(StringUtils.urlEncode(uinfo));
            sb.append("&payChannel=").append(payChannel);
            // For payChannel 2 and totalFee 990 the middle of the query reads
            // "&payChannel=2&totalFee=990".
            sb.append("&totalFee=").append(totalFee);
            sb.append("&coupons=").append(StringUtils.urlEncode(coupons));
            sb.append("&extInfo=").append(StringUtils.urlEncode(extInfo));
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static PlatCommonPayGetOrder$Input buildInput(String items, String uinfo, int payChannel, int totalFee, String coupons, String extInfo) {
            return new PlatCommonPayGetOrder$Input(items, uinfo, payChannel, totalFee, coupons, extInfo);
        }

        /*
        * 对外建造输入类
        */
        public static PlatCommonPayGetOrder$Input buildWebSocketInput(String items, String uinfo, int payChannel, int totalFee, String coupons, String extInfo) {
            return PlatCommonPayGetOrder$Input.buildInput(items, uinfo, payChannel, totalFee, coupons, extInfo);
        }
    }
