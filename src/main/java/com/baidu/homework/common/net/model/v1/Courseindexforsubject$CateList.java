/*
 * Root of the category tree. It nests xuebu entries, then grades, then subjects, then small types,
 * and each level starts with an empty list.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindexforsubject$CateList implements Serializable {
    public int typeId = 0;
    public String typeName = "";
    public List<Courseindexforsubject$CateList$XuebuListItem> xuebuList = new ArrayList<Courseindexforsubject$CateList$XuebuListItem>();
}
