/*
 * Holds the view, bitmap and load state for one preview page, starts loading its image, and turns
 * touches into closing the screen or a save prompt. Construction finds the TouchImageView, gives
 * it a display area and decides which task loadImage will start. DecodeBitmapTask and
 * LoadOriginalTask write bitmap, loading, loadFailed and localPath back into this object. After
 * release the activity reference is null, so the tasks' UI steps return early.
 */
package com.baidu.homework.livecommon.photo;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ListPopup;
import com.baidu.homework.livecommon.util.PopupItemListener;
import com.baidu.homework.livecommon.widget.MotionEventListener;
import com.baidu.homework.livecommon.widget.TouchImageView;
import com.baidu.homework_livecommon.R;

import java.util.ArrayList;

/** 每个预览页绑定在ImagePreviewController上的View和数据
 */
public class ImagePreviewController implements MotionEventListener {
    private View rootView;
    ImagesViewActivity activity;

    public TouchImageView imageView;
    public boolean loading;
    public boolean loadFailed;

    Bitmap bitmap;
    String localPath;  // 原图最终会缓存到本地路径
    /**
     * Set to what PhotoUtils.isHttpUrl reports for imageUrl, and loadImage branches on it.
     */
    private boolean isLocalFile = false;
    String imageUrl = null;
    ListPopup actionSheet = new ListPopup();

    public ImagePreviewController(ImagesViewActivity activity, View rootView, String imageUrl) {
        this.rootView = rootView;
        this.activity = activity;
        this.imageUrl = imageUrl;
        initView();
    }

    private void initView() {
        imageView = (TouchImageView) rootView.findViewById(R.id.im_imageview);
        imageView.setTouchEventEnabled(true);
        imageView.setMotionEventListener(this);
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = DisplayUtils.getScreenWidth();
        // The display area spans the full screen width and the screen height minus 60dp.
        rect.bottom = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(60.0F);
        imageView.setDisplayRect(rect);
        isLocalFile = PhotoUtils.isHttpUrl(imageUrl);
    }

    /**
     * Recycles the bitmap and drops the view and activity references. Afterwards, down touches are
     * ignored and the load tasks stop at their activity checks.
     */
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        imageView = null;
        rootView = null;
        activity = null;
    }

    /**
     * A true flag goes through LoadOriginalTask, which finds a cached copy or downloads one before
     * decoding. Otherwise imageUrl is decoded directly as a file path.
     */
    public void loadImage() {
        if (isLocalFile) {
            new LoadOriginalTask(this).execute(imageUrl);
        } else {
            new DecodeBitmapTask(this).execute(imageUrl);
        }
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
        // A down touch closes the screen and an up touch opens the save sheet. All other actions
        // are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case MotionEvent.ACTION_UP:
                showSaveDialog();
                break;
        }
    }

    private void showSaveDialog() {
        ArrayList<String> items = new ArrayList<String>();
        items.add("保存");
        items.add("取消");
        actionSheet.show(activity, items, new PopupItemListener() {
            @Override
            public void onItemSelected(int position) {
                // Indices follow the order the items were added, so 0 is save: it logs a stat
                // event and asks the activity to save. Any other index dismisses the sheet.
                if (position == 0) {
                    StatManager.sendEventTag("LIVE_GROUP_SAVE_PICTURE_CLICKED", "type", "1");
                    activity.saveImage();
                } else {
                    actionSheet.dismissDialog();
                }
            }
        });
    }
}
