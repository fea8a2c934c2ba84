/*
 * Listener that ignores its arguments and returns false. A single shared instance and a single
 * shared provider serve every type argument, because no code here reads the generic type.
 */
package com.baidu.homework.common.net.img.option;

public class NoopRequestListener<R> implements com.baidu.homework.common.net.img.option.RequestListener<R> {
    static final NoopRequestListener<?> INSTANCE = new NoopRequestListener<>();

    private static final ListenerProvider<?> PROVIDER = new NoopListenerProvider<>();

    @SuppressWarnings("unchecked")
    public static <R> ListenerProvider<R> getProvider() {
        return (ListenerProvider<R>) PROVIDER;
    }


    @Override
    public boolean onResourceReady(Object resource, DataSource dataSource) {
        return false;
    }
}
