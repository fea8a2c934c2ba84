package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 逐帧动画
 *
 *
 */
public class FrameAnimationDrawable extends Drawable implements Animatable,
		Runnable {
	/**
	 * Frames keep only encoded bytes. At most two frames are decoded bitmaps at once: the one on
	 * screen (currentBitmap) and the one decoded ahead of it (nextBitmap).
	 */
	List<AnimationFrame> frames;
	private boolean running;
	int frameIndex;
	boolean oneShot;
	AsyncTask loadTask;
	Bitmap currentBitmap;
	Rect bounds = new Rect();
	Paint paint;
	Context context;
	Bitmap nextBitmap;

	private FrameAnimationDrawable(Context context, List<AnimationFrame> frames,
			boolean oneShot) {
		this.frames = frames;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		this.context = context;
		this.oneShot = oneShot;
		// Frame 0 is decoded synchronously on the calling thread, so an empty frame list throws
		// here.
		this.currentBitmap = decodeBitmap(this.frames.get(0).data);
		nextBitmap = currentBitmap;
		this.frames.get(0).shown = true;
	}

	public static FrameAnimationDrawable create(Context context,
			int animationListResId) {
		Resources resources = context.getResources();
		// A drawable attribute arrives as "@" followed by a numeric resource id, so substring(1)
		// drops the first character before parsing.
		XmlResourceParser parser = resources.getXml(animationListResId);
		try {
		return parse(context, parser, new FrameResourceLoader() {

			@Override
			public byte[] loadResource(Context context, String sResid) {
				int resId = Integer.parseInt(sResid.substring(1));
				return readResource(context, resId);
			}
		});
		} finally {
			parser.close();
		}
	}

	private static FrameAnimationDrawable parse(Context context,
			XmlPullParser parser, FrameResourceLoader loader) {
		List<AnimationFrame> frames = new LinkedList<AnimationFrame>();
		// Stays true when the animation-list has no oneshot attribute. Any value other than
		// "true", ignoring case, gives false.
		boolean oneShot = true;
		try {
			int type = parser.getEventType();
			while (type != XmlResourceParser.END_DOCUMENT) {
				if (type == XmlResourceParser.START_TAG) {
					if (parser.getName().equals("item")) {
						AnimationFrame frame = new AnimationFrame();
						for (int i = 0; i < parser.getAttributeCount(); ++i) {
							if (parser.getAttributeName(i).equals("drawable")) {
								frame.data = loader.loadResource(context,parser.getAttributeValue(i));
							} else if (parser.getAttributeName(i).equals("duration")) {
								try {
									// A non-numeric duration falls back to 1000 ms. A missing
									// duration attribute leaves the frame at 0 ms.
									frame.duration = Integer.parseInt(parser.getAttributeValue(i));
								} catch (Exception e) {
									frame.duration=1000;
								}
							}
						}
						frames.add(frame);
					} else if (parser.getName().equals("animation-list")) {
						for (int i = 0; i < parser.getAttributeCount(); ++i) {
							if (parser.getAttributeName(i).equals("oneshot")) {
								try {
									oneShot = Boolean.parseBoolean(parser.getAttributeValue(i));	
								} catch (Exception e) {
									oneShot = true;
								}
								
							}
						}
					}
				}
				type = parser.next();
			}
		} catch (IOException e) {
			// Parse and IO errors return null instead of throwing, so callers of create must check
			// for null.
			return null;
		} catch (XmlPullParserException e) {
			return null;
		}
		return new FrameAnimationDrawable(context, frames, oneShot);
	}

	/**
	 * Becoming visible restarts a looping animation from frame 0. Becoming hidden only removes the
	 * pending tick and leaves running set.
	 */
	public boolean setVisible(boolean visible, boolean restart) {
		if (isVisible() != visible) {
			if (visible) {
				if (running && !oneShot)
					start();
				else if (running && (!frames.get(frameIndex).shown || nextBitmap != null)) {
					this.unscheduleSelf(this);
					scheduleSelf(this, SystemClock.uptimeMillis() + frames.get(frameIndex).duration);
				}
			} else {
				if (running)
					this.unscheduleSelf(this);
			}
		}
		return super.setVisible(visible, restart);
	}

	public void start() {
		stop();
		running = true;
		// Frame 0 is already decoded below, so index 1 is the frame loadNextFrame decodes in the
		// background while frame 0 shows for its duration.
		frameIndex = frames.size() > 1 ? 1 : 0;
		currentBitmap = decodeBitmap(frames.get(0).data);
		nextBitmap = currentBitmap;
		frames.get(0).shown = true;
		invalidateSelf();
		loadNextFrame();
		long last = SystemClock.uptimeMillis();
		scheduleSelf(this, last + frames.get(0).duration);
	}

	public void stop() {
		running = false;
		this.unscheduleSelf(this);
		invalidateSelf();
		if (loadTask != null)
			loadTask.cancel(true);
	}

	@Override
	public int getIntrinsicHeight() {
		return currentBitmap != null ? currentBitmap.getHeight() : super.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return currentBitmap != null ? currentBitmap.getWidth() : super.getIntrinsicWidth();
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The shown flag is a handshake between the timer tick and the background decode. Whichever
	 * arrives first only sets the flag. The second one advances, so a frame changes only after
	 * both its delay has passed and its bitmap exists.
	 */
	@Override
	public void run() {
		if (frames.get(frameIndex).shown) {
			currentBitmap = nextBitmap;
			long last;
			// In one-shot mode nothing is rescheduled after the last frame, so it stays on screen
			// and running remains true.
			if (frameIndex == frames.size() - 1) {
				if (!oneShot) { 
					last = SystemClock.uptimeMillis();
					scheduleSelf(this, last + frames.get(frameIndex).duration);
					// Looping wraps to frame 0, which is decoded again in the background like any
					// other frame.
					frameIndex = 0;
					loadNextFrame();
				}
			} else {
				last = SystemClock.uptimeMillis();
				scheduleSelf(this, last + frames.get(frameIndex).duration);
				frameIndex++;
				loadNextFrame();
			}
			invalidateSelf();
		} else {
			frames.get(frameIndex).shown = true;
		}
	}

	/**
	 * Clears shown to restart the handshake, and cancels the previous decode so a stale bitmap
	 * cannot be delivered.
	 */
	private void loadNextFrame() {
		nextBitmap = null;
		frames.get(frameIndex).shown = false;
		if (loadTask != null)
			loadTask.cancel(true);
		loadTask = new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				if (!isCancelled()) {
					// Reads frameIndex when the pool thread runs, not when the task is created.
					return decodeBitmap(frames.get(frameIndex).data);
				}
				return null;
			}

			// Runs on the main thread. AsyncTask does not call it for a cancelled task.
			protected void onPostExecute(Bitmap p) {
				onFrameDecoded(p);
			};
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void draw(Canvas canvas) {
		if (currentBitmap != null) {
			// The source rect is the whole bitmap, which is scaled to the drawable's bounds.
			bounds.set(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
			canvas.drawBitmap(currentBitmap, bounds, getBounds(), paint);
		}
	}

	protected void onFrameDecoded(Bitmap p) {
		nextBitmap = p;
		if (frames.get(frameIndex).shown) {
			run();
		} else {
			frames.get(frameIndex).shown = true;
		}
	}

	/**
	 * Returns null if the resource cannot be opened or read. The stream is always closed.
	 */
	static byte[] readResource(Context context, int resId) {
		byte[] buff = null;
		InputStream is = null;
		try {
			is = context.getResources().openRawResource(resId);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] read = new byte[256];
			int readed = 0;
			while ((readed = is.read(read)) != -1) {
				bos.write(read, 0, readed);
			}
			buff = bos.toByteArray();
		} catch (Exception e) {
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buff;
	}

	/**
	 * buff must not be null, since only OutOfMemoryError is caught. Data that cannot be decoded,
	 * or out of memory, yields null.
	 */
	static Bitmap decodeBitmap(byte[] buff) {
		Bitmap resultBitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Config.ARGB_8888;
			options.inJustDecodeBounds = false;
			resultBitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
            resultBitmap = null;
		}
		return resultBitmap;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// Frames may carry alpha and the paint alpha can be changed, so the drawable is reported
		// as translucent.
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * Sums every frame's duration in ms whatever oneShot is, e.g. frames of 100, 200 and 300 give
	 * 600.
	 */
	public int getTotalDuration() {
		int duration=0;
		if (frames!=null) {
			for (AnimationFrame frame:frames) {
				duration+=frame.duration;
			}
		}
		return duration;
	}
}
