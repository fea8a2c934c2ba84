package com.baidu.homework.common.net.img.option;

/**
 * Self-typed builder: CHILD is the concrete subclass, so copy() returns that type without casts at
 * call sites.
 */
public abstract class RequestBuilder<CHILD extends RequestBuilder<CHILD, TranscodeType>, TranscodeType>
        implements Cloneable {

    /**
     * Starts as the shared no-op provider, so getListener returns non-null unless this field is
     * reassigned.
     */
    private ListenerProvider<? super TranscodeType> listener = NoopRequestListener.getProvider();

    /**
     * Same as {@link #copy()}.
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Returns a new copy of this request builder.
     */
    @SuppressWarnings("unchecked")
    public final CHILD copy() {
        try {
            // Object.clone copies fields shallowly, so the copy shares this listener provider with
            // the original.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            // Should never happen, we implement clone.
            throw new RuntimeException(e);
        }
    }

    public final ListenerProvider<? super TranscodeType> getListener() {
        return listener;
    }
}
