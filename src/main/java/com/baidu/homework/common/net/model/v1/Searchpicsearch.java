/*
 * Requests a picture-search result by ref, logId and bookId. It models the reply as a sid, a
 * picture, answers, exercises, teachers, charge settings and a guide string. The two factories
 * call the same private constructor, and getParams and toString read the same three fields, so
 * both carry identical values. Each nested reply object starts allocated, so a new instance
 * exposes zero counts and empty lists rather than nulls.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果
 */
@SuppressWarnings("ALL")
public class Searchpicsearch implements Serializable {
    public String sid = "";

    // 原图
    public Picture picture = new Picture();
    public int isSyn = 0;

    // 答案
    public Answers answers = new Answers();

    // 同步练习
    public Exercises exercises = new Exercises();
    public Teachers teachers = new Teachers();

    public Charge charge = new Charge();
    public String guideInfo = "";

    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/search/submit/picsearch";

        public int ref;

        // 搜索记录的id
        public long logId;

        // 书id
        public int bookId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ref", ref);
            // logId is a long and is boxed as a Long; the same three keys appear in toString.
            params.put("logId", logId);
            params.put("bookId", bookId);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append("/search/submit/picsearch").append("?");
            sb.append("&ref=").append(ref);
            sb.append("&logId=").append(logId);
            sb.append("&bookId=").append(bookId);
            return sb.toString();
        }

        private Input(int ref, long logId, int bookId) {
            __aClass = Searchpicsearch.class;
            __url = URL;
            __method = 1;
            this.ref = ref;
            this.logId = logId;
            this.bookId = bookId;
        }

        public static Input buildInput(int ref, long logId, int bookId) {
            return new Input(ref, logId, bookId);
        }

        /**
         * Gives the same result as buildInput for equal arguments.
         */
        public static Input buildWebSocketInput(int ref, long logId, int bookId) {
            return new Input(ref, logId, bookId);
        }
    }

    public static class Charge implements Serializable {
        public boolean on = false;
        public int startTime = 0;
        public int endTime = 0;

        /**
         * scsip, scsport and wssport are all strings, so no number parsing happens in this class.
         */
        public int cancelDelay = 0;
        public String allowCourseId = "";
        public String grade1CourseId = "";
        public String grade20CourseId = "";
        public String grade30CourseId = "";
        public String text = "";
        public String warnText = "";
        public String scsip = "";
        public String scsport = "";
        public String wssport = "";
        public int update = 0;
        public String newestVersionUrl = "";
        /**
         * flagOpen is the only field in Charge whose default is true; every other flag or counter
         * starts at false or 0.
         */
        public boolean flagOpen = true;
        public String province = "";
        public String city = "";

        public int picShowFlag = 0;
        public String picUrl = "";

        public String tutorText = "";
        public String tutorDecorUrl = "";
        public String tutorTextTips = "";
        public String tutorGroupId = "";
        public String tutorTextTopRight = "";
        public int setNewLcs = 0;
    }

    public static class Exercises implements Serializable {
        public int count = 0;
        public List<Integer> arrCount = new ArrayList<Integer>();
    }

    public static class Answers implements Serializable {
        public int count = 0;
        public int source = 0;
        /**
         * The code does not tie the lengths of tids, htmls, weights and gradeIds together, so any
         * pairing by index is left to whoever reads the lists.
         */
        public List<String> tids = new ArrayList<String>();

        // html列表
        public List<String> htmls = new ArrayList<String>();

        // 是否gzip
        public int gzip = 0;

        public List<Integer> weights = new ArrayList<Integer>();
        public List<Integer> gradeIds = new ArrayList<Integer>();
    }
}
