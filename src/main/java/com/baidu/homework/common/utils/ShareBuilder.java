/*
 * Holds the parameters for a share request. Chained setters each store one value and return the
 * same builder. The fields are package-private, so code in this package reads them directly, with
 * defaults for everything not set.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import java.io.File;
import java.util.List;

public class ShareBuilder {
    /**
     * The title defaults to a fixed non-empty string and the other text fields default to empty
     * strings, not null. Passing null to a setter replaces those defaults with null.
     */
    String title = "一课"; //分享标题
    String content = ""; //分享内容
    String summary = ""; //分享摘要
    String imageUrl = ""; //分享图片的网络地址
    String targetUrl = ""; //分享后的跳转地址
    int requestCode = -1;
    Activity activity;      //触发分享的activity
    ShareListener listener;  //分享的监听器接口
    List<Integer> channels; //分享渠道列表
    File thumbFile;
    File imageFile;

    //-------------------------------------------
    CharSequence subtitle = "";
    @Deprecated
    String text = "";  //分享内容 -- 已废弃
    String link = "";
    private boolean autoClose = true;
    ShareUtils.ShareType shareType = ShareUtils.ShareType.SHARE; //分享类型

    public ShareBuilder setActivity(Activity activity) {
        // The builder keeps a strong reference to this activity for as long as the builder itself
        // is reachable.
        this.activity = activity;
        return this;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareBuilder setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public ShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareBuilder setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    @Deprecated
    public ShareBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ShareBuilder setLink(String link) {
        this.link = link;
        return this;
    }

    public ShareBuilder setShareType(ShareUtils.ShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ShareBuilder setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareBuilder setChannels(List<Integer> channels) {
        // The list is stored by reference, so the caller's later changes to it are visible through
        // the builder. It stays null until this is called.
        this.channels = channels;
        return this;
    }
}
