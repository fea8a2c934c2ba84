/*
 * Score report for one evaluation. It is built by the fromJson call in EvaluateRequest, which also
 * stores the untouched JSON text in result_data. Words hold their own score, and phones nested
 * inside each word hold theirs. The status constants are shared with the error codes passed to
 * onError.
 */
package com.dradenor.evaluate;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class EvaluateResult implements Serializable {

    public static final int STATUS_OK = 0;
    public static final int STATUS_HTTP_ERROR = 1;
    public static final int STATUS_IO_ERROR = 2;
    /**
     * The only code EvaluateRequest raises itself, when the upload output cannot be parsed or a
     * result callback throws; other codes reach callbacks unchanged from the upload task.
     */
    public static final int STATUS_PARSE_ERROR = 3;
    public static final int STATUS_WS_CONNECT_ERROR = 101;
    public static final int STATUS_WS_CONNECT_CLOSED = 102;
    public float score;
    public float accurate_score;
    public float integrity_score;
    public float fluency_score;
    public List<WordListUserTimeItem> wordList;
    public long length_ms;
    public int status;
    public String audio_url;
    public String bos_bucket;
    public String bos_id;

    public String result_data;

    public String getResult_data() {
        return result_data;
    }

    public void setResult_data(String result_data) {
        this.result_data = result_data;
    }

    /**
     * Per-word entry with its score and the list of phones under it; all nested classes are
     * Serializable so a whole result can be serialized.
     */
    public static class WordListUserTimeItem implements Serializable {
        public List<PhoneListUserTimeItem> phoneList;
        public String word;
        public float score;
        public int start;
        public int end;
        public double energy;

        @Override
        public String toString() {
            // Used by the word list in EvaluateResult.toString; for a word "cat" scored 80.0 this
            // gives "cat:80.0".
            return word + ":" + score;
        }

        public static class PhoneListUserTimeItem implements Serializable {
            public String phone;
            public double prob;
            public double score;
            public double ori_prob;
            public double adapt_prob;
            public double avg_diff;
            public int start;
            public int end;
            public double energy;
            public String best;
        }

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("status:").append(status).append("\n");
        sb.append("score:").append(score).append("\n");
        sb.append("accurate_score:").append(accurate_score).append("\n");
        sb.append("integrity_score:").append(integrity_score).append("\n");
        sb.append("fluency_score:").append(fluency_score).append("\n");
        sb.append("length_ms:").append(length_ms).append("\n");
        sb.append("audio_url:").append(audio_url).append("\n");
        sb.append("bos_bucket:").append(bos_bucket).append("\n");
        sb.append("bos_id:").append(bos_id).append("\n");
        if (wordList != null) {
            sb.append(Arrays.toString(wordList.toArray()));
        }
        return sb.toString();
    }
}
