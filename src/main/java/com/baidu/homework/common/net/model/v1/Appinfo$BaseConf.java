/*
 * Serializable base settings in the app-info response. Most fields are integer switches or limits
 * that default to 0, while httpsSwitch and useWebp default to 1.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Appinfo$BaseConf implements Serializable {

    /*关闭直播拍照答题开关*/
    public int closeCameraSwitch = 0;

    /*关闭直播拍照答题机型*/
    public String closeCameraPhone = "";

    /*拍照至接口传输的压缩图片大宽*/
    public int imageWidth = 0;

    /*拍照至接口传输的压缩图片质量*/
    public int imageQuality = 0;

    /*拍照题目最多模糊次数*/
    public int imageBlur = 0;

    /*拍照上传图片最大张数*/
    public int imageMax = 0;

    /*上课评价开关*/
    public int showEvaluation = 0;

    /*https页面打开webview时强制走https*/
    public int httpsSwitch = 1;

    /*Webp图片控制开关*/
    public int useWebp = 1;

}
