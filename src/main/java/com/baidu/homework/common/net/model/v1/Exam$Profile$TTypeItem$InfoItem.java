/*
 * Serializable info entry holding subTnum and materialIdx, both zero by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Exam$Profile$TTypeItem$InfoItem implements Serializable {
    public int subTnum = 0;
    public int materialIdx = 0;
}
