/*
 * Lesson status model: flat int flags and strings for the lesson, plus nested ExamInfo and
 * SigninData objects and a list of HtmlCachListItem. Every list and nested object is created at
 * declaration, so a newly constructed instance holds no null references. Scalar fields read as 0
 * or an empty string until they are filled.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程状态
 */
public class Lessonstatus implements java.io.Serializable {

    public List<String> hostUrlList = new ArrayList<String>();

    public int evulate = 0;

    public int cantalk = 0;

    public int shoot = 0;

    public int teacher = 0;

    public String teacherAvatar = "";    //老师头像

    public String exercises = "";   //课后测

    public int yesno = 0;   //课堂小测

    public int hasRecommend = 0; //是否有推荐课程数据

    public int lessonStatus = 0;

    public int canReview = 0; //是否可以回看

    public String restartTime = "";     //继续上课时间

    public String videoUrl = "";    //课堂回看视频

    /**
     * Created eagerly, like signinData, so examInfo fields read as 0 or empty until filled.
     */
    public Lessonstatus$ExamInfo examInfo = new Lessonstatus$ExamInfo();

    public String speedExamUrl = "";

    public int signStatus = 0;  //红包签到状态

    public int canReceiveRedEnvelope = 0;  //是否可领取红包

    public String redEnvelopeTheme = "";  //领取红包主题语

    public int curRedEnvelopeSendTime = 0; //当前红包发放时间

    /**
     * Entries pairing a pid with a url; the list is empty by default.
     */
    public List<Lessonstatus$HtmlCachListItem> htmlCachList = new ArrayList<Lessonstatus$HtmlCachListItem>();

    public int streamStatus = 0; //流状态

    public Lessonstatus$SigninData signinData = new Lessonstatus$SigninData();  //d端签到数据

}
