package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Coursedayigetquestionlist implements Serializable {
    public String blurTxt = "";
    public String buttonMsg = "";
    public int canAsk = 0;
    public String desc = "";
    public int hasMore = 0;
    public List<Coursedayigetquestionlist$ListItem> list = new ArrayList<Coursedayigetquestionlist$ListItem>();
    public String msg = "";
    public int showAsk = 0;
    public int showButton = 0;
    public String toast = "";
}
