/*
 * Screenshot data: a count and a list of image strings; nothing here ties imageCnt to the size of
 * the list.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecheckappinfo$ScreenImageInfo implements Serializable {
    /** 图片数量 */
    public int imageCnt = 0;

    /** 图片列表 */
    public List<String> imageList = new ArrayList<String>();
}
