/*
 * Serializable ask-top entry: an on switch with its link and text, off by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$AskTop implements Serializable{
    public boolean on = false;
    public String url = "";
    public String text = "";
}
