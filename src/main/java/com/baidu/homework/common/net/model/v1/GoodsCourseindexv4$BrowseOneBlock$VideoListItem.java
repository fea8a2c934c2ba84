package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class GoodsCourseindexv4$BrowseOneBlock$VideoListItem implements Serializable {
    public int blockId = 0;
    public String coverImg = "";
    public String fr = "";
    public String lastfrom = "";
    public String seeNumDesc = "";
    public String skuIdStr = "";
    public String subjectTag = "";
    public int tagId = 0;
    public String videoTitle = "";
    public String videoUrl = "";
}
