/*
 * Drives a drill-down picker for the user's school. A top-level list is fetched from the server;
 * tapping a row makes its type the new schoolLevel and its id the new selectedId, then fetches
 * that row's children, and tapping a type-4 row sends a bind request and closes the screen with
 * RESULT_OK. Alongside, a SchoolListStatusView header shows schools near the device's location,
 * and picking one goes through the same onSchoolSelected path. The request field keeps the latest
 * request so it can be cancelled, and updateHint keeps the right title text and the tip line in
 * step with the current level.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UserBindSchool;
import com.baidu.homework.common.net.model.v1.UserBindSchool$Input;
import com.baidu.homework.common.net.model.v1.UserGpsNearbySchool;
import com.baidu.homework.common.net.model.v1.UserGpsNearbySchool$Input;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.UserSchoolInfo;
import com.baidu.homework.common.net.model.v1.UserSchoolInfo$Input;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListViewLayout;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.LocationCallback;
import com.baidu.homework.common.utils.LocationHelper;
import com.baidu.homework.common.utils.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校选择页面
 */
public class UserSchoolChooseActivity extends TitleActivity {
    /**
     * Boolean extra key that createIntentOnCircle sets to true.
     */
    private static final String PRAM_KEY_USER_FROM_CIRCLE = "PRAM_KEY_USER_FROM_CIRCLE";

    /**
     * Makes sure the analytics event fires for the first province or school pick only, whichever
     * comes first. Picking a province and later a school reports only CHOOSE_SCHOOL_PROV.
     */
    private boolean hasReportedChannel = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserSchoolChooseActivity.class);
    }

    /**
     * 带有来自圈子标记的跳转
     */
    public static Intent createIntentOnCircle(Context context) {
        Intent intent = new Intent(context, UserSchoolChooseActivity.class);
        intent.putExtra(PRAM_KEY_USER_FROM_CIRCLE, true);
        return intent;
    }

    ListView schoolListView;
    // 当前学校等级
    int schoolLevel = 0;
    // 当前选中的父级学校Id
    private int selectedId = 0;
    /**
     * -1 means nothing has been picked at that level yet. Each field is set when a row of the
     * matching type is tapped.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int districtId = -1;
    private int gpsSchoolId = -1;

    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    String schoolName = "";

    /**
     * The same list object schoolAdapter was built with. Responses clear and refill it in place so
     * the adapter keeps seeing the current data.
     */
    List<SchoolItem> schoolItems;
    SchoolItemAdapter schoolAdapter;

    /**
     * The most recent request sent, either a list load or a bind. It is cancelled in onDestroy or
     * when the bind waiting dialog is cancelled.
     */
    Request<?> request;

    SchoolListStatusView statusView;
    ListViewLayout listLayout;
    private TextView tipView;

    /**
     * Colour inserted into the tip's HTML. onCreate replaces it with the theme's primary colour.
     */
    private String hintColor = "#333333";

    DialogHelper progressDialog = new DialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_school_choose);

        statusView = new SchoolListStatusView(this);
        tipView = (TextView) findViewById(R.id.hint);
        listLayout = (ListViewLayout) findViewById(R.id.layout_list_view);
        schoolListView = listLayout.getListView();
        schoolListView.setVerticalScrollBarEnabled(false);
        schoolItems = new ArrayList<SchoolItem>();
        schoolAdapter = new SchoolItemAdapter(this, schoolItems);
        // Adds the status header here, before setAdapter on the next line; older ListView versions
        // reject addHeaderView once an adapter is set.
        loadNearbySchools();
        schoolListView.setAdapter(schoolAdapter);
        schoolListView.setOnItemClickListener(itemClickListener);
        // The list layout's load-more callback reloads the current level from scratch rather than
        // fetching a further page.
        listLayout.setLoadMoreListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isBySystem) {
                loadSchools();
            }
        });
        // With schoolLevel and selectedId both 0, this fetches the top level, and updateHint then
        // sets the top-level skip text.
        loadSchools();
        updateHint();
        UserInfo currentUser = LoginManager.getInstance().getUserInfo();
        String gradeText = currentUser != null ? getGradeName(currentUser.gradeId) : "";
        // %8x prints the colour int as unsigned hex padded to eight characters, so an opaque
        // colour such as 0xFF3366CC becomes "#ff3366cc".
        hintColor = String.format("#%8x", getResources().getColor(R.color.homework_primary));
        // At level 0, updateHint has already hidden tipView, so this text only becomes visible if
        // a later step shows the view.
        tipView.setText(Html.fromHtml(getString(R.string.school_list_tip,
                hintColor, gradeText)));
    }

    /**
     * 加载附近学校
     */
    public void loadNearbySchools() {
        // Retry calls this method again, and the header count check keeps the header from being
        // added twice.
        if (schoolListView.getHeaderViewsCount() == 0) {
            schoolListView.addHeaderView(statusView.getView());
        }
        statusView.showLoading();
        LocationHelper.requestLocation(new LocationCallback() {
            @Override
            public void onLocationResult(LocationInfo locationInfo) {
                // A null location or a finishing activity drops the result and leaves the header
                // showing loading. A latitude or longitude of exactly 0 counts as no fix and shows
                // the retry state.
                if (locationInfo == null || isFinishing()) {
                    return;
                } else if (locationInfo.latitude == 0 || locationInfo.longitude == 0) {
                    statusView.showError();
                } else {
                    loadSchoolsByGps(String.valueOf(locationInfo.longitude), String.valueOf(locationInfo.latitude));
                }
            }
        }, true);
    }

    /**
     * 根据经纬度加载附近学校
     * @param longitude 经度
     * @param latitude 纬度
     */
    private void loadSchoolsByGps(String longitude, String latitude) {
        // A successful response goes straight into the header, where an empty list shows the empty
        // state; any network error shows the retry state.
        NetRequestHelper.send(this, UserGpsNearbySchool$Input.buildInput(longitude, latitude),
                new NetResponseListener<UserGpsNearbySchool>() {
                    @Override
                    public void onResponse(UserGpsNearbySchool response) {
                        showNearbySchools(response);
                    }

                    private void showNearbySchools(UserGpsNearbySchool itemList) {
                        statusView.setSchools(itemList.list);
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        statusView.showError();
                    }
                });
    }

    /**
     * 更新提示标语
     */
    public void updateHint() {
        // The tip line is shown only at level 3. Levels 0 to 3 each pick their own wording for the
        // right title text.
        switch (schoolLevel) {
            case 0: // 顶层
                tipView.setVisibility(View.GONE);
                setRightText(R.string.school_choose_skip);
                break;
            case 1: // 省份
                tipView.setVisibility(View.GONE);
                // If the province name contains any of the four listed municipality names, the
                // city skip text is used instead of the province one.
                if (provinceName != null && (provinceName.contains("北京") || provinceName.contains("上海") || provinceName.contains("天津") || provinceName.contains("重庆"))) {
                    setRightText(R.string.school_choose_skip_city);
                } else {
                    setRightText(R.string.school_choose_skip_province);
                }
                break;
            case 2: // 城市
                tipView.setVisibility(View.GONE);
                setRightText(R.string.school_choose_skip_city);
                break;
            case 3: // 区县
                setRightText(R.string.school_choose_skip_district);
                UserInfo info = LoginManager.getInstance().getUserInfo();
                // The tip appears only for a logged-in user whose gradeId maps to a stage name.
                // For example, gradeId 3 gives 初中, which is formatted with hintColor into
                // school_list_tip.
                String gradeText = null;
                if (LoginManager.getInstance().isLoggedIn() && info != null) {
                    gradeText = getGradeName(info.gradeId);
                }
                if (gradeText != null && !gradeText.equals("")) {
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setText(Html.fromHtml(String.format(getString(R.string.school_list_tip),
                            hintColor, gradeText)));
                } else {
                    tipView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载学校列表
     */
    final void loadSchools() {
        // Only levels below the top show the title progress indicator, and the success and error
        // paths hide it under the same condition.
        if (schoolLevel != 0) {
            showRightProgress();
        }
        // Level and parent id are captured when the request is sent, so a response that arrives
        // after the user has moved on is dropped. For example, if a request goes out at level 1
        // and the user then taps into level 2, the check below fails and the old rows are never
        // shown.
        final int requestedLevel = schoolLevel;
        final int requestedId = selectedId;
        request = NetRequestHelper.send(this, UserSchoolInfo$Input.buildInput(schoolLevel, selectedId),
                new NetResponseListener<UserSchoolInfo>() {
                    @Override
                    public void onResponse(UserSchoolInfo response) {
                        if (requestedLevel != schoolLevel || requestedId != selectedId) {
                            return;
                        }
                        showSchools(response);
                    }

                    private void showSchools(UserSchoolInfo itemList) {
                        if (schoolLevel != 0) {
                            hideRightProgress();
                        }
                        schoolItems.clear();
                        schoolItems.addAll(itemList.list);
                        // The first argument is true when the server returned no rows.
                        listLayout.showState(schoolItems.size() == 0, false);
                        // Once the user has drilled below the top level, the nearby-school header
                        // is removed and only the child list remains.
                        if (schoolLevel != 0 && statusView != null && statusView.getView() != null) {
                            schoolListView.removeHeaderView(statusView.getView());
                        }
                        schoolAdapter.notifyDataSetChanged();
                        if (schoolLevel != 0) {
                            // Scrolls back to the first row so a new level never opens at the old
                            // scroll offset.
                            schoolListView.setSelection(0);
                        }
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // On failure the rows already shown stay in place and only the list
                        // layout's state changes.
                        if (schoolLevel != 0) {
                            hideRightProgress();
                        }
                        listLayout.showState(false, true);
                    }
                });
    }

    /**
     * 学校选中
     */
    // item listener
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Uses the ListView's own adapter, which counts the header as a row when it is
            // present. The header's item is not a SchoolItem, so taps on it are ignored.
            Object obj = schoolListView.getAdapter().getItem(position);
            if (obj instanceof SchoolItem) {
                onSchoolSelected((SchoolItem) obj);
            }
        }
    };
    /**
     * The tapped row's type becomes the new level and its id the parent for the next fetch. Types
     * 1 to 3 record the pick, load children and refresh the hint; type 4 binds the school; any
     * other type changes level and id without loading anything.
     */
    public void onSchoolSelected(SchoolItem school) {
        schoolLevel = school.type;
        selectedId = school.id;
        switch (school.type) {
            case 1: // 省份
                if(!hasReportedChannel){
                    hasReportedChannel = true;
                    StatManager.trackEvent("CHOOSE_SCHOOL_PROV");
                }
                provinceId = school.id;
                provinceName = school.name;
                loadSchools();
                updateHint();
                break;
            case 2: // 城市
                cityId = school.id;
                cityName = school.name;
                loadSchools();
                updateHint();
                break;
            case 3: // 区县
                districtId = school.id;
                districtName = school.name;
                loadSchools();
                updateHint();
                break;
            case 4: // 学校
                if(!hasReportedChannel){
                    hasReportedChannel = true;
                    StatManager.trackEvent("CHOOSE_SCHOOL_GPS");
                }
                gpsSchoolId = school.id;
                schoolName = school.name;
                bindGpsSchool();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception thrown while cancelling is ignored so destruction still completes.
        try {
            request.cancel();
        } catch (Exception e) {
        }
    }

    /**
     * Shows a waiting dialog whose cancel listener cancels the bind request. On success, the
     * cached user's school name is updated and saved, and the screen finishes with RESULT_OK. On
     * error, the dialog closes and the server's message is shown as a toast, leaving the user on
     * the list.
     */
    public void bindGpsSchool() {
        progressDialog.showWaitingDialog(this, null, getString(R.string.school_list_loading),
                true, false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (request != null) {
                    request.cancel();
                }
            }
        });
        // Replaces whatever request was stored before, so onDestroy and the dialog's cancel act on
        // the bind from now on.
        request = NetRequestHelper.send(this, UserBindSchool$Input.buildInput(gpsSchoolId),
                new NetResponseListener<UserBindSchool>() {
                    @Override
                    public void onResponse(UserBindSchool response) {
                        onSchoolBound(response);
                    }

                    private void onSchoolBound(UserBindSchool response) {
                        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.schoolName = schoolName;
                            LoginManager.getInstance().saveUserInfo(userInfo);
                        }
                        progressDialog.dismissWaiting();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        progressDialog.dismissWaiting();
                        DialogHelper.showToastWithFlag(UserSchoolChooseActivity.this,
                                error.getErrorCode().getMessage(), false);
                    }
                });
    }

    /**
     * Maps gradeId to a school stage name: 1 gives 小学, 2 to 4 give 初中, 5 to 7 give 高中, and
     * anything else gives an empty string, which updateHint treats as no tip.
     */
    private String getGradeName(int gradeId) {
        String gradeName = "";
        switch (gradeId) {
            case 1:
                gradeName = "小学";
                break;
            case 2:
            case 3:
            case 4:
                gradeName = "初中";
                break;
            case 5:
            case 6:
            case 7:
                gradeName = "高中";
                break;
            default:
                gradeName = "";
                break;
        }
        return gradeName;
    }
}
