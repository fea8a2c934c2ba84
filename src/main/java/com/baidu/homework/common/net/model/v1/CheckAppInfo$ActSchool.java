/*
 * Serializable school activity entry: a banner and a link, both starting empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$ActSchool implements Serializable{
    public String banner = "";
    public String url = "";
}
