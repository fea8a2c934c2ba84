package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Courseexamgethomeworkurllist$ListItem implements Serializable {
    public String url = "";
    public int hasQuestionUrl = 0;
    public List<String> questionUrl = new ArrayList<String>();
}
