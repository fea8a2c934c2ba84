/*
 * Serializable response type named by Courseexamgetfinalexamurllist$Input. It holds an int status,
 * two int positions, three URL strings and a list of ListItem entries, all non-null from the
 * start.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseexamgetfinalexamurllist implements Serializable {
    public int status = 0;
    public int subjectPosition = 0;
    public int questionPosition = 0;
    public String examstartUrl = "";
    public String examtimerUrl = "";
    public String answercardUrl = "";
    public List<Courseexamgetfinalexamurllist$ListItem> list = new ArrayList<>();
}
