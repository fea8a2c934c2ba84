/*
 * Turns a list of order or pay-way coupon items into CouponItem objects and pairs them with one
 * coupon id. Each constructor builds a new list in source order, so an empty input gives an empty
 * list and a null input throws.
 */
package com.baidu.homework.activity.live.pay.coupon;

import com.baidu.homework.common.net.model.v1.ChargePlaceOrder$Data$CouponListItem;
import com.baidu.homework.common.net.model.v1.Tradepayway$CouponListItem;
import com.baidu.homework.common.net.model.v1.ChargePlaceOrder;
import com.baidu.homework.common.net.model.v1.Tradepayway;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponListInfo implements Serializable {
    public List<CouponItem> couponList;
    public String couponId;

    /**
     * The two constructors take their arguments in opposite order because both lists erase to
     * List, and identical parameter order would be a duplicate signature.
     */
    public CouponListInfo(List<ChargePlaceOrder$Data$CouponListItem> beanList, String id) {
        List<CouponItem> list = new ArrayList<CouponItem>();
        for (ChargePlaceOrder$Data$CouponListItem bean : beanList) {
            CouponItem item = new CouponItem(bean);
            list.add(item);
        }
        couponList = list;
        couponId = id;
    }

    public CouponListInfo(String id, List<Tradepayway$CouponListItem> beanList) {
        List<CouponItem> list = new ArrayList<CouponItem>();
        for (Tradepayway$CouponListItem bean : beanList) {
            CouponItem item = new CouponItem(bean);
            list.add(item);
        }
        couponList = list;
        couponId = id;
    }
}
