/*
 * Serializable category tag holding a display title and its integer tag id.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaCourseSubjectIndexV4$CateTagListItem implements Serializable {
    public String title = "";
    public int tagId = 0;
}
