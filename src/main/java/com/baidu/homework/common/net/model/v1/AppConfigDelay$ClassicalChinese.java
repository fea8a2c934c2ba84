/*
 * Serializable classical-Chinese section holding only an update timestamp.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$ClassicalChinese implements Serializable {

    /*文言文更新时间戳*/
    public long updateTime = 0;

}
