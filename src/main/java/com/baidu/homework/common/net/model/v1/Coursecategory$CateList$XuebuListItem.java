/*
 * Top level inside a CateList: an id, a name and an initially empty list of grades, which in turn
 * hold subjects and small types.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecategory$CateList$XuebuListItem implements Serializable {
        /** 学部id */
        public int xuebuId = 0;

        /** 学部名字 */
        public String xuebuName = "";

        /** 年级列表 */
        public List<Coursecategory$CateList$XuebuListItem$GradeListItem> gradeList = new ArrayList<Coursecategory$CateList$XuebuListItem$GradeListItem>();
    }
