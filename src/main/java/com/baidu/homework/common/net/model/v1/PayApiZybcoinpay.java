package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 学币支付接口
 */
public class PayApiZybcoinpay implements Serializable {
}
