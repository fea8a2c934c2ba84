/*
 * Serializable idc section of LcsConfigModel: an integer enabled flag, two indexes and a failure
 * counter beside a list of IdcListItem endpoints; the code here only stores and prints these
 * values.
 */
package com.baidu.homework.imsdk.common.net.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class LcsConfigModel$Idc implements Serializable {

        public int enabled = 0;
        public int idcIdx = 0;
        public int oldIdcIdx = 0;
        public int failTimes = 0;
        /**
         * Starts as an empty ArrayList rather than null.
         */
        public List<LcsConfigModel$Idc$IdcListItem> idcList = new ArrayList<LcsConfigModel$Idc$IdcListItem>();

        @Override
        public String toString() {
            return "Idc{" +
                    "enabled=" + enabled +
                    ", idcIdx=" + idcIdx +
                    ", oldIdcIdx=" + oldIdcIdx +
                    ", failTimes=" + failTimes +
                    ", idcList=" + idcList +
                    '}';
        }

    }
