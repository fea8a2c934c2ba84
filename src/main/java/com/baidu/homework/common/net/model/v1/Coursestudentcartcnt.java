/*
 * Response holding one int, courseCnt, which starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartcnt implements Serializable{

    public int courseCnt = 0;

}
