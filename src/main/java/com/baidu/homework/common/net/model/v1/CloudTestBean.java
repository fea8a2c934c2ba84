/*
 * Holds one evaluation reply as a tree of serializable beans: CloudTestBean reaches the request
 * through Params and the scores through Result, whose Info carries a tip id. Every field is
 * private and has only a getter, so values arrive through deserialization and nothing here changes
 * them.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * A cloud speech-evaluation result: the recording's url, the request it answers (its core type)
 * and the scores.
 */
public class CloudTestBean implements Serializable {
    /**
     * Strings start empty and nested beans start constructed, so on a freshly constructed bean
     * getParams().getRequest().getCoreType() gives an empty string rather than throwing on a null.
     */
    private String audioUrl = "";
    private Params params = new Params();
    private Result result = new Result();

    public String getAudioUrl() {
        return audioUrl;
    }

    public Params getParams() {
        return params;
    }

    public Result getResult() {
        return result;
    }

    public static class Params implements Serializable {
        private Request request = new Request();

        public Request getRequest() {
            return request;
        }
    }

    public static class Request implements Serializable {
        private String coreType = "";

        public String getCoreType() {
            return coreType;
        }
    }

    /**
     * Scores default to 0; wavetime is kept as a long while systime is an int.
     */
    public static class Result implements Serializable {
        private int overall;
        private int pron;
        private long wavetime;
        private int systime;
        private Info info = new Info();

        public int getOverall() {
            return overall;
        }

        public int getPron() {
            return pron;
        }

        public long getWavetime() {
            return wavetime;
        }

        public int getSystime() {
            return systime;
        }

        public Info getInfo() {
            return info;
        }
    }

    public static class Info implements Serializable {
        private long tipId;

        public long getTipId() {
            return tipId;
        }
    }
}
