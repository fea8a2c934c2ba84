/*
 * Rotates the explorer's bitmap by a number of quarter turns in the background, then shows it on
 * the UI thread. No constructor sets the explorer field, so it must be assigned before execute,
 * since both steps dereference it. The rotated bitmap replaces explorer.bitmap, and cancellation
 * dismisses the waiting dialog and clears currentTask.
 */
package com.baidu.homework.activity.homework;

import android.graphics.Matrix;
import android.os.AsyncTask;

import com.baidu.homework.R;

/**
 * 旋转图片
 */
class BitmapRotateTask extends AsyncTask<Integer, Void, Void> {

    QuestionImageExplorer explorer;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Integer... integers) {
        return rotateBitmap(integers);
    }

    protected Void rotateBitmap(Integer... rotation) {
        // Only the first argument is read; e.g. 1 gives a 90-degree matrix, 2 gives 180.
        int rotateCount = rotation[0];

        Matrix matrix = new Matrix();
        matrix.setRotate(rotateCount * 90);
        if (explorer.bitmap == null) {
            explorer.showError(explorer.getString(R.string.homework_help_failed_edit));
        } else {
            try {
                explorer.bitmap = explorer.transformBitmap(explorer.bitmap, matrix, 8);
            } catch (Exception e) {
                explorer.showError(explorer.getString(R.string.homework_help_failed_edit));
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showRotatedBitmap(result);
    }

    protected void showRotatedBitmap(Void result) {
        super.onPostExecute(result);
        // A failed transform leaves the previous bitmap assigned, so this check trips only when
        // there was none or it was recycled.
        if (explorer.bitmap == null || explorer.bitmap.isRecycled()) {
            explorer.showError(explorer.getString(R.string.homework_help_failed_bitmap));
            return;
        }

        try {
            explorer.showBitmap(explorer.bitmap);
        } catch (Exception e) {
            explorer.showError(explorer.getString(R.string.homework_help_failed_bitmap));
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        explorer.dialogUtil.dismissWaitingDialog();
        explorer.currentTask = null;
    }
}
