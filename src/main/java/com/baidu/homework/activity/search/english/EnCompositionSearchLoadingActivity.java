/*
 * Shows the picture at the path passed in the intent, scaled to fit the screen and covered with a
 * mask, while a loading animation runs and the picture is uploaded for evaluation. A missing
 * intent, an empty path or a file that does not exist each finishes the activity before any layout
 * is set. When the search reports success, the detail screen opens with the result. In every case
 * the activity then finishes, and on failure the error screen started by the request is left
 * showing.
 */
package com.baidu.homework.activity.search.english;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.net.model.v1.Enzuoweneval;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.ui.widget.OverlayImageView;

import android.support.v4.util.Pair;

import java.io.File;

public class EnCompositionSearchLoadingActivity extends BaseActivity {

    /**
     * The path travels under the INPUT_PIC_FILE_PATH extra, which onCreate reads back.
     */
    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, EnCompositionSearchLoadingActivity.class);
        intent.putExtra("INPUT_PIC_FILE_PATH", imagePath);
        return intent;
    }

    CommonLogger log = CommonLogger.getLogger("ECSLActivity");

    private OverlayImageView imageView;
    private EnCompSearchLoadingView loadingView;
    private String picturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            log.warn("intent is null, finishing");
            finish();
            return;
        }
        picturePath = intent.getStringExtra("INPUT_PIC_FILE_PATH");
        if (TextUtils.isEmpty(picturePath)) {
            log.warn("picture file path is empty:" + picturePath
                    + ", finishing");
            finish();
            return;
        }

        if (!new File(picturePath).exists()) {
            log.warn("picture file not exist, path: " + picturePath + ", finishing");
            finish();
            return;
        }

        setContentView(R.layout.activity_en_comp_search_loading);

        findViewById(R.id.en_comp_search_loading_title_back_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView = (OverlayImageView) findViewById(R.id.en_comp_search_loading_image_view);
        loadingView = (EnCompSearchLoadingView) findViewById(R.id.en_comp_search_loading_prepare_image);

        Drawable picDrawable = new BitmapDrawable(getResources(), picturePath);
        // Bounds for the picture are the screen width less 60 dp and 60 percent of the screen
        // height.
        float maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60.0f);
        float maxHeight = ScreenUtils.getScreenHeight() * 0.6f;
        // Example: with bounds of 900 by 1200 the bound ratio is 0.75. A 1600 by 1200 picture has
        // a whrate of about 1.33, so it gets width 900 and height 675. A 600 by 1200 picture
        // (whrate 0.5) gets height 1200 and width 600.
        float whrate = (float) picDrawable.getIntrinsicWidth() / picDrawable.getIntrinsicHeight();

        // a wider picture is fitted to the width, otherwise to the height
        if (whrate > maxWidth / maxHeight) {
            imageView.getLayoutParams().height = (int) (maxWidth / whrate);
            imageView.getLayoutParams().width = (int) maxWidth;

        } else {
            imageView.getLayoutParams().height = (int) maxHeight;
            imageView.getLayoutParams().width = (int) (maxHeight * whrate);
        }
        imageView.setImageDrawable(picDrawable);
        imageView.setOverlay(getResources().getDrawable(R.drawable.pic_msk3x));

        loadingView.startLoading();

        // No waiting dialog is requested because forceOcr is false, and the non-null path makes
        // the request an upload.
        EnCompositionSearchRequest.requestSearch(this, false, "", "", picturePath, new ResultCallback<Pair<Integer, Enzuoweneval>>() {
            @Override
            public void callback(Pair<Integer, Enzuoweneval> result) {
                // Code 0 carries the evaluation result; -1 means the request failed and the error
                // screen has already been started.
                if (result.first == 0) {
                    log.info("ok");
                    Intent intent = EnCompositionDetailActivity
                            .createIntent(EnCompositionSearchLoadingActivity.this, result.second.sid, result.second.content, result.second.html);
                    startActivity(intent);
                } else if (result.first == -1) {
                    log.info("fail");
                }
                finish();
            }
        });
    }
}
