/*
 * Contract between the rank screen and its loader: load requests go out, results come back through
 * showRankList, and showRules opens the rules page.
 */
package com.baidu.homework.activity.live.rank.presenter;

import com.baidu.homework.common.net.model.v1.CourseScoreRanklist;

public interface RankPresenter {

  void loadRankList(boolean refresh);

  void showRankList(boolean isFailure, CourseScoreRanklist ranklist);

  void showRules();

}
