/*
 * One sign-in entry in Lessonvideosign.signlist: title, title type, a Pictures object that starts
 * non-null, a long sign time and a playback jump URL.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessonvideosign$SignlistItem implements java.io.Serializable {

        public String title = "";

        public int titletype = 0;

        public Lessonvideosign$SignlistItem$Pictures pictures = new Lessonvideosign$SignlistItem$Pictures();

        public long signtime = 0;

        public String jmpUrlForPlayback = "";

    }
