/*
 * Wraps one string in a public field that only the constructor sets.
 */
package com.dradenor.api.model;

public class TextValue {
    public String value;
    public TextValue(String text) {
        value = text;
    }
}
