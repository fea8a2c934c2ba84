/*
 * Client settings block from the app-info reply; the https and webp flags default to 1, and the
 * four image numbers default to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecheckappinfo$BaseInfo implements Serializable {
    /** 是否开启请求https */
    public int httpsSwitch = 1;

    /** 是否使用webp */
    public int useWebp = 1;

    /** 图片宽度 */
    public int imageWidth = 0;

    /** 图片质量 */
    public int imageQuality = 0;

    /** 模糊域值 */
    public int imageBlur = 0;

    /** 最大图片张数 */
    public int imageMax = 0;
}
