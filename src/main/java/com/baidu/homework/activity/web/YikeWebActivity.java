package com.baidu.homework.activity.web;

/**
 * The name the open-window action uses for WebActivity: its createIntent and
 * createNoTitleBarIntent open WebActivity.
 */
public class YikeWebActivity extends WebActivity {
}
