/*
 * Keeps an ordered list of chosen sign-list items with no duplicates, adding or removing one item
 * per updateSelection call.
 */
package com.baidu.homework.activity.live.usercenter.mysign.util;

import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.common.net.model.v1.Lessonvideosign$SignlistItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedSignSet {
    public List<Lessonvideosign$SignlistItem> selectedItems = new ArrayList<>();

    /**
     * Membership goes through List.contains, so items match by their equals method; adding an item
     * already present or removing an absent one changes nothing.
     */
    public void updateSelection(Boolean isSelected, Lessonvideosign$SignlistItem item){
        if (isSelected) {
            if (!selectedItems.contains(item)) selectedItems.add(item);
        } else {
            if (selectedItems.contains(item)) selectedItems.remove(item);
        }
    }

    public boolean isSelected(Lessonvideosign$SignlistItem item){
        return selectedItems.contains(item);
    }
}
