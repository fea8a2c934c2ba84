/*
 * Callback through which the presenter hands the screen a ranking result together with a failure
 * flag.
 */
package com.baidu.homework.activity.live.rank.view;

import com.baidu.homework.common.net.model.v1.CourseScoreRanklist;

public interface RankView {

  void showRankList(boolean isFailure, CourseScoreRanklist list);

}
