/*
 * Serializable AirClass connection settings: plain and signed server and port strings, all empty
 * by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Appinfo$Airclass implements Serializable {

    /*LCSServer*/
    public String lcsServer = "";

    /*LCSPort*/
    public String lcsPort = "";

    /*sslSignLCSServer*/
    public String sslSignLcsServer = "";

    /*sslSignLCSPort*/
    public String sslSignLcsPort = "";

}
