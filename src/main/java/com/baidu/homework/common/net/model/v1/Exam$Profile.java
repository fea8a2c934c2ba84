/*
 * Serializable exam profile: question-type groups, count, tidCount and title, all defaulted.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Exam$Profile implements Serializable {
    public List<Exam$Profile$TTypeItem> tType = new ArrayList<Exam$Profile$TTypeItem>();
    public int count = 0;
    public int tidCount = 0;
    public String title = "";

}
