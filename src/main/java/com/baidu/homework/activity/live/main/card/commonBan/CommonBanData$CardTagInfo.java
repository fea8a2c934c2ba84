/*
 * Serializable pair of tag image URLs, both starting non-null.
 */
package com.baidu.homework.activity.live.main.card.commonBan;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CommonBanData$CardTagInfo implements Serializable {
    public String iconUrl = "";
    public String cardTagUrl = "";
}
