/*
 * Describes one question in a list: string question id, asker name, Sex from the sapi2 library
 * defaulting to UNKNOWN, long uid, avatar, long creation time, remaining time as text, grade and
 * course ids with their names, title, content, reply count, attached Picture list, solved flag,
 * int reward and a claimed flag. Every reference field starts non-null, so a new instance needs no
 * null checks.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PgcQuestionListItem implements Serializable {

    /**
     * qid
     */
    public String qid = "";
    
    /**
     * uname
     */
    public String uname = "";
    
    /**
     * 性别
     */
    public Sex sex = Sex.UNKNOWN;
    
    /**
     * uid
     */
    public long uid = 0;
    
    /**
     * avatar
     */
    public String avatar = "";
    
    /**
     * create_time
     */
    public long createTime = 0;
    
    /**
     * remaining_time
     */
    public String remainingTime = "";
    
    /**
     * grade_id
     */
    public int gradeId = 0;
    
    /**
     * course_id
     */
    public int courseId = 0;
    
    /**
     * grade_name
     */
    public String gradeName = "";
    
    /**
     * course_name
     */
    public String courseName = "";
    
    /**
     * 问题标题
     */
    public String title = "";
    
    /**
     * 问题内容
     */
    public String content = "";
    
    /**
     * reply_count
     */
    public int replyCount = 0;
    
    /**
     * pic_list
     */
    public List<Picture> picList = new ArrayList<Picture>();
    
    /**
     * isSolved
     */
    public boolean isSolved = false;
    
    /**
     * 悬赏
     */
    public int reward = 0;
    
    /**
     * 该问题是否被当前登录用户认领
     */
    public boolean isClaimed = false;
}
