/*
 * Abstract base for speech-evaluation engines, built through static factories that pick a concrete
 * subclass. Subclasses implement the engine's operations: setup, control, audio input and status.
 * They report back through SpeechEvaluatorListener or SpeechListener. The base supplies a
 * main-thread Handler and a helper that picks a cache directory.
 */
package com.baidu.homework.livecommon.voice;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.voice.evaluate.EvaluateEngine;
import com.baidu.homework.livecommon.voice.evaluate.LegacyEvaluateEngine;
import com.baidu.homework.livecommon.voice.evaluate.SpeechEvaluateEngine;
import com.baidu.homework.livecommon.voice.evaluate.SpeechEvaluatorImpl;
import com.dradenor.lib.LibPreference;

import java.io.File;

/**
 * 语音评测引擎基类
 */
public abstract class SpeechEvaluator {
	
	/**
	 * Bound to the main looper, so runnables posted here run on the UI thread; each instance
	 * creates its own.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());

	public int state = 0;

	/**
	 * Static, so a single counter is shared by every engine instance.
	 */
	public static int activeCount = 0;

	protected static File getCacheDirectory(Context context) {
		File cacheDir = null;
		// One device model, compared in lower case, uses the app's internal cache with the
		// external cache as fallback; every other model uses DirectoryManager's CACHE directory.
		String mac = Build.MODEL;
		if ("huawei c8816".equals(mac.toLowerCase())) {
			cacheDir = context.getCacheDir();
			if (cacheDir == null || !cacheDir.exists()) {
				// getExternalCacheDir can return null, so callers may receive null.
				cacheDir = context.getExternalCacheDir();
			}
		} else {
			cacheDir = DirectoryManager.getDirectory(DirectoryType.CACHE);
		}
		return cacheDir;
	}

	/**
	 * A true VOICE preference picks LegacyEvaluateEngine; otherwise EvaluateEngine is used.
	 */
	public static SpeechEvaluator createEngine(Context context, SpeechEvaluatorListener listener) {
		// 根据配置选择评测引擎
		return PreferenceStore.getBoolean(LibPreference.VOICE) ? new LegacyEvaluateEngine(context, listener) : new EvaluateEngine(context, listener);
	}

	/**
	 * Only 0 selects LegacyEvaluateEngine; any other type yields SpeechEvaluateEngine.
	 */
	public static SpeechEvaluator createEngineByType(Context context,int type, SpeechEvaluatorListener listener) {
		return type == 0 ? new LegacyEvaluateEngine(context, listener) : new SpeechEvaluateEngine(context, listener);
	}

	/**
	 * The class-test evaluator: createEngineByType's engine reporting through a SpeechListener.
	 */
	public static SpeechEvaluator create(Context context, int type, SpeechListener listener) {
		return new SpeechEvaluatorImpl(context, type, listener);
	}

	public abstract void start();

	public abstract void startEvaluate(String score,int type);

	public abstract void evaluateWithOptions(String text,int type, int e_recoder, String cid);

	public abstract void evaluateSentence(String text, int evaluateType, String score, String phoneme_output, String voiceType, String vadState);

	public abstract void evaluateSentenceWithExtra(String content, int evaltype, String score, String phoneme_output,String voiceType, String vadState, String extra);

	protected abstract void init(Context context, SpeechEvaluatorListener listener);

	protected abstract void release();

	public abstract void cancel();
	
	public abstract void prepare();

	public abstract void pause();

	public abstract void resume();

	public abstract void destroy();

	public abstract void setRecordingEnabled(boolean enabled);

	public abstract void feedAudio(byte[] audio, int offset);

	public abstract int getStatus();

	public abstract String getRecordPath();

	public abstract void stop();

	public abstract int getState();

}
