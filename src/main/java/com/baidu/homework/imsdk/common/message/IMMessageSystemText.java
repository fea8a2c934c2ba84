/*
 * Text message whose constructors let IMMessageText set its defaults, then replace type with 2001.
 */
package com.baidu.homework.imsdk.common.message;

public class IMMessageSystemText extends IMMessageText {
    public IMMessageSystemText() {
        type = 2001;
    }

    public IMMessageSystemText(String content) {
        super(content);
        type = 2001;
    }
}
