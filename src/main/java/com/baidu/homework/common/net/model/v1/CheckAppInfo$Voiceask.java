/*
 * Serializable voice ask settings: a switch and two integer thresholds, all off or zero until set.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Voiceask implements Serializable{
    /**
     * 是否X秒Y字
     */
    public boolean isQuickSearch = false;
    /**
     * 录音快捷搜索字答案长度
     */
    public int quickSearchLength = 0;
    /**
     * 录音快捷搜索字时间长度,秒
     */
    public int quickSearchLengthSec = 0;

}
