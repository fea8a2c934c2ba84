/*
 * Settings for one tab: a show flag defaulting to 0, plus an icon address and a target address
 * defaulting to empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecheckappinfo$SantiaoTab implements Serializable {
    /** 是否显示 */
    public int show = 0;

    /** tab显示的图片地址 */
    public String icon = "";

    /** tab跳转的地址 */
    public String url = "";
}
