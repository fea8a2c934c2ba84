/*
 * Serializable ad details for a lesson, with every field preset to an empty string or zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselessoncontent$AdInfo implements Serializable {
    /*ad标题*/
    public String adTitle = "";
    /*广告id 0表示无广告*/
    public int adId = 0;
    /*结束时间*/
    public long adEndTime = 0;
}
