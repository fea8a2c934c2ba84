/*
 * Sign-in data nested in Lessonstatus.signinData: three int fields and a page URL, defaulting to 0
 * and an empty string.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessonstatus$SigninData implements java.io.Serializable {

        public int isFirst = 0;     //第一次参与签到

        public String pageUrl = "";     //d端签到页面的地址

        public int signinStatus = 0; //d端签到状态

        public int studentLevel = 0;

    }
