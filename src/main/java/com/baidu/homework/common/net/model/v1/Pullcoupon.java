package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 拉取指定券码
 */
public class Pullcoupon implements Serializable {
}
