/*
 * Response to the English-exercise submission: a rightKey string and a ScoreInfo. On a new
 * instance both are non-null, because the constructor creates them.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Exercise_submitenglishexercise implements Serializable
{
    public String rightKey;
    public Exercise_submitenglishexercise$ScoreInfo scoreInfo;
    
    public Exercise_submitenglishexercise() {
        this.rightKey = "";
        this.scoreInfo = new Exercise_submitenglishexercise$ScoreInfo();
    }
}
