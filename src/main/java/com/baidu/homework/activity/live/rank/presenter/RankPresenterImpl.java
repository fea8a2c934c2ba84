/*
 * Sits between RankActivity and RankListLoader. It creates the loader with itself as the callback
 * and forwards load requests to it. Each result from showRankList is cached before being handed to
 * the view. showRules reads ruleUrl from that cached ranklist to open the rules web page. The
 * activity is held only weakly.
 */
package com.baidu.homework.activity.live.rank.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.live.rank.model.RankListLoader;
import com.baidu.homework.activity.live.rank.view.RankActivity;
import com.baidu.homework.activity.live.rank.view.RankView;
import com.baidu.homework.common.net.model.v1.CourseScoreRanklist;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

import java.lang.ref.WeakReference;

public class RankPresenterImpl implements RankPresenter {

  private final RankView view;
  private final RankListLoader model;
  /**
   * Weak reference so this presenter does not keep a finished activity alive.
   */
  private final WeakReference<Activity> activityRef;
  private final int courseId;
  private CourseScoreRanklist ranklist;

  public RankPresenterImpl(Activity activity, RankView view, int courseId) {
    activityRef = new WeakReference<>(activity);
    this.view = view;
    this.model = new RankListLoader(this, activity, courseId);
    this.courseId = courseId;
  }

  @Override
  public void showRules() {
    // Nothing happens until a live activity exists and at least one result has been cached,
    // because ruleUrl comes from that result.
    if (activityRef.get() != null && ranklist != null) {
      StatManager.sendEventTag("LIVE_RANK_LIST_DETIAL_CLICKED", "courseid", "" + courseId);
      try {
        Bundle data = new Bundle();
        data.putString("gotourl", ranklist.ruleUrl);
        data.putString("ZybStaticTitle", "规则及奖励");
        // The router may return no intent, in which case nothing is launched; any exception is
        // only printed.
        Intent intent = FunctionRouter.createIntent(Function.WEBURL, data);
        if (intent != null) {
          activityRef.get().startActivityForResult(intent, RankActivity.REQUEST_ON_WEB_VIEW_RULES);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void loadRankList(boolean append) {
    model.loadRank(append);
  }

  @Override
  public void showRankList(boolean isFailure, CourseScoreRanklist ranklist) {
    // Cached for showRules; after a failed first load this is null and the rules button does
    // nothing.
    this.ranklist = ranklist;
    view.showRankList(isFailure, ranklist);
  }
}
