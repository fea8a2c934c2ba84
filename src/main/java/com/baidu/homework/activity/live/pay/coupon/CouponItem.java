/*
 * Holds one coupon's display fields in a serializable value object, filled from any of three
 * response item types. Each constructor copies the matching fields from its source item and
 * overwrites the defaults, so a null field in the source becomes null here.
 */
package com.baidu.homework.activity.live.pay.coupon;

import com.baidu.homework.common.net.model.v1.ChargePlaceOrder$Data$CouponListItem;
import com.baidu.homework.common.net.model.v1.Tradepayway$CouponListItem;
import com.baidu.homework.common.net.model.v1.ChargePlaceOrder;
import com.baidu.homework.common.net.model.v1.CouponList$DataItem;
import com.baidu.homework.common.net.model.v1.Tradepayway;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponItem implements Serializable {
    public String couponId = "";
    public int discount = 0;
    public String discountText = "";
    public String unit = "";
    public String type = "";
    public String description = "";
    public List<String> rules = new ArrayList<String>();
    public String endTime = "";
    public int status= 0;
    public String statusText = "";
    public int target = 0;
    public String url = "";

    public CouponItem(ChargePlaceOrder$Data$CouponListItem bean) {
        couponId = bean.couponId;
        discount = bean.discount;
        unit = bean.unit;
        type = bean.type;
        description = bean.desc;
        // Only the list reference is assigned, so this item and the source bean share one list.
        rules = bean.rules;
        endTime = bean.endTime;
        status = bean.status;
        statusText = bean.statusText;
        discountText = bean.discountText;
    }

    /**
     * Only this source type supplies target and url; the other two constructors leave them at 0
     * and the empty string.
     */
    public CouponItem(CouponList$DataItem bean) {
        couponId = bean.couponId;
        discount = bean.discount;
        unit = bean.unit;
        type = bean.type;
        description = bean.desc;
        rules = bean.rules;
        endTime = bean.endTime;
        status = bean.status;
        statusText = bean.statusText;
        discountText = bean.discountText;
        target = bean.target;
        url = bean.url;
    }

    /**
     * Reads the same fields as the order-item constructor, so target and url keep their defaults.
     */
    public CouponItem(Tradepayway$CouponListItem bean) {
        couponId = bean.couponId;
        discount = bean.discount;
        unit = bean.unit;
        type = bean.type;
        description = bean.desc;
        rules = bean.rules;
        endTime = bean.endTime;
        status = bean.status;
        statusText = bean.statusText;
        discountText = bean.discountText;
    }
}
