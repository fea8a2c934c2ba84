/*
 * Describes one question-list request and the shape of its reply. A caller gets an Input from
 * buildInput or buildWebSocketInput, and both run the same private constructor. That constructor
 * stores the six query values and ties the request to QuestionList through __aClass and __url.
 * getParams and toString then read the same fields, so both views carry the same six values. The
 * outer class holds a paging flag, a base timestamp, two counters and three item lists, and each
 * list starts empty rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.CutPicture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题列表
 */
@SuppressWarnings("ALL")
public class QuestionList implements Serializable {
    /**
     * Starts false, so an instance that is never filled reports no further page.
     */
    public boolean hasMore = false;
    public long baseTime = 0;
    public int answerNum = 0; //近期帮助人数
    public int answerHelp = 0;
    public List<ListItem> list = new ArrayList<ListItem>();
    public List<TeachersItem> teachers = new ArrayList<TeachersItem>();
    public List<LatestAnswerItem> latestAnswer = new ArrayList<LatestAnswerItem>();

    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/napi/question/list";

        // 学段ID
        public int gradeId;

        // 科目ID
        public int courseId;

        // 分页数量
        public int rn;

        // 页码
        public int pn;

        // 基准时间戳
        public long baseTime;

        public int type;

        @Override
        public Map<String, Object> getParams() {
            // Builds a new map on every call from the current public fields, so a field changed
            // after construction shows up in the next call. The ints and the long are boxed, and
            // the six keys match the names toString writes.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("gradeId", gradeId);
            params.put("courseId", courseId);
            params.put("rn", rn);
            params.put("pn", pn);
            params.put("baseTime", baseTime);
            params.put("type", type);
            return params;
        }

        @Override
        public String toString() {
            // For gradeId 3, courseId 2, rn 20, pn 0, baseTime 0 and type 1, this yields the
            // Config.getHost() value followed by
            // /napi/question/list?&gradeId=3&courseId=2&rn=20&pn=0&baseTime=0&type=1.
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append("/napi/question/list").append("?");
            sb.append("&gradeId=").append(gradeId);
            sb.append("&courseId=").append(courseId);
            sb.append("&rn=").append(rn);
            sb.append("&pn=").append(pn);
            sb.append("&baseTime=").append(baseTime);
            sb.append("&type=").append(type);
            return sb.toString();
        }

        /**
         * Private, so the static builders are the only way in. It sets the request fields
         * inherited from InputBase before it copies the arguments.
         */
        private Input(int gradeId, int courseId, int rn, int pn, long baseTime, int type) {
            __aClass = QuestionList.class;
            __url = URL;
            __method = 1;
            this.gradeId = gradeId;
            this.courseId = courseId;
            this.rn = rn;
            this.pn = pn;
            this.baseTime = baseTime;
            this.type = type;
        }

        public static Input buildInput(int gradeId, int courseId, int rn, int pn, long baseTime, int type) {
            return new Input(gradeId, courseId, rn, pn, baseTime, type);
        }

        /**
         * Returns exactly what buildInput returns for the same arguments; nothing in this class
         * tells the two apart.
         */
        public static Input buildWebSocketInput(int gradeId, int courseId, int rn, int pn, long baseTime, int type) {
            return new Input(gradeId, courseId, rn, pn, baseTime, type);
        }
    }

    public static class ListItem implements Serializable {
        public String qid = "";
        public String uname = ""; //提问人昵称
        public com.baidu.sapi2.social.config.Sex sex = com.baidu.sapi2.social.config.Sex.UNKNOWN;
        public long uid = 0;//提问人uid
        public String avatar = ""; //提问人头像地址
        public long createTime = 0;//提问时间戳
        public int gradeId = 0; //学段id
        public int courseId = 0; //科目id
        public String gradeName = "";//学段标示
        public String courseName = "";//科目标示
        public String title = "";//标题
        public String content = "";//内容
        public int replyCount = 0;//回复人数
        /**
         * picList holds Picture entries, while picUrlH and picUrlX hold CutPicture entries;
         * nothing here links the sizes of the three lists.
         */
        public List<com.baidu.homework.common.net.model.v1.common.Picture> picList = new ArrayList<com.baidu.homework.common.net.model.v1.common.Picture>(); //图片原始数据
        public List<CutPicture> picUrlH = new ArrayList<CutPicture>();
        public List<CutPicture> picUrlX = new ArrayList<CutPicture>();
        public boolean isSolved = false;//false未解决，true解决
        public int reward = 0;
    }

    public static class TeachersItem implements Serializable {
        public String avatar = "";//老师头像
        public String name = ""; //老师名称
        public String from = ""; //老师来源
        public String desc = ""; //服务描述
    }

    public static class LatestAnswerItem implements Serializable {
        public String uname = "";//用户名称
    }
}
