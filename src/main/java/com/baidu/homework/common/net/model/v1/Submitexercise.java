/*
 * Result of submitting an exercise: the score block, a flag for showing the mistake book (0 hide,
 * 1 show), the correct-answer key as a string and a prompt for wrong answers.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Submitexercise implements Serializable {
    public Submitexercise$ScoreInfo scoreInfo = new Submitexercise$ScoreInfo();//课堂测试分数模块
    public int errorPrompt = 0;//课堂错题本判断0不展示,1展示
    public String rightKey = "";//课堂测试正确答案（单选判断）确认arrow:是多选：true {"A":"","B":false,"C":false,"D":true}是单选：A
    public String prompt = "";//课堂测试答错后的提示，用于显示错题本提示面板
}
