/*
 * Result of ChargePlaceOrder$Input: status, msg and a data object created with each instance.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ChargePlaceOrder implements Serializable {
    public int status = 0; // 状态
    public String msg = ""; // 错误信息
    public ChargePlaceOrder$Data data = new ChargePlaceOrder$Data();
}
