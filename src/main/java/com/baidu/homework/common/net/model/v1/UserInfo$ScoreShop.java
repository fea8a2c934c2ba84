package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * On a fresh instance the defaults keep the shop hidden, with a score of 0.
 */
public class UserInfo$ScoreShop implements Serializable {
    public String scoreShopUrl = ""; //	积分商城 url
    public String tipMessage = ""; //	数据不正确时，分数显示位置的message
    public String scoreShopRuleUrl = ""; //	积分规则说明 url
    public int isShow = 0; //	是否展示积分商城 1：展示 0：不展示
    public int myScore = 0; //	我的积分数
}
