/*
 * One row of the chapter detail lists, holding a title, a description, action text, a numeric type
 * that tells rows apart, and enabled and selected flags. ChapterItemBuilder fills the rows through
 * the setters.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

public class ChapterItem {
    String title, desc, actionText;
    int type;
    /**
     * Rows start enabled, so the builders only call setEnabled(false) where a row must be turned
     * off.
     */
    boolean enabled = true, selected;

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


}
