/*
 * Pair of callbacks for the two actions offered on a paper.
 */
package com.baidu.homework.activity.papers;

public interface PaperActionListener {
    void onFirstAction();

    void onSecondAction();
}
