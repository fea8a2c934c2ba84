package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class PlatCommonPayInfo$ProductsItem$VersionsItem implements Serializable {
    public int bargain = 0;
    public String verId = "";
}
