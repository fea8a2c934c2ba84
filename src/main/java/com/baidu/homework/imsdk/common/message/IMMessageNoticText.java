/*
 * Text message whose constructors let IMMessageText set its defaults, then replace type with 3004.
 */
package com.baidu.homework.imsdk.common.message;

public class IMMessageNoticText extends IMMessageText {
    public IMMessageNoticText() {
        type = 3004;
    }

    public IMMessageNoticText(String content) {
        super(content);
        type = 3004;
    }
}
