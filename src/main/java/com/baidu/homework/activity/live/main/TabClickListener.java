/*
 * Handles clicks on the tab bar views of LiveSelectTabFragment, choosing an action by the clicked
 * view's tag; the first branch whose tag matches wins. Depending on the tag, it shows a view
 * through a VisibilityEvent, opens the study task page, opens a selling page or the login screen,
 * or opens search for the current grade. The remaining tags open a status web page, the score shop
 * or the message list. Several branches read statusText, statusExtra or pointHint from the
 * fragment and do nothing when the field they need is empty.
 */
package com.baidu.homework.activity.live.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.live.search.LiveMainSearchActivity;
import com.baidu.homework.activity.live.usercenter.mystudytask.view.MyStudyTaskActivity;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.helper.LiveWebNavigator;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.homework.lib_lessondetail.R;

public class TabClickListener implements View.OnClickListener {
    final LiveSelectTabFragment fragment;

    public TabClickListener(LiveSelectTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(v.getTag())) {
            VisibilityEvent event = new VisibilityEvent();
            event.visible = true;
            EventBus.post(event);
        } else if ("".equals(v.getTag())) {
            Intent intent = MyStudyTaskActivity.createIntent(fragment.getActivity());
            fragment.getActivity().startActivity(intent);
            StatManager.trackEventWithTag("LIVE_INDEX_TASK_CLICKED", "");
        } else {
            String text = (String) v.getTag();
            if (text.equals("")) {
                // Logged-out users get the login screen with request code 1200 instead of the
                // page. The stat event is sent in both cases.
                if (LiveCommon.getInstance().isLogin()) {
                    LiveWebNavigator.startZybPage(fragment.getActivity(), "in_yike_chooseClass_sell_1", "in_yike_chooseClass_sell_1", "");
                } else {
                    LiveCommon.getInstance().login(fragment.getActivity(), 1200);
                }
                LiveStatHelper.sendEvent("", "", "", "", "", new String[]{});
            } else if (text.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("INPUT_ENUM_NAME", "KEY_LIVE_GRADE_ID");
                try {
                    // The grade id comes from the router as an Integer. On any failure, including
                    // a cast or routing error, the error is printed and search is not opened, but
                    // the stat event below is still sent.
                    int gradeId = (Integer) LiveBaseActivity.routeFunctionWithBundle(
                            Function.KEY_LIVE_DATA, bundle);
                    Intent intent = LiveMainSearchActivity.createIntent(fragment.getActivity(), gradeId, "in_yike_chooseClass_sell_1", "in_yike_chooseClass_sell_1", "");
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LiveStatHelper.sendEvent("", "", "", "", "", new String[]{});
            } else if (text.equals("")) {
                if (!TextUtils.isEmpty(fragment.statusText)) {
                    // Text starting with homework is opened as is; anything else is signed by
                    // LiveCommon.sign first.
                    LiveFileHelper.openWebUrl(fragment.getContext(),
                            fragment.statusText.startsWith("homework") ? fragment.statusText
                                    : LiveCommon.sign(fragment.statusText));
                }
            } else if (text.equals("")) {
                if (!TextUtils.isEmpty(fragment.statusExtra)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("score_shop_url", fragment.statusExtra);
                    // Without a point hint, the rule url is empty and the right icon is -1.
                    if (!StringUtils.isEmpty(fragment.pointHint)) {
                        bundle.putString("score_shop_rule_url", fragment.pointHint);
                        bundle.putInt("INPUT_SCORE_SHOP_RIGHT_ICON", R.drawable.live_score_shop_right_icon);
                    } else {
                        bundle.putString("score_shop_rule_url", "");
                        bundle.putInt("INPUT_SCORE_SHOP_RIGHT_ICON", -1);
                    }
                    Intent intent;
                    try {
                        intent = FunctionRouter.createIntent(Function.SCORE_SHOP, bundle);
                        StatManager.trackEvent("LIVE_COIN_MALL_ZYB_CLICKED");
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (text.equals("")) {
                // The air class app only posts event code 15; other apps go on toward the IM chat
                // list.
                if (LiveCommon.isAirClassApp()) {
                    EventBus.postCode(15);
                } else {

                    try {
                        if (LiveCommon.isHomeworkApp()) {
                            // In the homework app, nothing more happens when the activity is gone
                            // or when performAction returns true for the enterIm update. Otherwise
                            // the chat list opens.
                            if (fragment.getActivity() == null || FunctionRouter.performAction(Function.LIVE_UPDATE_INDEX, fragment, "enterIm", "0")) {
                                return;
                            }
                        }
                        Intent intent = FunctionRouter.createIntent(Function.IM_CHAT_LIST, new Bundle());
                        StatManager.trackEvent("LIVE_MAIN_PAGE_IM_CLICK");
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
