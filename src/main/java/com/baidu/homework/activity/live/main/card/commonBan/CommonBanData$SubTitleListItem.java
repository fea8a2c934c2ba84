/*
 * Serializable subtitle entry holding one tag name, non-null by default.
 */
package com.baidu.homework.activity.live.main.card.commonBan;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CommonBanData$SubTitleListItem implements Serializable {
    public String tagName = "";
}
