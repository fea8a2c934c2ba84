/*
 * Builds the /elive/tlssign request from five ints (role, course, lesson, class and scs version).
 * The private constructor stores them in public fields alongside the URL and the EliveTlssign
 * response class. getParams and toString read those fields when called, so edits after
 * construction show up in both. The response type carries the resulting signatures as strings.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

/**
 * tlssign
 *
 */
public class EliveTlssign$Input extends InputBase {

    public static final String URL = "/elive/tlssign";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        // Map keys are lowercase and match the query names in toString, including the underscore
        // in scs_version. Every value is an autoboxed Integer.
        params.put("role", role);
        params.put("courseid", courseid);
        params.put("lessonid", lessonid);
        params.put("classid", classid);
        params.put("scs_version", scs_version);
        return params;
    }

    public int role;

    public int courseid;

    public int lessonid;

    public int classid;

    public int scs_version;

    /**
     * Argument order is role, courseid, lessonid, classid, scs_version. All are ints, so swapping
     * two of them compiles silently.
     */
    private EliveTlssign$Input(int role, int courseid, int lessonid, int classid, int scs_version) {
        __aClass = EliveTlssign.class;
        __url = URL;
        __method = 1;

        this.role = role;

        this.courseid = courseid;

        this.lessonid = lessonid;

        this.classid = classid;

        this.scs_version = scs_version;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(Config.getHost());
        ret.append(URL).append("?");

        // For role 1, ids 10, 20, 30 and version 2 this yields host +
        // "/elive/tlssign?&role=1&courseid=10&lessonid=20&classid=30&scs_version=2".
        ret.append("&role=").append(role);
        ret.append("&courseid=").append(courseid);
        ret.append("&lessonid=").append(lessonid);
        ret.append("&classid=").append(classid);
        ret.append("&scs_version=").append(scs_version);

        return ret.toString();
    }

    /**
     * tlssign
     * @param role 角色
     * @param courseid elive的课程id
     * @param lessonid elive的小节id
     * @param classid 班级id
     * @param scs_version scs版本号
     */
    public static EliveTlssign$Input buildInput(int role, int courseid, int lessonid, int classid, int scs_version) {
        EliveTlssign$Input input = new EliveTlssign$Input(role, courseid, lessonid, classid, scs_version);
        return input;
    }

    /**
     * tlssign
     * @param role 角色
     * @param courseid elive的课程id
     * @param lessonid elive的小节id
     * @param classid 班级id
     * @param scs_version scs版本号
     */
    public static EliveTlssign$Input buildWebSocketInput(int role, int courseid, int lessonid, int classid, int scs_version) {
        EliveTlssign$Input input = new EliveTlssign$Input(role, courseid, lessonid, classid, scs_version);
        return input;
    }
}
