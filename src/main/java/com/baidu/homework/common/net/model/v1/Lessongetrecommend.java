/*
 * Result of the recommendation request: a list of Lessongetrecommend$ListItem that starts empty,
 * not null.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐课程列表
 */
public class Lessongetrecommend implements java.io.Serializable {

    public List<Lessongetrecommend$ListItem> list = new ArrayList<Lessongetrecommend$ListItem>();

}
