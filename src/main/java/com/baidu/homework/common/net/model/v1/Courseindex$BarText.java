/*
 * Serializable pair of strings labelled for the ban and zhuan sections.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindex$BarText implements Serializable {
    public String banText = "";
    public String zhuanText = "";
}
