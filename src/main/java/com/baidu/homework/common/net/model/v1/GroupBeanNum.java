/*
 * Holds per-student counts grouped by groupId, along with sender uid, type and timestamp fields.
 * Unlike the other models here, no field has a default, so both lists start out null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.List;

public class GroupBeanNum implements Serializable {
    public List<BeanListBean> beanList;
    public long fromUid;
    public int qType;
    public long timestamp;
    public int type;

    public static class BeanListBean {
        public int groupId;
        public List<StudentListBean> studentList;

        public static class StudentListBean {
            public long uid;
            public int total;
            public int add;
            public int answerType;

            /**
             * Arguments come in the order uid, add, total, answerType, so add comes before total
             * even though the fields are declared the other way round; swapping them mislabels the
             * counts.
             */
            public StudentListBean(long uid, int add, int total, int answerType) {
                this.uid = uid;
                this.total = total;
                this.add = add;
                this.answerType = answerType;
            }
        }
    }
}
