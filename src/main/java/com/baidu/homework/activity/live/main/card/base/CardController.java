/*
 * Base for card binders: bindView throws unless the controller, holder and data all share one
 * mType, and only then delegates to the subclass's doBindView.
 */
package com.baidu.homework.activity.live.main.card.base;

public abstract class CardController {
    public int mType;

    public final void bindView(int position, int sameTypePosition, CardHolder holderData, CardData data) {
        if (this.mType != holderData.mType || this.mType != data.mType) {
            throw new RuntimeException("");
        }
        doBindView(position, sameTypePosition, holderData, data);
    }

    protected abstract void doBindView(int position, int sameTypePosition, CardHolder holderData, CardData data);
}
