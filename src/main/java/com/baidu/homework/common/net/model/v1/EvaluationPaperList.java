/*
 * Response for the paper list request; pn starts at 0, rn at 20 and list empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluationPaperList implements Serializable {
    public int pn = 0;
    public int rn = 20;
    public boolean hasMore = false;
    public List<EvaluationPaperList$ListItem> list = new ArrayList<EvaluationPaperList$ListItem>();

}
