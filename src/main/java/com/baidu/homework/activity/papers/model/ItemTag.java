/*
 * A named tag with a count. It is built with status 1, which TypedItem.isActive treats as active.
 */
package com.baidu.homework.activity.papers.model;

public class ItemTag extends TypedItem {
    // name of this tag
    public String name = "";
    public int count = 0;
    public String tag = "";

    public ItemTag(String name, int count, String tag) {
        super(1);
        this.name = name;
        this.count = count;
        this.tag = tag;
    }
}
