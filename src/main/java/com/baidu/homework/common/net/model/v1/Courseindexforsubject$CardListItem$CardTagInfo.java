/*
 * Serializable tag with a name and a url string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindexforsubject$CardListItem$CardTagInfo implements Serializable {
    public String cardTagName = "";
    public String cardTagUrl = "";
}
