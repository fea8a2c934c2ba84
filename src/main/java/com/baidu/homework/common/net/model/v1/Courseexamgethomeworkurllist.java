package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Courseexamgethomeworkurllist implements Serializable {
    public int status = 0;
    public String answercardUrl = "";
    public List<Courseexamgethomeworkurllist$ListItem> list = new ArrayList<Courseexamgethomeworkurllist$ListItem>();
    public int questionPosition = 0;
    public int subjectPosition = 0;
    public String prompt = "";
}
