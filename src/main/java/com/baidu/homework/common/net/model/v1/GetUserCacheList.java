package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class GetUserCacheList implements Serializable {
    public List<GetUserCacheList$LessonItem> lesson = new ArrayList<GetUserCacheList$LessonItem>();
}
