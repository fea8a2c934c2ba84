/*
 * Serializable pair of zero-or-one student flags attached to lesson content, both defaulting to
 * zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselessoncontent$ExtData implements Serializable {
    /**
     * 0.非新生，1新生
     */
    public int isNewStudent = 0;

    /**
     * 0.不是，1专注
     */
    public int isFocusStudent = 0;
}
