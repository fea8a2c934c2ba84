/*
 * Fetches a course's score ranking over the network and keeps a growing list of rank rows across
 * loads. loadRank builds the request from the stored courseId and sends it through
 * BaseModel.sendRequest. On success, applyRanklist merges the new rows into rankItems and the
 * merged result goes to the presenter. On error, the failure is logged and the presenter gets
 * whatever ranklist was stored before, which is null if no load has succeeded yet.
 */
package com.baidu.homework.activity.live.rank.model;

import android.content.Context;

import com.baidu.homework.activity.live.base.BaseModel;
import com.baidu.homework.activity.live.rank.presenter.RankPresenter;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.CourseScoreRanklist;
import com.baidu.homework.common.net.model.v1.CourseScoreRanklist$Input;
import com.baidu.homework.common.net.model.v1.CourseScoreRanklist$RankListItem;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

import java.util.ArrayList;
import java.util.List;

public class RankListLoader extends BaseModel {

  /**
   * Last response applied; its rankList is replaced by the shared rankItems list, so it always
   * carries every accumulated row.
   */
  CourseScoreRanklist ranklist;
  RankPresenter presenter;
  private int courseId;
  private List<CourseScoreRanklist$RankListItem> rankItems;

  public RankListLoader(RankPresenter presenter, Context context, int courseId) {
    super(context);
    this.presenter = presenter;
    this.courseId = courseId;
  }

  /**
   * append true keeps rows from earlier loads; false starts over, which is what the screen's first
   * load passes.
   */
  public void loadRank(final boolean append) {
    final long startTime = TimeUtils.getCurrentTime();
    final CourseScoreRanklist$Input input = CourseScoreRanklist$Input.buildInput(courseId);
    sendRequest(input, new NetResponseListener() {
      @Override
      public void onResponse(Object o) {
        applyRanklist(append, (CourseScoreRanklist) o);
        presenter.showRankList(false, ranklist);
      }

    }, new NetErrorListener() {
      @Override
      public void onErrorResponse(NetError netError) {
        LiveStatLogger.logNetError(input.toString(), netError, startTime);
        // The failure flag goes with the previous ranklist, so the screen can keep showing old
        // rows.
        presenter.showRankList(true, ranklist);
      }
    });
  }

  /**
   * Example: a non-append load of 20 rows leaves 20, then an append load of 20 more leaves 40; a
   * null response changes nothing.
   */
  void applyRanklist(boolean append, CourseScoreRanklist ranklist) {
    if (ranklist != null) {
      if(rankItems==null) {
        rankItems = new ArrayList<>();
      }
      if (!append) {
        rankItems.clear();
      }
      rankItems.addAll(ranklist.rankList);
      this.ranklist = ranklist;
      // Pointing the response at the accumulator means later appends also show through this
      // object.
      this.ranklist.rankList = rankItems;
    }
  }
}
