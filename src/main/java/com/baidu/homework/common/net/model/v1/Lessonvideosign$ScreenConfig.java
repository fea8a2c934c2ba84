/*
 * Screen settings in Lessonvideosign: a split-screen switch and avatar width and height, all int
 * and defaulting to 0.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessonvideosign$ScreenConfig implements java.io.Serializable {

        public int splitScreenSwitch = 0;

        public int avatarWidth = 0;

        public int avatarHeight = 0;

    }
