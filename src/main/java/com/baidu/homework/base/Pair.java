/*
 * Neither reference can change once the constructor has set it.
 */
package com.baidu.homework.base;

/**
 * Two values kept together.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
