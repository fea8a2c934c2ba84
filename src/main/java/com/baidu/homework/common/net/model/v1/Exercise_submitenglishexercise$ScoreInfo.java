/*
 * Score block nested in the English-exercise submission response: a score, an isShow int and a
 * comment, which default to 0, 0 and empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Exercise_submitenglishexercise$ScoreInfo implements Serializable
{
    public int score;
    public int isShow;
    public String comment;
    
    public Exercise_submitenglishexercise$ScoreInfo() {
        this.score = 0;
        this.isShow = 0;
        this.comment = "";
    }
}
