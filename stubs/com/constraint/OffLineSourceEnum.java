/*
 * Stand-in for the SingSound speech-evaluation SDK (not served by any registry): only the members
 * that com/xs/BaseSingEngine.java and com/xs/ZipMD5Manager.java call.
 */
package com.constraint;

public enum OffLineSourceEnum {
    SOURCE_EN("en"),
    SOURCE_CH("cn"),
    SOURCE_BOTN("both");

    private final String value;

    OffLineSourceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
