package com.baidu.homework.common.resolver;

/**
 * Resolves model objects before a request uses them. Objects pass through as they are; reset
 * starts over after an anti-spam answer.
 */
public class ObjectResolver {

    private static final ObjectResolver instance = new ObjectResolver();

    public static ObjectResolver getInstance() {
        return instance;
    }

    public <T> T resolve(T object) {
        return object;
    }

    public <T> T resolveWithFlag(T object, boolean flag) {
        return object;
    }

    public void reset() {
    }
}
