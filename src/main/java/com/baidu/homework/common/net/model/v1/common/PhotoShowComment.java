/*
 * Holds one comment record: string comment id and user id, user name, Sex defaulting to UNKNOWN,
 * text and a long creation time.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;

public class PhotoShowComment implements Serializable {

    /**
     * show_comment_id
     */
    public String showCommentId = "";
    
    /**
     * uid
     */
    public String uid = "";
    
    /**
     * uname
     */
    public String uname = "";
    
    /**
     * 性别
     */
    public Sex sex = Sex.UNKNOWN;
    
    /**
     * 内容
     */
    public String content = "";
    
    /**
     * create_time
     */
    public long createTime = 0;
    
}
