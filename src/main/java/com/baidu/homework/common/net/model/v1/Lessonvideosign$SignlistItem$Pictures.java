/*
 * Picture for one sign-in entry: a string pid, an int width and height, and a url, all starting as
 * 0 or empty.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessonvideosign$SignlistItem$Pictures implements java.io.Serializable {

            public String pid = "";

            public int width = 0;

            public int height = 0;

            public String url = "";

        }
