/*
 * Serializable entry of Coursedetailv1$BoundInfo.bound with the same five fields, types and
 * defaults as Coursedetailv1$BoundInfo$Origin.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursedetailv1$BoundInfo$BoundItem implements Serializable {
    public int courseId = 0;
    public String courseName = "";
    public String courseType = "";
    public int originalPrice = 0;
    public int price = 0;
}
