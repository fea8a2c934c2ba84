/*
 * Serializable holder with wealth and schoolCid, both 0 until assigned.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 家长绑定孩子学校
 */
public class UserBindSchool implements Serializable {
    public int wealth = 0; //现有的学豆数
    public int schoolCid = 0; //学校id
    public UserBindSchool() {
   } 
}
