package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class GoodsCourseindexv4$JoinTeamBlock$TeamListItem implements Serializable {
    public String fr = "";
    public String joinTeamDesc = "";
    public String lastfrom = "";
    public String onlineTime = "";
    public int originPrice = 0;
    public int price = 0;
    public String priceUnit = "";
    public String skuName = "";
    public String subjectName = "";
    public List<GoodsCourseindexv4$JoinTeamBlock$TeamListItem$TeamMemberListItem> teamMemberList = new ArrayList<GoodsCourseindexv4$JoinTeamBlock$TeamListItem$TeamMemberListItem>();
}
