/*
 * One course type id and name from the typeList of Coursecategory.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecategory$TypeListItem implements Serializable {
    public int typeId = 0;

    public String typeName = "";
}
