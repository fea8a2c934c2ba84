/*
 * Serializable signature entry with a time, type codes, text and a picture. The title and picture
 * start non-null, and the numbers start at zero.
 */
package com.baidu.homework.livecommon.model;

import com.baidu.homework.common.net.model.v1.common.Picture;

import java.io.Serializable;

public class LiveLessonVideoSign$LiveLessonVideoSignItem implements Serializable {
        public long signtime;//签名时间
        public int signtype;//签名类型
        public int titletype;//标题类型
        public String title = "";//签名内容
        public Picture pictures = new Picture();//签名图片
    }
