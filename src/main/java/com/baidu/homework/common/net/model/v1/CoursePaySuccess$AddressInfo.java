package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * item
 */
public class CoursePaySuccess$AddressInfo implements Serializable {

    /**
     * 手机号码
     */
    public String phone = "";

    /**
     * 真实姓名
     */
    public String name = "";

    /**
     * 性别
     */
    public String sex = "";

    /**
     * 现居住地
     */
    public String address = "";

    /**
     * 省
     */
    public String province = "";

    /**
     * 市
     */
    public String city = "";

    /**
     * 区县
     */
    public String prefecture = "";

}// end: public class CoursePaySuccess$AddressInfo
