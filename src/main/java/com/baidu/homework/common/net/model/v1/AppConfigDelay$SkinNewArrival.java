/*
 * Serializable section holding the new-skin update timestamp.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$SkinNewArrival implements Serializable {

    /*新品皮肤更新时间戳*/
    public long newMtime = 0;

}
