/*
 * Holds a video URL and an isPlaying int. The URL is null and isPlaying is 0 until they are set.
 */
package com.baidu.homework.common.net.model.v1;

public class FilppedClassInImage$VideoInfoBean
{
    public String videoUrl;
    public int isPlaying;
}
