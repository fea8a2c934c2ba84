/*
 * Lists the payment channel kinds QQ, TEST and COURSE as enum constants.
 */
package com.baidu.homework.activity.live.pay;

enum PayChannelType {

    QQ,
    TEST,
    COURSE;
}
