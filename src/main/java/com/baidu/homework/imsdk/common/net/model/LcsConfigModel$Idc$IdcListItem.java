/*
 * Serializable entry of an Idc list holding a plain and a TLS WebSocket host and port, a tag and a
 * URL, defaulting to empty strings and zero.
 */
package com.baidu.homework.imsdk.common.net.model;

import java.io.Serializable;

public class LcsConfigModel$Idc$IdcListItem implements Serializable {

            public String wsHost = "";
            public int wsPort = 0;

            public String wssHost = "";
            public int wssPort = 0;
            public String idcTag = "";
            public String scsUrl = "";
        }
