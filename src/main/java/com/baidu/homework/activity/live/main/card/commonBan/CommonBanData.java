/*
 * Card model of type 2 whose equality and hash rest only on mainTitle and tagId, so the other
 * fields, lists and tag info are ignored when comparing. Lists and nested objects start non-null,
 * so callers can read them without null checks.
 */
package com.baidu.homework.activity.live.main.card.commonBan;

import com.baidu.homework.activity.live.main.card.base.CardData;

import java.util.ArrayList;
import java.util.List;

public class CommonBanData extends CardData {
    public String banStartEndTime = "";
    public CommonBanData$CardTagInfo cardTagInfo = new CommonBanData$CardTagInfo();
    public String cardSubTitle = "";
    public int cardType = 0;
    public int cardFlagType = 0;
    public int seasonId = 0;
    public int blockId = 0;
    public List<CommonBanData$SubTitleListItem> subTitleList = new ArrayList();
    public String lastfrom = "";
    public String fr = "";
    public List<CommonBanData$TeacherAvatarListItem> teacherAvatarList = new ArrayList();
    public String mainTitle = "";
    public String params = "";
    public long tagId = 0;
    public boolean isFirst = false;

    public CommonBanData() {
        this.mType = 2;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == null) {
            return false;
        }
        // CardData does not override equals, so this is an identity check that short-circuits
        // comparing an object with itself.
        if (super.equals(o)) {
            return true;
        }
        if (!(o instanceof CommonBanData)) {
            return false;
        }
        CommonBanData data = (CommonBanData) o;
        // Both mainTitle values must be non-null or this throws NullPointerException.
        if (!data.mainTitle.equals(this.mainTitle) || data.tagId != this.tagId) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Keeps only tagId's low 32 bits; mainTitle "a" (hash 97) with tagId 5 gives 97*37+5 =
        // 3594.
        return (this.mainTitle.hashCode() * 37) + ((int) this.tagId);
    }
}
