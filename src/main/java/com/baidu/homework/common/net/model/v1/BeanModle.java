package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class BeanModle implements Serializable {
    private List<BeanModle$ListBean> list = new ArrayList<BeanModle$ListBean>();

    public List<BeanModle$ListBean> getList() {
        return list;
    }
}
