/*
 * Serializable course record held in Coursedetailv1.course. Prices and counts are ints, service is
 * a list of strings starting empty, and every other string starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursedetailv1$Course implements Serializable {
    public int courseId = 0;
    public String courseName = "";
    public String courseImg = "";
    /**
     * difficult is an int, while target and grade below are strings.
     */
    public int difficult = 0;
    public String target = "";
    public String grade = "";
    public String onlineTime = "";
    public String courseAbstract = "";
    public int originalPrice = 0;
    public int price = 0;
    public int leftStudentCnt = 0;
    public int registerStop = 0;
    public int courseType = 0;
    public String qqKey = "";
    public String qqKeyI = "";
    public String uin = "";
    public int useAddress = 0;
    public List<String> service = new ArrayList<>();
}
