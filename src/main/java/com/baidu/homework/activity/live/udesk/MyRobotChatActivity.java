/*
 * Opens the course-consultation customer service web page with a phone button in the title bar.
 * The entry source ("from") travels in both the URL and the intent. The intent hooks set
 * fromSource, onCreate makes sure the URL carries it, and each stat event is tagged with it.
 * onCreate also fetches the service phone number that the title bar button's dialog dials later,
 * and onDestroy cancels that request.
 */
package com.baidu.homework.activity.live.udesk;

import com.baidu.homework.common.net.model.v1.Courseudeskgetservicephone$Input;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.baidu.homework.activity.live.base.LiveWebActivity;
import com.baidu.homework.activity.live.base.WebIntentBuilder;
import com.baidu.homework.activity.live.base.LiveWebUtils;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courseudeskgetservicephone;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.homework.lib_lessondetail.R;

public class MyRobotChatActivity extends LiveWebActivity {
    /**
     * Kept so onDestroy can cancel the phone request.
     */
    private Request request;

    public static Intent createIntent(Context context,String url,String from) {
        // The source goes both into the URL query and into the INPUT_FROM extra.
        url= LiveWebUtils.appendQueryParam(url,"from",from);
        Intent intent = new Intent(context, MyRobotChatActivity.class);
        intent.putExtra("INPUT_FROM",from);
        return new WebIntentBuilder(intent)
                .setUrl(url).setTitle("课程咨询").getIntent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds from only when the URL has none, so a URL built by createIntent does not get a
        // second one.
        if(!TextUtils.isEmpty(url)&&!url.contains("from=")){
            url= LiveWebUtils.appendQueryParam(url,"from",fromSource);
        }
        initTitleBarItems();
        requestServicePhone();
        StatManager.sendEventTag("UDESK_CALLCENTER", "fr", fromSource);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(getIntent()!=null){
            // Reads the source from the INPUT_FROM extra; the result is null if the extra is
            // absent.
            fromSource=getIntent().getStringExtra("INPUT_FROM");
        }
    }

    @Override
    protected void onIntentParsed(){
        super.onIntentParsed();
        // Sets the source from the parsed "from" parameter; whichever of this hook and
        // handleIntent runs last decides fromSource.
        fromSource = getParam("from");
    }



    @Override
    public void onRightButtonClicked(View v){
        StatManager.sendEventTag("UDESK_PHONE", "fr", fromSource);
        DialogHelper helper = new DialogHelper();
        helper.showMessageDialogWithCancel(this, "咨询时间", "取消", "咨询", new DialogButtonListener() {

            @Override
            public void OnLeftButtonClick() {

            }

            @Override
            public void OnRightButtonClick() {
                // Any exception from the stat call or from dialing is caught and ignored here.
                try {
                    StatManager.sendEventTag("UDESK_PHONE_CALL", "fr", fromSource);
                    dialPhone(servicePhone);
                } catch (Exception ex) {
                }
            }
        }, getResources().getString(R.string.live_robotchat_dial), true, false, null);
    }

    void initTitleBarItems(){
        // Skips the title setup once the activity is finishing.
        if(isFinishing())return;

        setTitleBarText("在线客服");
        setRightImage(R.drawable.live_robot_phone_icon);
    }

    public void requestServicePhone(){
        final long costTime= TimeUtils.now();
        final Courseudeskgetservicephone$Input input=Courseudeskgetservicephone$Input.buildInput();
        request= NetRequestHelper.request(this,input, new NetResponseListener() {
            @Override
            public void onResponse(Object target) {
                Courseudeskgetservicephone udeskgetservicephone=(Courseudeskgetservicephone)target;
                // servicePhone stays null until this response arrives, and after a failed request.
                servicePhone=udeskgetservicephone.servicePhone;
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                LiveStatLogger.logNetError(input.toString(), error, costTime);
            }
        });
    }

    String servicePhone;
    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call; an
     * empty or null phone falls back to a fixed number.
     */
    void dialPhone(String phone){
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + (TextUtils.isEmpty(phone)?"4000000000":phone)));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late response from reaching the listener after the activity is gone.
        if(request!=null){
            request.cancel();
        }
    }

    /**
     * Starts empty; the intent hooks overwrite it, possibly with null.
     */
    String fromSource="";
}
