/*
 * Base card model; its mType must match the controller and holder.
 */
package com.baidu.homework.activity.live.main.card.base;

public class CardData {
    public int mType;
}
