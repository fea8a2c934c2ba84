/*
 * A full-screen activity that shows an image file in CropImageView behind a square crop box
 * centered on the screen. onCreate reads the path and target width from the intent, places the
 * crop box, runs post-processing on the file and starts a decode task. showCropView and
 * showErrorAndFinish are the two outcomes of that task. The finish button only saves once
 * cropReady has been set after the view's layout. calculateSampleSize and await are decode helpers
 * that downsample.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.baidu.homework.R;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.photo.core.PhotoPostProcessor;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.ImageUtils;
import com.baidu.homework.common.utils.PreferenceStore;

/**
 * <p/>
 * 裁剪activity
 * 
 */

public class SimpleImageCropActivity extends Activity {
	CropImageView cropView;
	byte[] imageData;
	Bitmap bitmap;
	View loadingView;
	Rect cropRect;
	RectF cropBounds;
	/**
	 * Set only by the runnable passed to runAfterLayout, and guards the finish button.
	 */
	boolean cropReady = false;
	String inputFilePath;
	int inputImageWidth;
	
	private final int retryLimit = 8;
	private DialogHelper loadingDialog = new DialogHelper();

	/**
	 * The extra keys must match the ones read back in onCreate.
	 */
	public static Intent createCropIntent(Activity activity, String inputFilePath, int inputImageWidth) {
		Intent intent = new Intent(activity, SimpleImageCropActivity.class);
		intent.putExtra("INPUT_FILE_PATH", inputFilePath);
		intent.putExtra("INPUT_GET_IMAGE_WIDTH", inputImageWidth);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cropReady = false;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.common_image_activity_crop);

		cropView = (CropImageView) findViewById(R.id.crop_view);
		loadingView = findViewById(R.id.common_loading);
		loadingView.setVisibility(View.VISIBLE);
		findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before the image has been laid out are ignored.
				if (cropReady) {
					loadingView.setVisibility(View.VISIBLE);
					new SaveCroppedTask(SimpleImageCropActivity.this).execute();
				}
			}
		});
		findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		Intent intent = getIntent();
		if (intent != null) {
			inputFilePath = intent.getStringExtra("INPUT_FILE_PATH");
			// Falls back to the stored photo width when the extra is missing.
			inputImageWidth = intent.getIntExtra("INPUT_GET_IMAGE_WIDTH", 
					PreferenceStore.getInt(CommonPreference.PHOTO_WIDTH));
		}
		
		Point point = DisplayUtils.getScreenSize(this);
		float screenViewHeight = point.y;
		float screenViewWidth = point.x;
		
		// half of the crop box side
		int halfCropWidth = ScreenUtils.dpToPx(120.0F);
		
		// A 240dp square centered in screen coordinates, which match the view's in this
		// full-screen window. Example: 1080x1920 at 3 px per dp gives 180, 600, 900, 1320.
		cropRect = new Rect(
				(int) (screenViewWidth / 2f - halfCropWidth),
				(int) (screenViewHeight / 2f - halfCropWidth),
				(int) (screenViewWidth / 2f + halfCropWidth),
				(int) (screenViewHeight / 2f + halfCropWidth));
		
		cropView.setCropRect(cropRect);
		// A post-processing failure is only logged, and decoding goes ahead.
		try
		{
			PhotoPostProcessor.process(this, inputFilePath);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		Point size = DisplayUtils.getScreenSize(this);
		// The screen pixel count is handed to the decode task as a string.
		int maxPixels = size.x * size.y;
		new DecodeImageTask(this).execute(inputFilePath, String.valueOf(maxPixels));
	}

	/**
	 * show image crop view and hide loading view.
	 */
	final void showCropView() {
		if (!isFinishing()) {
			loadingView.setVisibility(View.GONE);
			// The bitmap must be set before runAfterLayout, which reads the drawable's size.
			cropView.setImageBitmap(bitmap);
			cropView.runAfterLayout(new Runnable() {
				public void run() {
					cropReady = true;
				}
			});			
		}
	}

	final void showErrorAndFinish() {
		if (!isFinishing()) {
			DialogHelper dialogHelper = new DialogHelper();
			dialogHelper.showToast(SimpleImageCropActivity.this, "", false);
			finish();
		}
	}

	/**
	 * calc the sample size
	 * @param filePath
	 * @return the sample size
	 */
	final int calculateSampleSize(String filePath) {
		int maxPixels = 1000000;
		int sampleSize = 1;
		Point imagePoint = ImageUtils.getImageSize(filePath);
		
		// Halves both sides until at most 1,000,000 pixels remain. Example: 4000x3000 becomes
		// 2000x1500, then 1000x750, so the result is 4.
		while (imagePoint.x * imagePoint.y > maxPixels) {
			sampleSize *= 2;

			imagePoint.x /= 2;
			imagePoint.y /= 2;
		}
		
		return sampleSize;
	}

	/**
	 * decode region with retry.
	 */
	@TargetApi(10)
	final Bitmap await(Bitmap bitmap, BitmapRegionDecoder decoder, Rect actualRect, BitmapFactory.Options options, int retryLimit) throws Exception {
		// BitmapRegionDecoder needs API 10, so null is returned below it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
			return null;
		}
		while (retryLimit > 0) {
			try {
				// Each out-of-memory error doubles inSampleSize and recurses with one retry fewer.
				// With 8 retries and sample 1 it tries 1 through 128, then throws a plain
				// Exception once the count reaches 0.
				bitmap = decoder.decodeRegion(actualRect, options);
				return bitmap;
			} catch (OutOfMemoryError oom) {
				options.inSampleSize *= 2;
				--retryLimit;
				return await(bitmap, decoder, actualRect, options, retryLimit);
			}
		}

		throw new Exception();
	}
}
