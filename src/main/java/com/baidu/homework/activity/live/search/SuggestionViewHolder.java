/*
 * Holds the word and summary views of one suggestion row for reuse.
 */
package com.baidu.homework.activity.live.search;

import android.widget.TextView;

public class SuggestionViewHolder {

    TextView wordView;
    TextView summaryView;

}
