package com.baidu.homework.common.net.core.imagecodec;

/**
 * The app's JSON converter under the name the evaluation code uses; see JsonHelper.
 */
public class HomeworkItemHolder {
    public static JsonHelper getInstance() {
        return JsonHelper.getInstance();
    }
}
