/*
 * Shows one read-after word card (picture, English word, Chinese text), plays its sample recording
 * and runs a record-and-evaluate cycle for it. Taps on the test button drive a small state machine
 * in state: from idle it checks permission and starts evaluation, and from recording it pauses the
 * engine and waits up to 20 seconds for a result. Engine callbacks arrive through
 * ReadAfterEngineListener, and results are handed to a ListenReadController, which reports back
 * through showError and onPassed; both return the state to idle. Every state change is mirrored to
 * the host ReadAfterActivity, whose shared audioPlayer and volume display the fragment also
 * drives.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.live.lesson.detail.afterclass.contract.ReadAfterView;
import com.baidu.homework.activity.live.lesson.detail.afterclass.presenter.ListenReadController;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList$ListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.voice.RecorderManager;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;
import com.baidu.homework.livecommon.voice.VoicePlayer;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;
import com.homework.lib_lessondetail.R;

import org.json.JSONException;

public class ReadAfterExerciseFragment extends TitleFragment implements View.OnClickListener, ReadAfterView {

    /**
     * Also used as the log tag by ReadAfterEngineListener.
     */
    public static String TAG = "ReadAfterExercise";

    public static String INPUT_DATA_ITEM_KEY = "INPUT_DATA_ITEM";

    /**
     * Set from the arguments in readArguments; bindContent, sample playback and evaluation all
     * read its fields without a null check.
     */
    ExerciseGetRecordExerciseList$ListItem listItem;
    AnimationDrawable hornAnimation;
    TextView engTextView;
    TextView chnTextView;
    private int lessonId;
    private int purpose;

    /**
     * Cached host activity, set in onAttach and refilled on demand by getReadAfterActivity.
     */
    private ReadAfterActivity activity;

    private ImageView playButton;
    private RecyclingImageView engPic;

    private SpeechEvaluator voiceEngine;
    private SpeechEvaluatorListener engineListener;
    private ListenReadController exerciseController;
    /**
     * Null until onCreateContent runs, which setUserVisibleHint uses to tell that the views are
     * not built yet.
     */
    Handler handler;

    // 0: 空闲, 1: 录音评测中, 2: 等待评测结果
    private int state = 0;

    /**
     * elapsedRealtime of the last sample-play request, used for the 500 ms debounce.
     */
    private long lastClickTime = 0;
    private boolean hornPlaying = false;

    /**
     * Set when the page becomes visible before the handler exists; onResume then schedules the
     * sample, and the flag is cleared once that runs.
     */
    boolean resumePending = false;

    /**
     * Wall-clock time of the last accepted test-button tap, used for the one-second debounce.
     */
    private long lastVoiceTestTime = 0L;

    /**
     * Packs the item, lesson id and purpose into the arguments under the keys that readArguments
     * reads back.
     */
    public static ReadAfterExerciseFragment newInstance(ExerciseGetRecordExerciseList$ListItem item, int lid, int purpose) {
        ReadAfterExerciseFragment fragment = new ReadAfterExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INPUT_DATA_ITEM_KEY, item);
        bundle.putInt("lesson_id", lid);
        bundle.putInt("INPUT_PURPOSE", purpose);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the fragment can only be attached to a ReadAfterActivity; any other host
        // throws ClassCastException.
        this.activity = (ReadAfterActivity) activity;
    }

    @Override
    public ReadAfterActivity getReadAfterActivity() {
        // Falls back to getActivity when onAttach has not stored the host yet; returns null if the
        // fragment is not attached.
        if (activity == null) {
            activity = (ReadAfterActivity) getActivity();
        }
        return activity;
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setHasOptionsMenu(false);
        // Arguments and views must be ready before bindContent runs, and the listener must exist
        // before the engine is created with it.
        readArguments();
        findViews();
        setListeners();
        engineListener = new ReadAfterEngineListener(this);
        // A failed engine creation is only logged; startRecognition tries again with the
        // application context.
        try {
            voiceEngine = SpeechEvaluator.createEngine(activity, engineListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created on the thread running onCreateContent, so the posted timeouts and delayed
        // playback run on that thread.
        handler = new Handler();
        bindContent();
    }

    private void bindContent() {
        engPic.bind(StringUtils.getPicUrl(listItem.pic), 0, 0);
        //单词越长字号越小
        if (listItem.word.length() >= 14) {
            engTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        } else if (listItem.word.length() >= 13) {
            engTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        } else if (listItem.word.length() >= 12) {
            engTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
        } else {
            engTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        }
        engTextView.setText(listItem.word);
        chnTextView.setText(listItem.desc);
        // Resets the activity's volume display for the new card.
        getReadAfterActivity().updateVolume(0);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            listItem = (ExerciseGetRecordExerciseList$ListItem) bundle.getSerializable(INPUT_DATA_ITEM_KEY);
            lessonId = bundle.getInt("lesson_id");
            purpose = bundle.getInt("INPUT_PURPOSE");
        }
    }

    private void setListeners() {
        playButton.setOnClickListener(this);
        findView(R.id.btn_live_base_voice_test).setOnClickListener(this);
    }

    private void findViews() {
        playButton = (ImageView) findView(R.id.btn_live_base_read_after_exercise_radio_play);
        engTextView = (TextView) findView(R.id.tv_readafter_exercise_eng);
        chnTextView = (TextView) findView(R.id.tv_readafter_exercise_chn);
        engPic = (RecyclingImageView) findView(R.id.rim_eng_pic);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.live_base_lesson_detail_readafter_item_fragment;
    }

    public View findView(int id) {
        // Returns null before the content layout exists.
        return contentLayout == null ? null : contentLayout.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVoiceEngine();
    }

    private void releaseVoiceEngine() {
        if (voiceEngine != null) {
            if (voiceEngine.state == 2) {
                voiceEngine.cancel();
            }
            if (voiceEngine.getState() == 1) {
                voiceEngine.resume();
            }
            voiceEngine.prepare();
        }
        if (handler != null) {
            // Drops every pending runnable on this handler, including the 20-second timeout and
            // any delayed sample playback, so none of them fires after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * When RecorderManager says recording is not possible, the activity is told through
     * onRecordUnavailable and the state stays unchanged.
     */
    public void startRecordingIfAllowed() {
        RecorderManager recorderManager = RecorderManager.getInstance();
        if (!recorderManager.canRecord(LiveCommon.getApplication())) {
            if (getReadAfterActivity() != null) {
                getReadAfterActivity().onRecordUnavailable();
            }
        } else {
            startRecognition();
        }
    }

    public void toggleRecording() {
        long now = System.currentTimeMillis();
        // Unlike lastClickTime, this time is stored only when a tap is accepted: taps at 0, 900
        // and 1100 ms run the first and the third.
        if (now - lastVoiceTestTime < 1000) {
            // 一秒内的重复点击忽略
            LiveLogger.log("now time ==" + now + "== lastTime == " + lastVoiceTestTime);
        } else {
            lastVoiceTestTime = now;
            // Only states 0 and 1 react; a tap while waiting for a result (state 2) does nothing
            // beyond passing the debounce.
            if (state == 0) {
                // Stops any sample playing through the activity's shared player before recording
                // starts.
                stopOtherAudio();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(LiveCommon.getApplication(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, only the request is made; recording does not
                        // start from this tap.
                        ActivityCompat.requestPermissions(getReadAfterActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 73984 & 0xffff); // FragmentActivity takes 16-bit request codes
                    } else {
                        startRecordingIfAllowed();
                    }
                } else {
                    startRecordingIfAllowed();
                }
            } else if (state == 1) {
                state = 2;
                LiveLogger.log("ssound is goning to stop ReadAfter click");
                voiceEngine.pause();
                notifyActivityState(2);
                // 20秒内没有评测结果则按失败处理
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showError(0);
                        handler.removeCallbacksAndMessages(null);
                    }
                }, 20000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_live_base_voice_test) {
            toggleRecording();
        } else if (id == R.id.btn_live_base_read_after_exercise_radio_play) {
            // Logs a listen-click event tagged with the lesson id before playing.
            StatManager.sendEventTag("LIVE_PREVIEW_LISTEN_CLICKED","lesson_id",""+lessonId);
            playListenSample();
        }
    }

    public void playListenSample() {
        // Requests within 500 ms of the previous one are ignored, and lastClickTime is updated
        // even then, so taps 400 ms apart at 0, 400 and 800 ms play only the first.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            // No sample playback while recording.
            if (state == 1) {
                return;
            }
            // setPlayListener starts the sample; this listener only keeps the horn animation in
            // step with playback.
            setPlayListener(new VoicePlayChangedListener() {
                @Override
                public void onComplete() {
                    Log.e(TAG, "onSucceed");
                    setHornAnimating(false);
                }

                @Override
                public void onStatusChanged(int i) {
                }

                @Override
                public void onPlayError(ErrorType errorType) {
                    Log.e(TAG, "onError : " + errorType);
                    setHornAnimating(false);
                }

                @Override
                public void onPrepared() {
                    Log.e(TAG, "onPrepared");
                    setHornAnimating(true);
                }

                @Override
                public void onFocusLost() {
                    Log.e(TAG, "onStop");
                    setHornAnimating(false);
                }
            });
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    private void stopOtherAudio() {
        // Stops only the shared activity player and resets the horn.
        if (getReadAfterActivity() != null && getReadAfterActivity().audioPlayer.isPlaying()) {
            getReadAfterActivity().audioPlayer.stop();
            setHornAnimating(false);
        }
    }

    /**
     * hornPlaying lets the stop branch run even if the drawable no longer reports running, and
     * stopping returns the animation to its first frame.
     */
    private void setHornAnimating(boolean play) {
        if (play) {
            playButton.setBackgroundResource(R.drawable.live_base_readafter_exercise_horn_anim);
            hornAnimation = (AnimationDrawable) playButton.getBackground();
            if (hornAnimation != null && !hornAnimation.isRunning()) {
                hornAnimation.start();
                hornPlaying = true;
            }
        } else {
            if (hornAnimation != null && (hornAnimation.isRunning() || hornPlaying)) {
                hornAnimation.stop();
                hornPlaying = false;
                hornAnimation.selectDrawable(0);
            }
        }
    }

    private void setHornIcon(boolean enable) {
        // startRecognition passes false to show the disabled horn during evaluation, and the
        // engine callbacks pass true to restore it.
        playButton.setBackgroundResource(enable ? R.drawable.live_base_readafter_exsecise_horn_1 : R.drawable.live_base_readafter_exsecise_horn_unable);
    }

    @Override
    public void setPlayListener(VoicePlayChangedListener listener) {
        // Starts playback of the item's orgRecord with the given listener, but only when the
        // shared player is idle, so a request made during playback is dropped.
        if (getReadAfterActivity() != null && !getReadAfterActivity().audioPlayer.isPlaying()) {
            VoicePlayer.playVoice(getReadAfterActivity(), getReadAfterActivity().audioPlayer, StringUtils.getRecordUrl(listItem.orgRecord), listItem.orgRecord, listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a play request that arrived through setUserVisibleHint before the handler
        // existed.
        if (resumePending) {
            postPlayListen();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onCreateContent the handler is null, so the request is deferred to onResume.
            if (handler != null) {
                postPlayListen();
            } else {
                resumePending = true;
            }
        }
    }

    private void postPlayListen() {
        if (handler != null) {
            // resumePending is cleared only when this runnable runs, so clearing the handler
            // before then leaves it set.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playListenSample();
                    resumePending = false;
                }
            }, 100);
        }
    }

    public void startRecognition() {
        try {
            // Recreates the engine with the application context if creation in onCreateContent
            // failed.
            if (voiceEngine == null) {
                voiceEngine = SpeechEvaluator.createEngine(LiveCommon.getApplication(), engineListener);
            }
            // A new controller is built for every attempt, and it is the one that onEngineResult
            // and onPassed later use.
            exerciseController = new ListenReadController(getReadAfterActivity(), voiceEngine, this, lessonId, listItem, purpose);
            // The state and activity switch to recording before evaluation of the word starts.
            state = 1;
            notifyActivityState(1);
            voiceEngine.startEvaluate(listItem.word, listItem.wordType);
            setHornIcon(false);
        } catch (Exception e) {
            e.printStackTrace();
            LiveLogger.log("Engine_INIT_ERROR:" + e.toString());
            ToastUtil.show("");
        }
    }

    final void onRecordStart() {
    }

    void onEngineResult(int errorCode, String serverId) {
        // The listener passes the result's overall value as errorCode. The pending timeout is
        // removed before the controller takes the result, and exerciseController must already be
        // set by startRecognition.
        Log.e(TAG, "onResult : " + errorCode);
        setHornIcon(true);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        exerciseController.onRecordFinished(errorCode, serverId);
    }

    void onEngineEnd(int errorCode) {
        Log.e(TAG, "onEnd : " + errorCode);
        setHornIcon(true);
        // A callback arriving after a reset to idle only restores the horn icon.
        if (state == 0) return;
        // Code 0 moves to waiting for the result, code 1 returns to idle with a toast, and any
        // other code pauses the engine and goes through showError.
        if (errorCode == 0) {
            state = 2;
            activity.updateVolume(0);
            notifyActivityState(2);
        } else if (errorCode == 1) {
            state = 0;
            ToastUtil.show("");
            LiveLogger.log("ssound is goning to stop ReadAfter time out");
            voiceEngine.pause();
            notifyActivityState(0);
        } else {
            LiveLogger.log("ssound is goning to stop ReadAfter internet erroe");
            voiceEngine.pause();
            showError(errorCode);
        }
    }

    @Override
    public void showError(int errorCode) {
        state = 0;
        // Code 70006 gets a permission hint, 70003 resets without a toast, and every other code,
        // including the timeout's 0, shows the generic toast.
        if (errorCode == 70006) {
            ToastUtil.show("请打开录音权限");
        } else if (errorCode != 70003) {
            ToastUtil.show("");
        }
        notifyActivityState(0);
    }

    @Override
    public void onPassed(int overall) {
        if (activity != null) {
            activity.updateVolume(0);
        }
        // Acts only while a recording or a wait is in progress, so a pass reported after a reset
        // only clears the volume.
        if (state != 0) {
            state = 0;
            notifyActivityState(0);
            exerciseController.showFeedbackDialog(overall);
        }
    }

    /**
     * Sends 0, 1 or 2 to the activity; skipped when the fragment has no host.
     */
    public void notifyActivityState(final int state) {
        if (getReadAfterActivity() != null) {
            getReadAfterActivity().updateRecordState(state);
        }
    }
}
