/*
 * Stand-in for the SingSound speech-evaluation SDK (not served by any registry): only the members
 * that com/xs/BaseSingEngine.java and com/xs/ZipMD5Manager.java call.
 */
package com.constraint;

public enum AudioTypeForEvaEnum {
    WAV("wav"),
    MP3("mp3");

    private final String value;

    AudioTypeForEvaEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
