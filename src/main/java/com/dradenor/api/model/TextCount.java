/*
 * Public-field holder pairing a text with its count, defaulting to empty and zero.
 */
package com.dradenor.api.model;

public class TextCount {
    public String text = "";
    public int count = 0;
}
