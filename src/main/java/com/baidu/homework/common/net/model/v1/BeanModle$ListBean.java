package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class BeanModle$ListBean implements Serializable {
    private int answerType = 0;

    public int getAnswerType() {
        return answerType;
    }
    private int count = 0;

    public int getCount() {
        return count;
    }
    private int total = 0;

    public int getTotal() {
        return total;
    }
    private long uid = 0;

    public long getUid() {
        return uid;
    }
}
