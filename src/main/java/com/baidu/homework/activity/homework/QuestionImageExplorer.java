/*
 * Shows one question image full screen on black, with a rotate button when the intent marks it
 * editable. onCreate reads the image url from the intent and finishes when it is absent. Otherwise
 * it records network urls in imageInfo, shows a waiting dialog and starts a BitmapLoadTask, kept
 * in currentTask. showBitmap and showError close the dialog and clear currentTask, and onDestroy
 * cancels a task that is still pending. Rotation turns the view by quarter turns and leaves the
 * bitmap untouched. ImageFileLoader caches downloaded images in the app cache folder.
 */
package com.baidu.homework.activity.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.ui.dialog.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 题目图片查看: 加载本地或网络图片, 可编辑时能旋转. 加载和旋转在 BitmapLoadTask / BitmapRotateTask 中进行.
 */
public class QuestionImageExplorer extends BaseActivity implements View.OnClickListener {

    static final String INPUT_IMAGE_URL = "INPUT_IMAGE_URL";
    static final String INPUT_QUESTION_ID = "INPUT_QUESTION_ID";
    static final String INPUT_EDITABLE = "INPUT_EDITABLE";
    static final String INPUT_ANSWER_ID = "INPUT_ANSWER_ID";
    static final String INPUT_USER_ID = "INPUT_USER_ID";
    static final String INPUT_TIME = "INPUT_TIME";
    static final String INPUT_CONTENT = "INPUT_CONTENT";
    static final String INPUT_EXTRA = "INPUT_EXTRA";
    static final String INPUT_INDEX = "INPUT_INDEX";
    static final String INPUT_SOURCE = "INPUT_SOURCE";

    Bitmap bitmap;
    ExplorerImageView imageView;
    int rotateCount;
    AsyncTask currentTask;
    DialogHelper dialogUtil = new DialogHelper();
    /** A network image's url; null for a local file. */
    String imageInfo;
    ImageFileLoader imageLoader = new ImageFileLoader();
    int maxWidth;
    int maxHeight;

    public static Intent createShowIntent(Activity activity, String imageUrl, String questionId, boolean editable, String answerId,
                                          String userId, long time, String content, String extra, int index, int source) {
        // Of these extras, onCreate reads only the image url and the editable flag.
        Intent intent = new Intent(activity, QuestionImageExplorer.class);
        intent.putExtra(INPUT_IMAGE_URL, imageUrl);
        intent.putExtra(INPUT_QUESTION_ID, questionId);
        intent.putExtra(INPUT_EDITABLE, editable);
        intent.putExtra(INPUT_ANSWER_ID, answerId);
        intent.putExtra(INPUT_USER_ID, userId);
        intent.putExtra(INPUT_TIME, time);
        intent.putExtra(INPUT_CONTENT, content);
        intent.putExtra(INPUT_EXTRA, extra);
        intent.putExtra(INPUT_INDEX, index);
        intent.putExtra(INPUT_SOURCE, source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ExplorerImageView(this);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getIntent().getBooleanExtra(INPUT_EDITABLE, false)) {
            Button rotate = new Button(this);
            rotate.setText("旋转");
            rotate.setOnClickListener(this);
            root.addView(rotate, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        maxWidth = metrics.widthPixels;
        maxHeight = metrics.heightPixels;
        String url = getIntent().getStringExtra(INPUT_IMAGE_URL);
        if (url == null) {
            // With no url the page closes without starting a task, so currentTask stays null for
            // onDestroy.
            finish();
            return;
        }
        // The prefix test also matches https urls; any other value leaves imageInfo null.
        imageInfo = url.startsWith("http") ? url : null;
        dialogUtil.showWaitingDialog(this, null, "加载中…", true, false, null);
        BitmapLoadTask task = new BitmapLoadTask(this);
        currentTask = task;
        task.execute(url);
    }

    @Override
    public void onClick(View v) {
        // rotateCount cycles from 0 to 3, so the fourth click returns the view to 0 degrees.
        rotateCount = (rotateCount + 1) % 4;
        imageView.rotateTo(rotateCount * 90);
    }

    void showBitmap(Bitmap bitmap) {
        // This touches views directly, so callers must be on the main thread, unlike showError,
        // which posts itself there.
        dialogUtil.dismissWaitingDialog();
        currentTask = null;
        imageView.setImageBitmap(bitmap);
    }

    /**
     * May be called from the loading thread; the message shows on the main thread.
     */
    void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogUtil.dismissWaitingDialog();
                currentTask = null;
                DialogHelper.showToast(message);
            }
        });
    }

    /**
     * Returns a filtered copy of the whole source transformed by matrix, e.g. a rotation; the int
     * argument is not read.
     */
    Bitmap transformBitmap(Bitmap source, Matrix matrix, int unused) {
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onDestroy() {
        if (currentTask != null) {
            // cancel(true) may interrupt the task's thread if it is still running.
            currentTask.cancel(true);
        }
        super.onDestroy();
    }

    /** The image view; rotation turns the view, the bitmap stays as loaded. */
    static class ExplorerImageView extends ImageView {
        ExplorerImageView(Context context) {
            super(context);
            // FIT_CENTER scales the whole image to fit inside the view while keeping its aspect
            // ratio.
            setScaleType(ScaleType.FIT_CENTER);
        }

        void reset() {
            // Sets the rotation back to 0 without changing rotateCount in the activity.
            setRotation(0);
        }

        void rotateTo(int degrees) {
            setRotation(degrees);
        }
    }

    /** Downloads a network image once into the cache folder. */
    class ImageFileLoader {
        /**
         * This does network I/O and file writes, so it must run off the main thread, where Android
         * rejects network access.
         */
        File getImageFile(String url) throws IOException {
            // The name comes from the url's hashCode in hex, so one url always maps to the same
            // cache file; e.g. a hash of -1 gives question_image_ffffffff.
            File file = new File(getCacheDir(), "question_image_" + Integer.toHexString(url.hashCode()));
            // A non-empty cached file is returned without any network request.
            if (file.exists() && file.length() > 0) {
                return file;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = null;
            OutputStream out = null;
            boolean complete = false;
            try {
                in = connection.getInputStream();
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                complete = true;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    // The inner finally disconnects even when a close throws.
                    connection.disconnect();
                    // A failed download deletes the partial file, so the length check above cannot
                    // return it later.
                    if (!complete) {
                        file.delete();
                    }
                }
            }
            return file;
        }
    }
}
