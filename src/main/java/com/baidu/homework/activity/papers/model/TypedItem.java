/*
 * Base for list items that carry a status code and an optional source id. isActive is true only
 * for status 1 or 2. The no-argument constructor picks 2, so default items are active.
 */
package com.baidu.homework.activity.papers.model;

public class TypedItem {
    /**
     * Stays -1 until setSourceId is called; that setter returns this for chaining.
     */
    int sourceId = -1;
    int status;

    public TypedItem() {
        this.status = 2;
    }

    public TypedItem(int status) {
        this.status = status;
    }

    public int getSourceId() {
        return sourceId;
    }

    public TypedItem setSourceId(int sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public boolean isActive() {
        return this.status == 2 || this.status == 1;
    }

}
