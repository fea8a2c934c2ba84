/*
 * Serializable status banner for a v1 course entry. It holds a show flag, text pieces, a price as
 * a string and a long countdown value, all defaulting to empty or zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselistv1$ListItem$StatusInfo implements Serializable {
    public int isShow = 0;
    public String pretext = "";
    public String midtext = "";
    public String status = "";
    public String price = "";
    public String statusContent = "";
    public String timeContent = "";
    public long countDowntime = 0;
}
