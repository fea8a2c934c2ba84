package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Getquestiondetail$QuestionDetailListItem implements Serializable {
    public List<Getquestiondetail$QuestionDetailListItem$QImgListItem> qImgList = new ArrayList<Getquestiondetail$QuestionDetailListItem$QImgListItem>();
    public String questionText = "";
    public int questionType = 0;
    public List<Getquestiondetail$QuestionDetailListItem$RecordListItem> recordList = new ArrayList<Getquestiondetail$QuestionDetailListItem$RecordListItem>();
    public String timeText = "";
    public String userAvatar = "";
    public String userName = "";
    public String userTag = "";
}
