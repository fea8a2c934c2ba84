/*
 * Response model: a list of Data entries, each pairing a long message id with a string payload.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.List;

public class GetMediaPlaybackData implements Serializable{

    private List<Data> data;
    public void setData(List<Data> data) {
        this.data = data;
    }
    public List<Data> getData() {
        return this.data;
    }

    /**
     * A non-static inner class, so every Data instance belongs to an enclosing
     * GetMediaPlaybackData object.
     */
    public class Data{
        private long msgId;
        private String data;

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }
        public long getMsgId() {
            return this.msgId;
        }


        public void setData(String data) {
            this.data = data;
        }
        public String getData() {
            return this.data;
        }

    }
}
