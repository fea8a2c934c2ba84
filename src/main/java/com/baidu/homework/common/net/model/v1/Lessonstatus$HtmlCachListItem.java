/*
 * One entry of Lessonstatus.htmlCachList, pairing an int pid with a url string.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessonstatus$HtmlCachListItem implements java.io.Serializable {

        public int pid = 0;

        public String url = "";

    }
