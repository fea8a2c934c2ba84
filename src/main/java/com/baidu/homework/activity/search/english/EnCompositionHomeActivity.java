/*
 * Entry screen for the composition feature, with buttons for the camera, the guide and the record
 * list. The camera and record actions need a login; otherwise they start the login flow. A photo
 * returned under request code 1 with a non-empty file path starts the search-loading screen.
 */
package com.baidu.homework.activity.search.english;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.photo.PhotoUtils.PhotoId;
import com.baidu.homework.common.stat.StatManager;

/**
 * The entry activity of English composition module
 **/
public class EnCompositionHomeActivity extends TitleActivity implements View.OnClickListener {
    /** Logger for debug */
    private CommonLogger logger = CommonLogger.getLogger("ECHActivity");

    /**
     * @param context the activity want to create this activity
     * @return a new intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EnCompositionHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enzuowen_view_en_composition_home);

        initTitle();
        bindClickListeners();
    }

    /** Initialize title by calling architecture API. */
    private void initTitle() {
        setRightText(R.string.enzuowen_common_record);
        setTitleText(R.string.enzuowen_home_title);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Only a logged-in user opens the record list; others are sent to login, and the click is
        // tracked either way.
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(EnCompositionRecordActivity.createIntent(this));
        } else {
            LoginManager.getInstance().startPassport(this);
        }
        StatManager.trackEvent("EN_COMP_RECORD_CLICK");
    }

    /** Add all click listeners here. */
    private void bindClickListeners() {
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_guide).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera: // start camera app
                if (LoginManager.getInstance().isLoggedIn()) {
                    // Request code 1 ties the camera result to the case handled in
                    // onActivityResult.
                    startActivityForResult(CameraActivity.createIntent(this, PhotoId.ENGLISH_COMPOSITION_HANDWRITING), 1);
                } else {
                    LoginManager.getInstance().startPassport(this);
                }
                // The camera click is tracked whether or not the user is logged in.
                StatManager.trackEvent("EN_COMP_CAMERA_CLICK");
                break;
            case R.id.btn_guide: // show a guide page
                startActivity(EnCompositionGuideActivity.createIntent(this));
                StatManager.trackEvent("EN_COMP_GUIDE_CLICK");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // for take photo action
                // A cancelled photo returns early; result codes other than cancel and OK just fall
                // through to the break.
                if (resultCode == RESULT_CANCELED) {
                    logger.info("take photo canceled");
                    return;
                }
                if (resultCode == RESULT_OK) {
                    logger.info("take photo ok");
                    // The file path comes from the RESULT_DATA_FILE_PATH extra, and an empty or
                    // missing path starts no search.
                    String photoPath = data.getStringExtra("RESULT_DATA_FILE_PATH");
                    if (!TextUtils.isEmpty(photoPath)) {
                        logger.info("photo file exist, go search");
                        startActivity(EnCompositionSearchLoadingActivity.createIntent(this, photoPath));
                    }
                }
                break;

            default:
                break;
        }
    }
}
