package com.baidu.homework.activity.papers;

/**
 * 试卷中一道题的作答: choice 为所选答案, judge "1" 表示判为正确
 */
public class PaperAnswer {
    public String id;
    public String tid;
    public String choice;
    public String rightAnswer;
    public String judge;
    public int during;
    public int duration;
    public boolean isRight;
    public int score;
    public String remark;
    public String note;
    public int collected;
    public String favId = "";

    public PaperAnswer(String tid, String choice, String rightAnswer, String judge, int during, boolean isRight, int score, String remark) {
        this.id = tid;
        this.tid = tid;
        this.choice = choice;
        this.rightAnswer = rightAnswer;
        this.judge = judge;
        this.during = during;
        this.duration = during;
        this.isRight = isRight;
        this.score = score;
        this.remark = remark;
    }
}
