package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 用户快递信息
 */
public class Getcourseexpressinfo$ReceiverInfo implements Serializable {
    /**
     * 收件人手机号
     */
    public String phone = "";
    /**
     * 收件人姓名
     */
    public String name = "";
    /**
     * 性别 1-男 2-女
     */
    public int sex = 0;
    /**
     * 收件地址
     */
    public String address = "";
    /**
     * 省
     */
    public String province = "";
    /**
     * 地市
     */
    public String city = "";
    /**
     * 区县
     */
    public String prefecture = "";
}
