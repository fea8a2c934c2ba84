/*
 * Serializable price and status block for one V3 list entry. It holds current, origin and pre
 * prices as ints, show flags, countdown values, a time unit and display texts. Every int starts at
 * zero and every string starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaGetCourseListV3$ListItem$SkuStrategyInfo implements Serializable {
    public int status = 0;
    public int originPrice = 0;
    public int price = 0;
    public int isShowLinePrice = 0;
    public int prePrice = 0;
    public String priceUnit = "";
    public int isShowPreInfo = 0;
    public String studentCntDesc = "";
    public int oriCountDownTime = 0;
    public int countDownTime = 0;
    public String preText = "";
    public int timeUnit = 0;
    public String statusContent = "";
}
