/*
 * Implemented by tab fragments that reload their content when their tab is tapped again.
 */
package com.baidu.homework.activity.index;

public interface Refreshable {
    void refresh();
}
