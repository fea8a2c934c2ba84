/*
 * Serializable response type named by Coursedetailv1$Input in __aClass. It composes a Course, a
 * BoundInfo, a Teacher and a ShareInfo with lists of desc strings, lessons and assistants, plus
 * the ints isReg and cartNum, all created up front so none starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursedetailv1 implements Serializable {
    public Coursedetailv1$Course course =new Coursedetailv1$Course();
    public Coursedetailv1$BoundInfo boundInfo =new Coursedetailv1$BoundInfo();
    public List<String> desc = new ArrayList<>();
    public Coursedetailv1$Teacher teacher =new Coursedetailv1$Teacher();
    public List<Coursedetailv1$LessonItem> lesson = new ArrayList<>();
    public List<Coursedetailv1$AssistantItem> assistant = new ArrayList<>();
    public Coursedetailv1$ShareInfo shareInfo =new Coursedetailv1$ShareInfo();
    public int isReg = 0;
    public int cartNum = 0;
}
