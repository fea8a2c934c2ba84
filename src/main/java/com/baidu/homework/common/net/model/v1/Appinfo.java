/*
 * Response for the app-info request: base settings and AirClass settings, both created eagerly.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Appinfo implements Serializable {

    /*基础配置参数*/
    public Appinfo$BaseConf baseConf = new Appinfo$BaseConf();

    /*AirClass配置参数*/
    public Appinfo$Airclass airclass = new Appinfo$Airclass();

}
