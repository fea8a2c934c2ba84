/*
 * Response body that EvaluationPaperIndex$Input names as its result class, holding four entry
 * lists and a hasMore flag.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluationPaperIndex implements Serializable {
    /**
     * Every list starts as an empty ArrayList, so an object that is only constructed can be
     * iterated without a null check.
     */
    public List<EvaluationPaperIndex$FreshListItem> freshList = new ArrayList<EvaluationPaperIndex$FreshListItem>();
    public List<EvaluationPaperIndex$NoTypeListItem> noTypeList = new ArrayList<EvaluationPaperIndex$NoTypeListItem>();
    public List<EvaluationPaperIndex$TypeListItem> typeList = new ArrayList<EvaluationPaperIndex$TypeListItem>();
    public List<EvaluationPaperIndex$LatestListItem> latestList = new ArrayList<EvaluationPaperIndex$LatestListItem>();
    public boolean hasMore = false;

}
