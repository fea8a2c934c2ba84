/*
 * Serializable wrapper around a single tag name string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindexforsubject$CardListItem$SubTitleListItem implements Serializable {
    public String tagName = "";
}
