/*
 * Shows the delivery state of a course's mailed materials. It fetches express info for courseId,
 * then fills the handout, receiver and carrier rows, and lets the user enter an address, open
 * tracking or send feedback. onCreate inflates the layout, wires the views in initViews and starts
 * loadExpressInfo. SwitchListViewUtil switches between the loading, error, no-network and main
 * views. A successful response is kept in courseExpressInfo, rendered by showExpressInfo and read
 * again by the tracking click. Returning from the address screen under request code 1000 reloads
 * the data, and onDestroy cancels the pending request.
 */
package com.baidu.homework.activity.live.lesson.detail.express;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Request;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Getcourseexpressinfo;
import com.baidu.homework.common.net.model.v1.Getcourseexpressinfo$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.LiveWebNavigator;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.homework.lib_lessondetail.R;

@Route(path = "/basework/live/express")
public class ExpressActivity extends LiveBaseActivity implements OnClickListener {
    /**
     * Holds the latest in-flight request so onDestroy can cancel it; each reload overwrites it, so
     * only the most recent request is cancelled.
     */
    private Request request;
    SwitchListViewUtil switchListView;
    Getcourseexpressinfo courseExpressInfo;

    /**
     * Builds an explicit intent that carries the course id under "course_id", the same key that
     * handleIntent and onIntentParsed read back.
     */
    public static Intent createIntent(Context context, int courseId) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("course_id", courseId);

        return intent;
    }

    private TextView stateText, sourceText, waybillText, descriptionText, handoutText,
            nameText, phoneText, addressText, progressText, writeAddressText;
    private LinearLayout userInfoLayout, sourceLayout, handoutLayout;

    /**
     * Filled from "course_id" by route injection or by the intent hooks, and 0 when the extra is
     * absent; every request, stat tag and address bundle uses it.
     */
    @Autowired(name = "course_id") int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_lesson_detail_express_activity);
        // initViews must run before loadExpressInfo, because the load calls
        // switchListView.showView at once and would hit a null field otherwise.
        initViews();
        loadExpressInfo();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent leaves the current courseId unchanged.
        if (intent != null) {
            courseId = intent.getIntExtra("course_id", 0);
        }
    }

    @Override
    protected void onIntentParsed() {
        courseId = getIntParam("course_id", 0);
    }

    private void initViews() {
        stateText = findViewById(R.id.lesson_detail_express_state_text);
        sourceText = findViewById(R.id.lesson_detail_express_source_text);
        waybillText = findViewById(R.id.lesson_detail_express_waybill_text);
        descriptionText = findViewById(R.id.lesson_detail_express_description_text);
        handoutText = findViewById(R.id.lesson_detail_express_handout_text);
        nameText = findViewById(R.id.lesson_detail_express_name_text);
        userInfoLayout = findViewById(R.id.lesson_detail_express_user_info_llyt);
        phoneText = findViewById(R.id.lesson_detail_express_phone_text);
        addressText = findViewById(R.id.lesson_detail_express_address_text);
        sourceLayout = findViewById(R.id.lesson_detail_express_source_llyt);
        progressText = findViewById(R.id.lesson_detail_express_progress_text);
        writeAddressText = findViewById(R.id.lesson_detail_write_address_text);
        handoutLayout = findViewById(R.id.lesson_detail_express_handout_llyt);
        writeAddressText.setOnClickListener(this);

        // The click listener given to the switch view calls loadExpressInfo again, so the error
        // views can refetch without leaving the page.
        switchListView = new SwitchListViewUtil(this, R.id.lesson_detail_express_sclview, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExpressInfo();
            }
        });
        initExpressTitleBar();
    }

    void loadExpressInfo() {
        switchListView.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        // Taken before sending so the failure log can report the request against the moment the
        // fetch began.
        final long beginFetchExpressTime = TimeUtils.getCurrentTime();
        final Getcourseexpressinfo$Input input = Getcourseexpressinfo$Input.buildInput(courseId);
        request = NetRequestHelper.sendRequest(this, input,
                new NetResponseListener() {

                    @Override
                    public void onResponse(Object response) {
                        // The listener delivers an Object, which is cast to the model type
                        // matching the input that was sent.
                        bindExpressInfo((Getcourseexpressinfo) response);
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        LiveStatLogger.logNetError(input.toString(), error, beginFetchExpressTime);
                        // With no connection, the user gets a toast and the no-network view; any
                        // other failure shows the generic error view.
                        if (!NetworkUtils.isNetworkConnected() && switchListView != null) {
                            Toast.makeText(ExpressActivity.this, R.string.common_no_network, Toast.LENGTH_SHORT).show();
                            switchListView.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                        } else {
                            switchListView.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
                        }
                    }
                });
    }

    public void bindExpressInfo(Getcourseexpressinfo response) {
        // Stored before rendering because showExpressInfo and its helpers read only this field;
        // the main view appears after the views are filled.
        this.courseExpressInfo = response;
        showExpressInfo();
        switchListView.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
    }

    void showExpressInfo() {
        stateText.setText(courseExpressInfo.showStatusDesc);
        {
            showHandout();
            showReceiverInfo();

        }
        // With status 1, the carrier row and tracking link are hidden and the description shows in
        // orange. With status 2, the carrier name, waybill number and tracking link are shown. Any
        // other value leaves their visibility as the layout or an earlier render set it.
        if (courseExpressInfo.showStatus == 1) {
            sourceLayout.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.VISIBLE);
            stateText.setTextColor(getResources().getColor(R.color.live_common_orange));
            descriptionText.setText(courseExpressInfo.expressInfoDesc);
        } else if (courseExpressInfo.showStatus == 2) {
            sourceLayout.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            // Sent on every status-2 render, including reloads after an address change.
            StatManager.sendEventTag("LIVE_DELIVERY_PAGE_GROGRESS_SHOW", "courseId", "" + courseId);
            descriptionText.setVisibility(View.GONE);
            stateText.setTextColor(getResources().getColor(R.color.express_already_mail_state));
            sourceText.setText(getString(R.string.express_detail_carrier_source, courseExpressInfo.expressInfo.company));
            waybillText.setText(getString(R.string.express_detail_carrier_waybill_number, courseExpressInfo.expressInfo.expressNo));
            // The tracking click listener is attached only here, so the progress text reacts to
            // taps only after a status-2 response.
            progressText.setOnClickListener(this);
        }
    }

    /**
     * 讲义信息显示管理
     */
    private void showHandout() {
        // A null or empty lecture string hides the whole handout row.
        if (!TextUtils.isEmpty(courseExpressInfo.courseLecture)) {
            handoutLayout.setVisibility(View.VISIBLE);
            handoutText.setText(courseExpressInfo.courseLecture);
        } else {
            handoutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 收件人信息显示管理
     */
    private void showReceiverInfo() {
        // Whether the address is empty decides between showing the stored name, phone and address
        // and showing the prompt to write an address; receiverInfo is dereferenced without a null
        // check.
        if (!TextUtils.isEmpty(courseExpressInfo.receiverInfo.address)) {
            writeAddressText.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            nameText.setText(getString(R.string.express_detail_user_name, courseExpressInfo.receiverInfo.name));
            phoneText.setText(getString(R.string.express_detail_user_phone_number, courseExpressInfo.receiverInfo.phone));
            addressText.setText(getString(R.string.express_detail_user_address, courseExpressInfo.receiverInfo.address));
        } else {
            userInfoLayout.setVisibility(View.GONE);
            writeAddressText.setVisibility(View.VISIBLE);
        }
    }

    private void initExpressTitleBar() {
        setTitleBarText(getString(R.string.express_detail_title));
        setContentBackgroundColor(Color.parseColor("#f6f6f6"));
        setTitleLineVisible(false);
        // The right-hand title text opens the robot chat, tagged with the course id and the
        // "chapterlist" source, and records a feedback event.
        setRightText("反馈");
        ((TextView)getRightView()).setTextColor(getResources().getColor(R.color.common_gray_level_2));
        getRightView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWebNavigator.openRobotChat(ExpressActivity.this, "fr=chapterlist&courseId=" + courseId, "chapterlist");
                StatManager.trackEvent("LIVE_COURSE_PAGE_USER_FEEDBACK");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The write and modify branches build the same bundle except that beforeOrAfterSuccess is
        // 0 or 1. Both use request code 1000, so onActivityResult refetches when the address
        // screen returns.
        if (id == R.id.lesson_detail_write_address_text) {//填写收货地址
            try {
                Bundle b = new Bundle();
                b.putInt("input_closeonsave", 1);
                // Here the course id is passed as a string under "courseid", unlike the int
                // "course_id" extra this activity receives.
                b.putString("courseid", "" + courseId);
                b.putInt("beforeOrAfterSuccess", 0);
                startActivityForResult(FunctionRouter.createIntent(Function.ADDRESS_ACTIVITY, b), 1000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.lesson_detail_express_modify_text) {//修改收货地址
            try {
                Bundle b = new Bundle();
                b.putInt("input_closeonsave", 1);
                b.putString("courseid", "" + courseId);
                b.putInt("beforeOrAfterSuccess", 1);
                startActivityForResult(FunctionRouter.createIntent(Function.ADDRESS_ACTIVITY, b), 1000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.lesson_detail_express_progress_text) {//物流进度
            StatManager.sendEventTag("LIVE_DELIVERY_PAGE_GROGRESS_CLICKED", "courseId", "" + courseId);
            try {
                Bundle b = new Bundle();
                // Uses the tracking URL from the last loaded response, which is set only when the
                // status is 2.
                b.putString("INPUT_URL", courseExpressInfo.expressInfo.expressUrl);
                startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, b));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode is, so backing out of the address screen without saving
        // also refetches.
        if (requestCode == 1000) {
            loadExpressInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Volley request stops its listeners from being called after the activity
        // is gone.
        if (request != null)
            request.cancel();
    }
}
