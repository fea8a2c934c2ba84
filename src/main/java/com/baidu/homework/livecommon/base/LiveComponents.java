/*
 * Groups an environment, a navigator and a releasable into one object; the constructor stores each
 * argument as given, nulls included.
 */
package com.baidu.homework.livecommon.base;

public class LiveComponents {
    public LiveEnvironment environment;
    public LiveNavigator navigator;
    public Releasable releasable;

    public LiveComponents(LiveEnvironment environment, LiveNavigator navigator, Releasable releasable) {
        this.environment = environment;
        this.navigator = navigator;
        this.releasable = releasable;
    }
}
