/*
 * Serializable failover state for the long connection. It holds an enable flag, the current and
 * previous indexes into idcList, a failure count for the current index, and the endpoint list
 * itself.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselessoncontent$LongConnSign$Idc implements Serializable {
    /**
     * 是否启用容灾保护
     */
    public int enabled = 0;
    /**
     * 当前idc索引
     */
    public int idcIdx = 0;
    /**
     * 上一次的idc索引，用于对比idc是否发生切换
     */
    public int oldIdcIdx = 0;
    /**
     * 当前idc索引失败次数
     */
    public int failTimes = 0;
    /**
     * idc列表，数组
     */
    public List<Courselessoncontent$LongConnSign$Idc$IdcListItem> idcList = new ArrayList<>();
}
