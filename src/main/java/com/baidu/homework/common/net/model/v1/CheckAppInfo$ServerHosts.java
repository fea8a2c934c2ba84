/*
 * Serializable holder for two lists of host strings, updatenewquerys and updateoldquerys, each
 * created empty so neither starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckAppInfo$ServerHosts implements Serializable{
    public List<String> updatenewquerys = new ArrayList<String>();
    public List<String> updateoldquerys = new ArrayList<String>();
}
