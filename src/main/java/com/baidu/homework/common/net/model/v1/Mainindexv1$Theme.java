package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Mainindexv1$Theme implements Serializable {
    public String url = "";
    public String normalColor = "";
    public String selectedColor = "";
    public String dateImgUrl = "";
    public String statusColor = "";
}
