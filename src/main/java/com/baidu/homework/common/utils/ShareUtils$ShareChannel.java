/*
 * Share targets reported to listeners. builder.channels stores their ordinals, so their order
 * matters.
 */
package com.baidu.homework.common.utils;

public enum ShareUtils$ShareChannel {

    QQ_FRIEND,

    QQ_CIRCLE,

    WEIXIN_FRIEND,

    WEIXIN_CIRCLE,

    WEIBO,

    QRCODE,

}
