/*
 * Serializable discount line for a v1 course entry, holding only its description text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselistv1$ListItem$DiscountItem implements Serializable {
    public String desc = "";
}
