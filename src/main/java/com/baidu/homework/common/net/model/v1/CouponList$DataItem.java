package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class CouponList$DataItem implements Serializable {
    public String desc = "";
    public String discountText = "";
    public int status = 0;
    public int target = 0;
    public String unit = "";
    public String url = "";
    public String couponId = "";
    public int discount = 0;
    public String endTime = "";
    public String expiryDateText = "";
    public String priceRuleText = "";
    public List<String> rules = new ArrayList<String>();
    public String rulesText = "";
    public String statusText = "";
    public String type = "";
}
