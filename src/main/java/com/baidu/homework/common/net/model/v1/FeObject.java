/*
 * Wraps a list of Gettestpaperv1.UserOperation.ExamlistItem. The constructor stores the given
 * reference, not a copy.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.List;

public class FeObject {
    public List<Gettestpaperv1.UserOperation.ExamlistItem> data;

    public FeObject(List<Gettestpaperv1.UserOperation.ExamlistItem> data) {
        this.data = data;
    }
}
