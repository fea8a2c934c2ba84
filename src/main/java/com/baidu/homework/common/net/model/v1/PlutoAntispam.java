/*
 * Model with a single data string, empty until filled.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 向pluto请求反作弊数据
 */
public class PlutoAntispam implements Serializable {

    public String data = "";
}
