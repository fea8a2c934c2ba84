/*
 * Response model holding the list of per-member bean counts, with a toString that prints one
 * member per line.
 */
package com.baidu.homework.common.net.model.v1;

import com.telvonia.flip.lib.util.FileUtils;

import java.io.Serializable;
import java.util.List;

public class GetGroupBeanNum implements Serializable {
    public List<GetGroupBeanNum$GroupBeanNumListBean> groupBeanNumList;

    public List<GetGroupBeanNum$GroupBeanNumListBean> getGroupBeanNumList() {
        return groupBeanNumList;
    }

    public void setGroupBeanNumList(List<GetGroupBeanNum$GroupBeanNumListBean> groupBeanNumList) {
        this.groupBeanNumList = groupBeanNumList;
    }

    @Override
    public String toString() {
        // Stays "list empty" whenever FileUtils.isListEmpty reports the list empty; otherwise two
        // beans uid 7/3 and uid 8/1 become "uid:7 beanNum:3 \nuid:8 beanNum:1 \n".
        String response = "list empty";
        if (!FileUtils.isListEmpty(groupBeanNumList)) {
            StringBuilder builder = new StringBuilder();
            for (GetGroupBeanNum$GroupBeanNumListBean bean : groupBeanNumList) {
                builder.append(bean.toString()).append(" \n");
            }
            response = builder.toString();
        }
        return response;
    }
}
