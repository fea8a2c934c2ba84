/*
 * Handles a page-flip request from the page's script by acting on the hosting activity. In a
 * WebActivity it needs both pageNum and examId: if the activity was opened with the
 * INPUT_FROM_PAPER extra, it returns the page as SUBJECT_PAGE to its caller and finishes,
 * otherwise it opens PaperDetailActivity at that page. In any other activity a numeric pageNum is
 * first returned as returnPage and the activity finishes. A PaperDetailActivity then also moves:
 * type "next" goes to the next page, otherwise a numeric pageNum jumps to that subject. Bad JSON
 * and bad numbers are only logged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <div>
 *     <div>
 *          <h1>
 *              使用说明
 *          </h1>
 *     <div>
 *     <p>
 *     1.WebActivity 中  pageNum examId 是必传参数 pageNum为动态值 js组装时传入
 *     2.PaperDetailActivity中 type为 必传字段 type的值可以为next
 *     3.PaperDetailActivity中 pageNum 为 必传字段 pageNum动态的值,由JS组装时带入
 *     </p>
 * </div>
 */

public class FlipPageWebAction extends WebAction {
    private static final String ACTION_SHARE_PARAM_TYPE = "type";
    private static final String ACTION_SHARE_PARAM_PAGE_NUM = "pageNum";
    private static final String ACTION_SHARE_PARAM_EXAM_ID = "examId";

    @Override
    public void onAction(final Activity activity, final JSONObject jsonObject, final JsCallback jsCallback) {
        try {
            //如果是 WebActivity
            if (activity instanceof WebActivity) {
                //界面跳转
                //pageNum
                if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM) && jsonObject.has(ACTION_SHARE_PARAM_EXAM_ID)) {
                    String pageNumStr = jsonObject.getString(ACTION_SHARE_PARAM_PAGE_NUM);
                    String examId = jsonObject.getString(ACTION_SHARE_PARAM_EXAM_ID);
                  // isDigitsOnly rejects signs and spaces, so Integer.parseInt only sees digits.
                  // parseInt reads decimal, so "010" gives 10.
                  if (!TextUtils.isEmpty(pageNumStr) && TextUtils.isDigitsOnly(pageNumStr)) {
                      Intent oldIntent =  activity.getIntent();
                      // A missing or false INPUT_FROM_PAPER extra takes the else branch and opens
                      // a new PaperDetailActivity instead of returning a result.
                      if (oldIntent != null && oldIntent.getBooleanExtra("INPUT_FROM_PAPER", false)) {
                          Intent data = new Intent();
                          // The string here is non-empty and all digits, so parseInt can still
                          // fail on overflow. For example, "3000000000" is larger than
                          // Integer.MAX_VALUE (2147483647) and throws NumberFormatException, which
                          // the catch below logs.
                          data.putExtra("SUBJECT_PAGE" , Integer.parseInt(pageNumStr));
                          activity.setResult(Activity.RESULT_OK, data);
                          activity.finish();
                      } else {
                          String srcUrl = jsonObject.optString("pageNum");
                          Intent intent = PaperDetailActivity.createSubjectIntent(activity, examId, Integer.parseInt(pageNumStr),
                                  true, srcUrl);
                          // With CLEAR_TOP, if a PaperDetailActivity is already in the task, the
                          // activities above it are closed and it receives this intent, so the
                          // back stack does not grow with each flip.
                          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                          //传入当前页数
                          activity.startActivity(intent);
                      }
                  }
                }
            } else {
                // Uses parseInt, so "010" gives 10 here.
                if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
                    String pageNumStr = jsonObject.getString(ACTION_SHARE_PARAM_PAGE_NUM);
                    if (!TextUtils.isEmpty(pageNumStr) && TextUtils.isDigitsOnly(pageNumStr)) {
                        Intent intent = new Intent();
                        intent.putExtra("returnPage", Integer.parseInt(pageNumStr));
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }

                // Inside a PaperDetailActivity a type key takes precedence. When type is present,
                // pageNum is not used for jumping even if it is numeric, and only the exact string
                // "next" moves the page.
                if (activity != null && (activity instanceof PaperDetailActivity)) {
                    //如果是 PaperDetailActivity 则直接找activity操作
                    //type为字符串
                    if (jsonObject.has(ACTION_SHARE_PARAM_TYPE)) {
                        String typeStr = jsonObject.getString(ACTION_SHARE_PARAM_TYPE);
                        //找到指定的页面然后加载对应的东西
                        if (!TextUtils.isEmpty(typeStr) && typeStr.equals("next")) {
                            ((PaperDetailActivity) activity).goToNextPage();
                        }
                    } else if (jsonObject.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
                        String pageNumValue = jsonObject.getString(ACTION_SHARE_PARAM_PAGE_NUM);
                        if (!TextUtils.isEmpty(pageNumValue) && TextUtils.isDigitsOnly(pageNumValue)) {
                            ((PaperDetailActivity) activity).jumpToSubject(Integer.parseInt(pageNumValue));
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // Reached, for example, by digit strings too long for an int, since the isDigitsOnly
            // checks stop signs and letters first.
            e.printStackTrace();
        }
    }
}
