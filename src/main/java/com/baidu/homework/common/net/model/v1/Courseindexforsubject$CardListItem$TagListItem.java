/*
 * Serializable tag with a title, a long id and a params string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindexforsubject$CardListItem$TagListItem implements Serializable {
    public String title = "";
    public long tagId = 0;
    public String params = "";
}
