/*
 * Classroom test score block: the score, a show flag and the result comment.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Submitexercise$ScoreInfo implements Serializable {
    public int score = 0;//课堂测试分数
    public int isShow = 0;//课堂测试模块是否显示标志
    public String comment = "";//课堂测试分数结果文案
}
