/*
 * Serializable holder of four share strings for Coursedetailv1.shareInfo, each starting empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursedetailv1$ShareInfo implements Serializable {
    public String shareUrl = "";
    public String shareImg = "";
    public String shareTitle = "";
    public String shareContent = "";
}
