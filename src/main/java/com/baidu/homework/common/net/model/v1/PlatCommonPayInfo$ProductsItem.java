package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class PlatCommonPayInfo$ProductsItem implements Serializable {
    public List<PlatCommonPayInfo$ProductsItem$DescItem> desc = new ArrayList<PlatCommonPayInfo$ProductsItem$DescItem>();
    public String itemId = "";
    public String name = "";
    public String priceString = "";
    public int productId = 0;
    public int quantity = 0;
    public String serviceId = "";
    public List<PlatCommonPayInfo$ProductsItem$VersionsItem> versions = new ArrayList<PlatCommonPayInfo$ProductsItem$VersionsItem>();
}
