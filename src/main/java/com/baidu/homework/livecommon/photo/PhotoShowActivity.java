/*
 * Full-screen viewer for one image, given as a path or URL, the first entry of a path list, or raw
 * bytes, with optional saving and an optional entry and exit transition driven by PhotoTransition.
 * onCreate reads the extras written by the createIntent overloads, finishes at once when none of
 * the three sources is present, and then starts BigPictureLoadTask for http URLs or
 * BitmapDecodeTask for local paths and bytes. Those tasks write the decoded image into the
 * package-visible bitmap field and imagePath, and the TouchImageView reports touches back here to
 * close the viewer or offer the save menu.
 */
package com.baidu.homework.livecommon.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.PhotoDownloader;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.transition.HomeworkPageAdapter;
import com.baidu.homework.livecommon.transition.PhotoTransition;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ListPopup;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.MotionEventListener;
import com.baidu.homework.livecommon.widget.TouchImageView;
import com.baidu.homework_livecommon.R;

import java.util.ArrayList;
import com.baidu.homework.livecommon.util.PopupItemListener;
import com.baidu.homework.common.utils.DownloadCallback;
import java.io.File;

public class PhotoShowActivity extends LiveBaseActivity implements View.OnClickListener, MotionEventListener {

    private PhotoTransition transitionHelper;
    /**
     * Package-visible fields here are read and written by BigPictureLoadTask and BitmapDecodeTask.
     */
    View background;
    private RelativeLayout loadingLayout;

    TouchImageView touchImageView;
    ImageView saveButton;
    /**
     * Starts as the intent's path or the list's first entry; replaced by the local file path once
     * BigPictureLoadTask downloads a URL.
     */
    String imagePath = null;
    private ArrayList<String> pathList = null;
    private byte[] imageData;
    private boolean isNetworkImage = false;
    private boolean saveEnabled = false;
    private String from = "";
    /**
     * Copied from the intent; decides whether the background fades in after decoding and whether
     * back and finish go through transitionHelper.
     */
    boolean transition = false;

    /**
     * Target file of the most recent save; savePicture skips the download when this file already
     * exists.
     */
    private String lastSavedPath;

    Bitmap bitmap;
    ListPopup dialogHelper = new ListPopup();

    /**
     * The three overloads differ only in the image source extra; each also stores from, the save
     * flag and the transition flag under the keys onCreate reads.
     */
    public static Intent createIntent(Context mContext, String imagePath, String from, boolean mSaveEnabled, boolean transition) {
        Intent intent = new Intent(mContext, PhotoShowActivity.class);
        intent.putExtra("path", imagePath);
        intent.putExtra("save", mSaveEnabled);
        intent.putExtra("from", from);
        intent.putExtra("transition", transition);
        return intent;
    }

    public static Intent createIntent(Context mContext, ArrayList<String> imagePathList, String from, boolean mSaveEnabled, boolean transition) {
        Intent intent = new Intent(mContext, PhotoShowActivity.class);
        intent.putStringArrayListExtra("pathlist", imagePathList);
        intent.putExtra("from", from);
        intent.putExtra("save", mSaveEnabled);
        intent.putExtra("transition", transition);
        return intent;
    }

    public static Intent createIntent(Context context, byte[] imageData, String from, boolean mSaveEnabled, boolean transition) {
        Intent intent = new Intent(context, PhotoShowActivity.class);
        intent.putExtra("image_data", imageData);
        intent.putExtra("from", from);
        intent.putExtra("save", mSaveEnabled);
        intent.putExtra("transition", transition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayoutWithTitle(R.layout.live_common_photo_show, true);

        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("path");
            pathList = intent.getStringArrayListExtra("pathlist");
            saveEnabled = intent.getBooleanExtra("save", false);
            imageData = intent.getByteArrayExtra("image_data");
            transition = intent.getBooleanExtra("transition", false);
            from = intent.getStringExtra("from");
            if (TextUtils.isEmpty(from)) from = "";
            // A list counts as missing when null or empty; a non-null but empty path is not
            // treated as missing here.
            if (imagePath == null && (pathList == null || pathList.size() <= 0) && imageData == null) {
                finish();
            } else {
                // pathList is read only for its first entry; no other entry is used in this
                // activity.
                if (TextUtils.isEmpty(imagePath) && null != pathList) {
                    imagePath = pathList.get(0);
                }
                // Decided after the list fallback, so a list's first URL is fetched too.
                isNetworkImage = PhotoUtils.isHttpUrl(imagePath);
                StatManager.sendEventParams("IM_VIEW_IMAGE", "type", "0","from", from, "imagePath", imagePath);
                initViews();
                startLoading();

                if (transition) {
                    // Started after initViews so touchImageView already exists; savedInstanceState
                    // is passed through to the transition.
                    transitionHelper = HomeworkPageAdapter.with(getIntent()).into(touchImageView).start(savedInstanceState);
                }
            }
        } else {
            finish();
        }
    }

    private void initViews() {
        background = findViewById(R.id.im_view_image_bg);
        loadingLayout = (RelativeLayout) findViewById(R.id.common_photo_rl_loading);
        if (!transition)
            background.setVisibility(View.VISIBLE);

        touchImageView = (TouchImageView) findViewById(R.id.im_imageview);
        saveButton = (ImageView) findViewById(R.id.iv_save_picture);
        touchImageView.setTouchEnabled(true);
        touchImageView.setMotionEventListener(this);
        saveButton.setOnClickListener(this);

        RectF rectf = new RectF();
        rectf.left = 0;
        rectf.top = 0;
        rectf.right = DisplayUtils.getScreenWidth();
        // Display area is the full screen width and the screen height minus 60dp, e.g. 1920 px
        // tall at density 3 gives a bottom of 1920 - 180 = 1740.
        rectf.bottom = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(60);
        touchImageView.setDisplayRect(rectf);
        saveButton.setVisibility(saveEnabled ? View.VISIBLE : View.GONE);
    }

    private void startLoading() {
        if (isNetworkImage) {
            // Only http URLs go through the cache and download task; everything else, including
            // byte data with a null path, is decoded directly.
            new BigPictureLoadTask(this).execute(imagePath);
        } else {
            new BitmapDecodeTask(this).execute(imagePath, imageData);
        }
    }

    void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
        // A press closes the viewer via onBackPressed and a release opens the save menu; other
        // actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onBackPressed();
                break;

            case MotionEvent.ACTION_UP:
                showSaveMenu();
                break;

            default:
                break;
        }
    }

    private void showSaveMenu() {
        ArrayList<String> options = new ArrayList<String>();
        options.add("保存");
        options.add("取消");
        dialogHelper.show(this, options, new SaveMenuItemListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_save_picture) {
            StatManager.sendEventParams("LIVE_GROUP_SAVE_PICTURE_CLICKED", "type", "0","from", from);
            savePicture();
        }
    }

    final void savePicture() {
        // Saves from the original path extra, not imagePath, so a viewer opened from a list or
        // from bytes has no path here and shows the invalid-address toast.
        String path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show("图片地址无效，请稍后再试");
            return;
        }

        // A repeat save after a successful one finds the earlier file and only reports it as
        // already saved.
        boolean fileExists = PhotoDownloader.fileExists(lastSavedPath, 1);
        if (fileExists) {
            ToastUtil.show("已保存到系统相册");
            return;
        }

        lastSavedPath = PhotoDownloader.generateFileName();
        // Disabled until SavePictureCallback reports success, error or unavailable storage, so
        // taps cannot start overlapping downloads.
        saveButton.setEnabled(false);
        PhotoDownloader.downloadPhoto(this, path, lastSavedPath, 1, new SavePictureCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is overridden only when no transition helper is running.
        if (!transition || transitionHelper == null) {
            overridePendingTransition(0, R.anim.live_common_photo_activity_out);
        }
    }

    @Override
    public void onBackPressed() {
        if (transition && transitionHelper != null) {
            background.setVisibility(View.INVISIBLE);
            transitionHelper.exit(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling here is why showBitmap checks isRecycled before using the bitmap.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (imageData != null) {
            imageData = null;
        }
    }


    /**
     * Index 0 is the save item of showSaveMenu's list; any other index only closes the popup.
     */
    static class SaveMenuItemListener implements PopupItemListener {
        final PhotoShowActivity activity;

        SaveMenuItemListener(PhotoShowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(int position) {
            if (position == 0) {
                StatManager.sendEventParams("LIVE_GROUP_SAVE_PICTURE_CLICKED", "type", "1");
                activity.savePicture();
            } else {
                activity.dialogHelper.dismissDialog();
            }
        }
    }

    /**
     * Each outcome re-enables the save button that savePicture disabled; no message is shown from
     * here.
     */
    static class SavePictureCallback implements DownloadCallback {
        final PhotoShowActivity activity;

        SavePictureCallback(PhotoShowActivity activity) {

            this.activity = activity;
        }

        @Override
        public void onStorageUnavailable() {
            activity.saveButton.setEnabled(true);
        }

        @Override
        public void onDownloadSuccess(File file) {
            activity.saveButton.setEnabled(true);
        }

        @Override
        public void onDownloadError() {
            activity.saveButton.setEnabled(true);
        }
    }
}
