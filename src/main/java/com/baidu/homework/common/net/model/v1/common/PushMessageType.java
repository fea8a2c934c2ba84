/*
 * Defines push message kinds with labels and resolves integer codes to them by declaration order.
 */
package com.baidu.homework.common.net.model.v1.common;

public enum PushMessageType {
    /**
     * 问作业消息
     */
    QUESTION("问作业消息"),

    /**
     * Url推送消息
     */
    URL("URL推送消息");

    public String label;

    private PushMessageType(String label) {
        this.label = label;
    }

    /**
     * Code 0 gives QUESTION and 1 gives URL; any other code also gives QUESTION.
     */
    public static PushMessageType valueOf(int v) {
        for (PushMessageType e : PushMessageType.values()) {
            if (e.ordinal() == v)
                return e;
        }
        return QUESTION;
    }


}
