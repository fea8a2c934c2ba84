package com.dradenor.api.model;

/**
 * Text and count pair plus a label, all public fields with empty or zero defaults.
 */
public class TextCountLabel {
    public String text = "";
    public int count = 0;
    public String label = "";
}
