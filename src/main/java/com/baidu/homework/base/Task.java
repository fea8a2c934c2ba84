package com.baidu.homework.base;

/**
 * A piece of work handed to a runner.
 */
public interface Task {
    void run();
}
