/*
 * Reply holding a list of course entries, empty by default, and a from string for the source.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecommandna implements Serializable {
    /** 课程列表 */
    public List<Coursecommandna$ListItem> list = new ArrayList<Coursecommandna$ListItem>();

    /** 来源信息 */
    public String from = "";
}
