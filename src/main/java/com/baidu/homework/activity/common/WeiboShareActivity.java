/*
 * Share screen that reads text, an optional local image file, a link and an image URL from its
 * intent, previews the text and image, and on the title bar's right button passes them with a
 * listener to ShareUtils.shareToWeibo. The listener lives in a static field that setShareListener
 * fills before the screen starts and onDestroy clears.
 */
package com.baidu.homework.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.ListImageView;
import com.baidu.homework.common.utils.ShareListener;
import com.baidu.homework.common.utils.ShareUtils;
import com.baidu.homework.common.utils.ShareUtils.ShareType;

import java.io.File;

public class WeiboShareActivity extends TitleActivity {

    private String content;
    private File file;
    private String url;
    private String imageUrl;
    private ShareType shareType;
    /**
     * Static so a listener set before the activity exists is seen by it.
     */
    private static ShareListener shareListener;

    /**
     * shareType must be the name of a ShareType constant, since onCreate reads it back with
     * valueOf, which throws on any other string or on null.
     */
    public static Intent createIntent(Context ctx, String shareType, String content, File imageFile, String url, String imageUrl) {
        Intent intent = new Intent(ctx, WeiboShareActivity.class);
        intent.putExtra("INPUT_PARAM_SHARE_TYPE", shareType);
        intent.putExtra("INPUT_PARAM_CONTENT", content);
        // File is Serializable, so it travels as a serializable extra and is read back with
        // getSerializableExtra.
        intent.putExtra("INPUT_PARAM_FILE", imageFile);
        intent.putExtra("INPUT_PARAM_URL", url);
        intent.putExtra("INPUT_PARAM_IMAGE_URL", imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_share);
        setTitleText("分享到微博");
        setRightText("发布");
        Intent intent = getIntent();
        if (intent != null) {
            this.content = intent.getStringExtra("INPUT_PARAM_CONTENT");
            this.file = (File) intent.getSerializableExtra("INPUT_PARAM_FILE");
            this.shareType = ShareType.valueOf(intent.getStringExtra("INPUT_PARAM_SHARE_TYPE"));
            this.url = intent.getStringExtra("INPUT_PARAM_URL");
            this.imageUrl = intent.getStringExtra("INPUT_PARAM_IMAGE_URL");

            ((TextView) findViewById(R.id.title_text)).setText(content);
            // A local file takes precedence over imageUrl for the preview image.
            if (file != null) {
                ((ListImageView) findViewById(R.id.shared_icon)).loadFile(file.getPath());
            } else {
                ((ListImageView) findViewById(R.id.shared_icon)).loadUrl(imageUrl, R.drawable.transparent, R.drawable.transparent);
            }
        }

    }

    public static void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void onRightButtonClicked(View view) {
        ShareUtils.shareToWeibo(this, shareType, content, file, url, imageUrl, shareListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here means the static listener is not kept past this screen.
        shareListener = null;
    }

}
