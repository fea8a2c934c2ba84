/*
 * Order-submission result: a free flag, the order id, course, time and teacher labels, plus
 * several payment-channel strings and an image URL, all defaulting to 0 or empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class SubmitOrder implements Serializable {
    public int isFree = 0;
    public String orderId = "";
    public String courseName = "";
    public String onlineTime = "";
    public String teacherName = "";
    public String qqKey = "";
    public String qqKeyI = "";
    public String uin = "";
    public String wxpay = "";
    public String alipay = "";
    public String qqpay = "";
    public String wxPayImgUrl = "";

}
