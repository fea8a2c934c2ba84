/*
 * Full-screen image viewer. onCreate reads one path or a path list from the intent, turns them
 * into imagePaths and a start index, and fills a SecureViewPager through ImagePagerAdapter. The
 * save button downloads the current page's URL through PhotoDownloader and stays disabled until
 * SaveImageCallback reports an outcome. A delayed handler message shows the loading layout only if
 * loading lasts 1500 ms. With transitions enabled, TransitionHelper drives the exit and
 * fadeInBackground fades the backdrop in; otherwise finish plays a fixed exit animation.
 */
package com.baidu.homework.livecommon.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.PhotoDownloader;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.transition.HomeworkPageAdapter;
import com.baidu.homework.livecommon.transition.TransitionHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.SecureViewPager;
import com.baidu.homework_livecommon.R;

import java.util.ArrayList;
import android.support.v4.view.ViewPager;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.common.utils.DownloadCallback;
import java.io.File;
import android.os.Message;

public class ImagesViewActivity extends LiveBaseActivity implements View.OnClickListener {

    SecureViewPager viewPager;
    ImageView saveButton;
    public View bgView;

    RelativeLayout loadingLayout;
    private String imagePath = null;
    /**
     * Non-null once onCreate passes its checks. It holds either the intent's list or a one-element
     * list wrapping imagePath.
     */
    ArrayList<String> imagePaths = null;
    /**
     * The intent's save flag. onPageSelected never re-enables the save button beyond this value.
     */
    public boolean saveEnabled = false;
    public String from = "";
    public boolean transitionEnabled = false;
    /**
     * The page to open at. It is reset to 0 when only a single path was given.
     */
    private int currentIndex;
    private TransitionHelper transitionHelper;
    /**
     * Loads shorter than this delay never show the loading layout.
     */
    private static final int delayMillis = 1500;
    /**
     * @param path 图片的path
     * @param from 标示在哪个页面打开大图的
     */
    public static Intent createIntent(Context context, String path, String from, boolean saveEnabled, boolean transitionEnabled) {
        Intent intent = new Intent(context, ImagesViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("save", saveEnabled);
        intent.putExtra("from", from);
        intent.putExtra("transition", transitionEnabled);
        return intent;
    }

    /**
     * 一次性返回一个图片列表的大图查看
     *
     * @param startIndex 大图滑动的位置
     */
    public static Intent createIntent(Context context, ArrayList<String> paths, int startIndex, String from, boolean saveEnabled, boolean transitionEnabled) {
        Intent intent = new Intent(context, ImagesViewActivity.class);
        intent.putStringArrayListExtra("pathlist", paths);
        intent.putExtra("from", from);
        intent.putExtra("index", startIndex);
        intent.putExtra("save", saveEnabled);
        intent.putExtra("transition", transitionEnabled);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayoutWithTitle(R.layout.live_common_images_view, true);

        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("path");
            imagePaths = intent.getStringArrayListExtra("pathlist");
            saveEnabled = intent.getBooleanExtra("save", false);
            currentIndex = intent.getIntExtra("index", 0);
            transitionEnabled = intent.getBooleanExtra("transition", false);
            from = intent.getStringExtra("from");
            // A missing from extra becomes empty, so from is never null in the stat events below.
            if (TextUtils.isEmpty(from)) {
                from = "";
            }
            // Closes when there is neither a path nor a non-empty list. An empty path "" with no
            // list still passes, becomes the list [""], and saveImage later rejects it.
            if (imagePath == null && (imagePaths == null || imagePaths.size() <= 0)) {
                finish();
                return;
            }

            // With a list and no single path, the start page's entry becomes imagePath. Index 2 of
            // a 3-item list picks the third path, while index 5 leaves imagePath empty or null.
            if (TextUtils.isEmpty(imagePath) && imagePaths != null && imagePaths.size() > 0 && imagePaths.size() > currentIndex) {
                imagePath = imagePaths.get(currentIndex);
            }

            // A path-only intent becomes a one-element list, so the pager and saveImage can index
            // imagePaths the same way in both cases.
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
                imagePaths.add(imagePath);
                //如果路径列表为空 索引则归零
                currentIndex = 0;
            }
        } else {
            finish();
            return;
        }
        StatManager.sendEventParams("IM_VIEW_IMAGE", "type", "0" , "from", from,  "imagePath", imagePath);
        saveButton = (ImageView) findViewById(R.id.iv_save_picture);
        saveButton.setOnClickListener(this);
        // When saving is off, the button is hidden, not just disabled.
        saveButton.setVisibility(saveEnabled ? View.VISIBLE : View.GONE);

        bgView = findViewById(R.id.im_view_image_bg);
        // Without a transition the background shows at once. With one, fadeInBackground fades it
        // in.
        if (!transitionEnabled) {
            bgView.setVisibility(View.VISIBLE);
        }

        loadingLayout = (RelativeLayout) findViewById(R.id.common_photo_rl_loading);
        viewPager = (SecureViewPager) findViewById(R.id.im_viewpager);
        // pagerAdapter must be set before the page listener fires, because onPageSelected reads
        // its views.
        pagerAdapter = new ImagePagerAdapter(ImagesViewActivity.this);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive, so neighbouring images stay
        // loaded.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        viewPager.setCurrentItem(currentIndex);
        // Built from the same intent, the pager and the saved state. onBackPressed uses it for the
        // exit, and finish checks it.
        transitionHelper = HomeworkPageAdapter.from(getIntent()).to(viewPager).start(savedInstanceState);

    }

    @Override
    public void finish() {
        super.finish();
        // The fixed exit animation plays only when no transition helper handles the exit.
        // overridePendingTransition has to follow super.finish() to take effect.
        if (!transitionEnabled || transitionHelper == null) {
            overridePendingTransition(0, R.anim.live_common_photo_activity_out);
        }
    }


    @Override
    public void onBackPressed() {
        if (transitionEnabled && transitionHelper != null) {
            // Hides the backdrop, then lets the helper run the exit instead of the default back
            // handling.
            bgView.setVisibility(View.INVISIBLE);
            transitionHelper.exit(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending loading messages so loadingHandler does not touch views after destroy.
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
        }
        if (pagerAdapter != null) {
            // Lets the adapter release the page views it holds.
            pagerAdapter.clearViews();
        }
    }

    /**
     * Set in onCreate, and read by ImagePageChangeListener and onDestroy.
     */
    ImagePagerAdapter pagerAdapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_save_picture) {
            StatManager.sendEventParams("LIVE_GROUP_SAVE_PICTURE_CLICKED", "type", "0" , "from", from);
            saveImage();
        }
    }

    public void fadeInBackground() {
        // Does nothing when transitions are off or the backdrop is already visible. The listener
        // makes it visible as soon as the fade starts, so a second call does not restart the fade.
        if (transitionEnabled && bgView.getVisibility() != View.VISIBLE) {
            Animation bgShow = AnimationUtils.loadAnimation(this, R.anim.live_common_view_image_bg_show);
            bgShow.setAnimationListener(new BackgroundFadeInListener(this));
            bgView.startAnimation(bgShow);
        }
    }

    /**
     * The file and URL of the latest save attempt. They are recorded when a download starts, not
     * when it succeeds, so saveImage relies on the file check to tell a finished save from an
     * unfinished one.
     */
    private String savedPath;
    private String savedUrl;

    public void saveImage() {
        // The index from viewPager.getCurrentItem() must lie within imagePaths.
        String url = imagePaths.get(viewPager.getCurrentItem());
        // An empty entry, such as one from a single empty path, stops here with a toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("图片地址无效，请稍后再试");
            return;
        }
        // If the last save was of this image and its file still exists, only a toast is shown
        // and no download starts.
        if (url.equals(savedUrl) && PhotoDownloader.fileExists(savedPath, 1)) {
            ToastUtil.show("已保存到系统相册");
        } else {
            // Each new download gets a fresh file name, and the URL is recorded before the result
            // is known.
            savedPath = PhotoDownloader.generateFileName();
            savedUrl = url;
            // Disabled while downloading. SaveImageCallback re-enables it on every outcome.
            saveButton.setEnabled(false);
            PhotoDownloader.downloadPhoto(ImagesViewActivity.this, url, savedPath, 1, new SaveImageCallback(this));
        }
    }

    /**
     * The what code of the delayed message that shows the loading layout.
     */
    static final int MSG_SHOW_LOADING = 10010;

    /**
     * Created with the activity, so it posts to the looper of the creating thread, which is the
     * main thread for an activity.
     */
    private Handler loadingHandler = new LoadingHandler(this);

    /**
     * true schedules the loading layout to appear after delayMillis; false cancels every pending
     * show and hides it at once. For example, calling setLoading(true) and then setLoading(false)
     * 800 ms later means the layout never appears.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            loadingHandler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, delayMillis);
        } else {
            loadingHandler.removeMessages(MSG_SHOW_LOADING);
            loadingLayout.setVisibility(View.GONE);
        }
    }



    /**
     * Page listener for viewPager. Only onPageSelected does any work.
     */
    static class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
        final ImagesViewActivity activity;

        ImagePageChangeListener(ImagesViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // Records the selected position as the pager's tag.
            activity.viewPager.setTag(position);
            ImagePreviewController ipc = null;
            try {
                // If this lookup throws, the error is logged and ipc stays null, so nothing below
                // changes.
                ipc = activity.pagerAdapter.views.get(position);
            } catch (Exception e) {
                LiveLogger.error(e.getMessage(), e);
            }
            if (ipc != null) {
                // A page that failed to load cannot be saved. Otherwise the button follows
                // saveEnabled.
                if (ipc.loadFailed) {
                    activity.saveButton.setEnabled(false);
                } else {
                    activity.saveButton.setEnabled(activity.saveEnabled);
                }
                // This only turns loading on. Selecting a page that is not loading does not cancel
                // a show still pending from the previous page.
                if (ipc.loading) {
                    activity.setLoading(true);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Listens to the backdrop fade that fadeInBackground starts.
     */
    static class BackgroundFadeInListener implements Animation.AnimationListener {
        final ImagesViewActivity activity;

        BackgroundFadeInListener(ImagesViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Visible from the first frame, so fadeInBackground does not start the fade again.
            activity.bgView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Re-enables the save button on every download outcome. The downloaded file itself is not used
     * here.
     */
    static class SaveImageCallback implements DownloadCallback {
        final ImagesViewActivity activity;

        SaveImageCallback(ImagesViewActivity activity) {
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

    /**
     * Shows the loading layout when the delayed MSG_SHOW_LOADING arrives and ignores other codes.
     * onDestroy removes any pending messages.
     */
    static class LoadingHandler extends Handler {
        final ImagesViewActivity activity;

        LoadingHandler(ImagesViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ImagesViewActivity.MSG_SHOW_LOADING:
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
