package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class PlatCommonPayInfo$CouponsItem implements Serializable {
    public int basePrice = 0;
    public String couponId = "";
    public int discount = 0;
    public int unit = 0;
    public List<Integer> useItems = new ArrayList<Integer>();
}
