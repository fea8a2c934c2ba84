package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Getquestiondetail$QuestionDetailListItem implements Serializable {
    public Getquestiondetail$QuestionDetailListItem$QImgListItem qImgList = new Getquestiondetail$QuestionDetailListItem$QImgListItem();
    public String questionText = "";
    public int questionType = 0;
    public String recordList = "";
    public String timeText = "";
    public String userAvatar = "";
    public String userName = "";
    public String userTag = "";
}
