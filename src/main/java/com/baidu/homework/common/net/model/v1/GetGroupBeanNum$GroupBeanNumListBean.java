/*
 * Holds one group member's uid and bean count, printed by toString as "uid:<uid>
 * beanNum:<beanNum>".
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GetGroupBeanNum$GroupBeanNumListBean implements Serializable {
    public long uid;
    public int beanNum;

    @Override
    public String toString() {
        return "uid:" + uid + " beanNum:" + beanNum;
    }
}
