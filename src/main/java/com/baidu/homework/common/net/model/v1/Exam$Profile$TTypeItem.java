/*
 * Serializable question-type group with a name, count, desc and a list of info entries that starts
 * empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Exam$Profile$TTypeItem implements Serializable {
    public String name = "";
    public int count = 0;
    public List<Exam$Profile$TTypeItem$InfoItem> info = new ArrayList<Exam$Profile$TTypeItem$InfoItem>();
    public String desc = "";

}
