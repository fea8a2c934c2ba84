/*
 * Data holder for a named entry with a selection flag and optional tag, hint and description
 * strings.
 */
package com.baidu.homework.activity.live.main;

public class SubjectEntry {
    public String name;
    public boolean selected;
    public String tag;
    public String hint;
    public String description;

    public SubjectEntry(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    /**
     * Sets tag only; hint and description stay null.
     */
    public SubjectEntry(String name, boolean selected, String tag) {
        this.name = name;
        this.selected = selected;
        this.tag = tag;
    }

    /**
     * Sets hint and description but leaves tag null, so the three- and four-argument forms fill
     * separate fields.
     */
    public SubjectEntry(String name, boolean selected, String hint, String description) {
        this.name = name;
        this.selected = selected;
        this.hint = hint;
        this.description = description;
    }
}
