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
    public String target = "";
    public String unit = "";
    public String url = "";
    public String couponId = "";
    public List<String> discount = new ArrayList<String>();
    public String endTime = "";
    public String expiryDateText = "";
    public String priceRuleText = "";
    public List<String> rules = new ArrayList<String>();
    public String rulesText = "";
    public String statusText = "";
    public int type = 0;
}
