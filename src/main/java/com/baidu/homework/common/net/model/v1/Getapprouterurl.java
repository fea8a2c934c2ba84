/*
 * Response holding the top-left jump URL, an empty string until filled.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Getapprouterurl implements Serializable {
    /**
     * 左上角跳转链接
     */
    public String jmpUrlForCourseIndex = "";
}
