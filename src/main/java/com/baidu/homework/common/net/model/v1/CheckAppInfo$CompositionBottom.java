/*
 * Serializable composition bottom entry: an on switch, image, link and title, off and empty by
 * default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$CompositionBottom implements Serializable{
    public boolean on = false;
    public String img = "";
    public String url = "";
    public String title = "";
}
