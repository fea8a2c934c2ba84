/*
 * Response wrapper holding one ScoreInfo, which is created up front so scoreInfo on a new instance
 * is never null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursescorereceiveredenvelope implements Serializable{

    public Coursescorereceiveredenvelope$ScoreInfo scoreInfo = new Coursescorereceiveredenvelope$ScoreInfo();

}
