/*
 * Holds one message in a thread: thread id, content kind as a ContentType defaulting to HYBRID,
 * long sender id, text, attached Picture list, long creation time and a deleted flag.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message implements Serializable {

    /**
     * 主题id
     */
    public int rid = 0;
    
    /**
     * 消息文本类型
     */
    public ContentType cType = ContentType.HYBRID;
    
    /**
     * 发送方id
     */
    public long uid = 0;
    
    /**
     * 消息内容
     */
    public String content = "";
    
    /**
     * 图片列表
     */
    public List<Picture> picList = new ArrayList<Picture>();
    
    /**
     * 发送时间
     */
    public long createTime = 0;
    
    /**
     * 消息是否已删除
     */
    public boolean isDeleted = false;
}
