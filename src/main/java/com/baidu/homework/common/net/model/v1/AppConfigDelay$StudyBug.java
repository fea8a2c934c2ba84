/*
 * Serializable study-report entry holding an address and a show flag.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$StudyBug implements Serializable {

    /*学习报告地址*/
    public String url = "";

    /*是否显示*/
    public int isShow = 0;

}
