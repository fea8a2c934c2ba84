/*
 * Serializable holder of the adImg, adTitle and adUrl strings, each starting empty rather than
 * null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecourseindex$AdInfo implements Serializable {
    public String adImg = "";
    public String adTitle = "";
    public String adUrl = "";
}
