package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * item
 */
public class CoursePurchase$AssistantListItem implements Serializable {

    /**
     * 助教uid
     */
    public long uid = 0;

    /**
     * 助教名称
     */
    public String uname = "";

    /**
     * 助教头像
     */
    public String avatar = "";

    /**
     * 助教就学学校
     */
    public String school = "";

    /**
     * 助教接待人数上限
     */
    public int leftCnt = 0;

    /**
     * 已报名人数
     */
    public int registerNum = 0;

    /**
     * 排序文案
     */
    public String summary = "";

}// end: public class CoursePurchase$AssistantListItem
