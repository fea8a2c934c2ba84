/*
 * Serializable holder for Coursedetailv1$BoundInfo.origin with an int courseId and prices and a
 * string courseName and courseType.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursedetailv1$BoundInfo$Origin implements Serializable {
    public int courseId = 0;
    public String courseName = "";
    public String courseType = "";
    public int originalPrice = 0;
    public int price = 0;
}
