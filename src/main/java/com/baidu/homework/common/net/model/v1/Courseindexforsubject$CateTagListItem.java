/*
 * Serializable tag with a title, a long tag id and a title-bar name.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindexforsubject$CateTagListItem implements Serializable {
    public String title = "";
    public long tagId = 0;
    public String titleBarName = "";
}
