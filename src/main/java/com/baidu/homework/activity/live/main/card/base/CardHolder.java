/*
 * Base view holder; its mType must match the binding controller's.
 */
package com.baidu.homework.activity.live.main.card.base;

import com.baidu.homework.base.BaseMarker;

public class CardHolder implements BaseMarker {
    public int mType;
}
