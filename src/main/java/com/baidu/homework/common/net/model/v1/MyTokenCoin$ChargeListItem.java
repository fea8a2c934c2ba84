package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class MyTokenCoin$ChargeListItem implements Serializable {
    public int bargain = 0;
    public int coin = 0;
    public int itemId = 0;
    public int serviceId = 0;
}
