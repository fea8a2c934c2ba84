/*
 * Drives the in-class course recommendation panel and the floating button that opens it.
 * requestAndShow fetches the data once through RecommandFetcher, caches it, then applies the
 * requested action. The panel reports each show or hide through callback, which fills the list,
 * swaps out the floating button and starts a ten-second auto-close timer. Item clicks reach
 * callback too: the pay button opens a browser, and other touches are forwarded to the
 * ActionListener.
 */
package com.telvonia.flip.lib.plugin.recommanded;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.FlippedClassInRecomend;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.util.LayoutSizes;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/****
 * 课中购课控制器
 */
public class RecommandController implements View.OnClickListener {

    /**
     * 推荐数据
     */
    FlippedClassInRecomend recommendData;

    /**
     * 推荐界面
     */
    RecommandView recommandView;

    /**
     * 推荐按钮容器
     */
    RelativeLayout showRootView;

    /**
     * 推荐按钮
     */
    TextView showTextView;

    /**
     * 直播界面
     */
    LiveActivity activity;

    /**
     * 状态回调
     */
    ActionListener actionListener;

    /**
     * 标识
     */
    private int showType;

    /**
     * 数据获取
     */
    RecommandFetcher requester;

    /**
     * 状态回调
     */
    private ActionCallback callback = new ActionCallback() {

        @SuppressLint("CheckResult")
        @Override
        public void onVisibilityChanged(boolean visible) {
            // A show with cached data refreshes the list, hides the floating button and labels it
            // with the suspension text. Any hide, or a show before data has arrived, brings the
            // floating button back.
            if (visible && recommendData != null) {
                recommandView.setRecommendList(recommendData.getRecommendList());
                showRootView.setVisibility(View.INVISIBLE);
                showTextView.setText(recommendData.getSuspensionButton());
                // Cancelling the previous timer keeps only one auto-close pending, so reopening
                // the panel restarts the full ten seconds.
                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }
                timerDisposable = Observable.timer(10, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new
                        io.reactivex.functions.Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                //显示超过10秒后消失
                                if (recommandView.getVisibility() == View.VISIBLE) {
                                    // Reached only while the panel is still shown.
                                    // updateVisibility(false, false) toggles, so calling it on a
                                    // panel the user already closed would reopen it.
                                    updateVisibility(false, false);
                                }
                            }
                        });
            } else {
                showRootView.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public void onJump(final String url) {
            new LoadingToast(activity, "即将跳转浏览器进行支付").show(3);
            // After the toast, the pay URL is opened three seconds later on the main thread with
            // an ACTION_VIEW intent.
            Observable.timer(3, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new
                    io.reactivex.functions.Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            Intent action = new Intent();
                            action.setAction("android.intent.action.VIEW");
                            Uri payUri = Uri.parse(url);
                            action.setData(payUri);
                            activity.startActivity(action);
                        }
                    });
        }

        @Override
        public void onClose() {
            // Touches on the list and taps on an item body arrive here and are reported to the
            // owner as an action click.
            if (actionListener != null) {
                actionListener.onActionClick();
            }
        }
    };

    /**
     * 定时关闭任务
     */
    io.reactivex.disposables.Disposable timerDisposable;

    /**
     * The panel and floating button are looked up in the activity's layout, so these ids must
     * already be present when the controller is built.
     */
    @SuppressLint("CheckResult")
    public RecommandController(LiveActivity activity, int showType, ActionListener actionListener) {
        this.activity = activity;
        this.showType = showType;

        // 推荐栏
        recommandView = (RecommandView) activity.findViewOf(R.id.fl_recommand_view);
        showRootView = activity.findViewById(R.id.fl_recommand_show_rootview);
        showTextView = activity.findViewById(R.id.fl_recommand_show_tv);
        showRootView.setOnClickListener(this);
        showTextView.setOnClickListener(this);
        this.actionListener = actionListener;

        // 网络请求实例
        requester = new RecommandFetcher();

        // 自适应小窗底距离
        applyBottomMargin();
    }

    /**
     * 自适应小窗底距离
     */
    private void applyBottomMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showRootView.getLayoutParams();
        // Places the floating button 35 above the cover height; for a cover 200 high, the bottom
        // margin becomes 235. The cast requires the button's parent to be a RelativeLayout.
        int bottomMargin = LayoutSizes.getCoverSize().getHeight() + 35;
        params.bottomMargin = bottomMargin;
        showRootView.setLayoutParams(params);
    }

    /**
     * 更新推荐栏可见度
     */
    public void updateVisibility(boolean force, boolean show) {
        // force only ever hides: a shown panel is toggled closed and a hidden one is left alone.
        // Without force, show false toggles either way, so (false, false) flips the panel, while
        // show true toggles only a panel that is not visible, which opens it.
        if (force) {
            if (recommandView.getVisibility() == View.VISIBLE) {
                recommandView.toggleVisibility(callback);
            }
        } else {
            if (!show || recommandView.getVisibility() != View.VISIBLE) {
                recommandView.toggleVisibility(callback);
            }
        }
    }

    /**
     * 隐藏控件
     */
    public void hideViews() {
        showRootView.setVisibility(View.INVISIBLE);
        recommandView.setVisibility(View.INVISIBLE);
    }

    /**
     * 拉取数据
     *
     * @param courseId 课程id
     * @param action   行为
     */
    public void requestAndShow(final int courseId, final int action) {
        // Cached data is reused, so the network is hit once. A failed or null fetch leaves it
        // null, and the next call tries again.
        if (recommendData != null) {
            handleAction(action);
        } else if (requester != null) {
            requester.fetchRecommand(courseId, new RecommandCallback() {
                @Override
                public void onSuccess(FlippedClassInRecomend data) {
                    if (data != null) {
                        recommendData = data;
                        handleAction(action);
                    }
                }

                // Errors are dropped, so the action is not applied when the fetch fails.
                @Override
                public void onError(NetError error) {

                }
            });
        }
    }

    /**
     * 行为判断
     */
    final void handleAction(int action) {
        // Action 1 toggles the panel, and action 2 hides the panel and the button; any other value
        // does nothing.
        if (action == 1) {
            updateVisibility(false, false);
        } else if (action == 2) {
            hideViews();
        }
    }

    /**
     * 销毁定时器
     */
    public void disposeTimer() {
        // Cancels a pending auto-close so it cannot fire after the owner stops the panel.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == showRootView || v == showTextView) {
            updateVisibility(false, false);
        }
    }
}
