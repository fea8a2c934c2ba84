/*
 * Stand-in for the SingSound speech-evaluation SDK (not served by any registry): only the members
 * that com/xs/BaseSingEngine.java and com/xs/ZipMD5Manager.java call.
 */
package com.constraint;

public enum QuestionTypeEnum {
    EN_WORD_SCORE("en.word.score"),
    EN_SENT_SCORE("en.sent.score"),
    EN_PRED_SCORE("en.pred.score"),
    CN_WORD_SCORE("cn.word.score"),
    CN_SENT_SCORE("cn.sent.score"),
    CN_PRED_SCORE("cn.pred.score");

    private final String value;

    QuestionTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
