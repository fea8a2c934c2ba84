/*
 * Serializable exercise response holding parallel-looking lists htmls, eids and favoriteStatus
 * plus exerreturl. Each list starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Exercise implements Serializable {
    public List<String> htmls = new ArrayList<String>();
    public List<String> eids = new ArrayList<String>();
    public String exerreturl = "";
    public List<Integer> favoriteStatus = new ArrayList<Integer>();

}
