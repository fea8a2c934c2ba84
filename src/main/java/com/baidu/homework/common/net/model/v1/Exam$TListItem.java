/*
 * Serializable exam question entry; Strings default to empty and ints to zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Exam$TListItem implements Serializable {
    public String tid = "";
    public String content = "";
    public int index = 0;
    public String strScore = "";
    public int seqIdx = 0;
    public int qType = 0;
    public int isFavorite = 0;
    public String myChoice = "";
}
