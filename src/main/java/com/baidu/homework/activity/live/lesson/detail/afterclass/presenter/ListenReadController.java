/*
 * Drives one read-after exercise. When recording ends, it compares the score with item.passScore
 * and submits passing results through ExerciseSubmitter before telling the view.
 * showFeedbackDialog then lets the learner replay audio, record again, move on or close. The
 * dialog's callback shares the evaluator and the activity's voicePlayer with the rest of the
 * screen, and keeps the animators and circle views it started so that stopping either audio path
 * resets its circle.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.presenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.baidu.homework.activity.live.lesson.detail.afterclass.contract.ReadAfterView;
import com.baidu.homework.activity.live.lesson.detail.afterclass.model.ExerciseSubmitter;
import com.baidu.homework.activity.live.lesson.detail.afterclass.view.ReadAfterActivity;
import com.baidu.homework.activity.live.lesson.detail.widget.ListenReadCallback;
import com.baidu.homework.activity.live.lesson.detail.widget.ListenReadDialog;
import com.baidu.homework.activity.live.lesson.detail.widget.ListenReadDialogBuilder;
import com.baidu.homework.activity.live.lesson.detail.widget.PercentCircleView;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Exercise_submitenglishexercise;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList$ListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.base.NetCallback;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener.ErrorType;

import java.io.File;

public class ListenReadController {
    Context context;
    ReadAfterView view;
    ListenReadDialog dialog;
    int lessonId = 0;
    SpeechEvaluator evaluator;
    /**
     * Set from the constructor's recordIndex argument and sent to the server as the phase id.
     */
    private int exerciseIndex = 0;
    private ExerciseGetRecordExerciseList$ListItem item;
    private ExerciseSubmitter submitter;
    private int recordIndex = 0;

    public ListenReadController(Context context, SpeechEvaluator evaluator, ReadAfterView view, int lessonId, ExerciseGetRecordExerciseList$ListItem item,
                                int recordIndex) {
        this.evaluator = evaluator;
        this.context = context;
        this.view = view;
        this.lessonId = lessonId;
        this.item = item;
        this.exerciseIndex = recordIndex;
        submitter = new ExerciseSubmitter(context);
    }

    public void onRecordFinished(final int score, String totalRecord) {
        // A score below item.passScore goes straight to onPassed(score) with no request. With a
        // pass score of 60, 59 sends nothing and 60 is submitted first.
        if (score < item.passScore) {
            view.onPassed(score);
        } else {
            // submit only when the recorded result file exists
            if (context != null && evaluator != null &&
                    !TextUtils.isEmpty(evaluator.getRecordPath()) && new File(evaluator.getRecordPath()).exists()) {
                // The view is told of the pass only after the request succeeds; a request error
                // calls showError(0). If any check above fails, nothing is sent and the view gets
                // showError(0).
                submitter.submitExercise(lessonId, exerciseIndex, score, item.exerciseId, totalRecord, new NetCallback<Exercise_submitenglishexercise>() {
                    @Override
                    public void onSuccess(Exercise_submitenglishexercise exercise_submitenglishexercise) {
                        view.onPassed(score);
                    }

                    @Override
                    public void onError(NetError error) {
                        view.showError(0);
                    }
                });
            } else {
                view.showError(0);
            }
        }
    }

    /**
     * Builds and shows the dialog only when context is non-null; setSelected gets true when score
     * is at least item.passScore, e.g. 80 against 80.
     */
    public void showFeedbackDialog(int score) {
        if (context != null) {
            dialog = new ListenReadDialogBuilder(context)
                    .setResult(score).setSelected(score >= item.passScore)
                    .setCallback(new ListenReadCallback() {

                        // Kept across clicks so stopPlaying, stopRecording and the play listener
                        // can cancel the running animation and zero its circle.
                        ObjectAnimator recordAnimator, playAnimator;
                        PercentCircleView recordView, playView;

                        // Accepts null for either argument, since each animator and circle is set
                        // only after its button has been used.
                        void resetAnimation(ObjectAnimator animator, PercentCircleView view) {
                            if (animator != null) {
                                animator.cancel();
                            }
                            if (view != null) {
                                view.setProgress(0f);
                            }
                        }

                        void stopPlaying() {
                            // view here is the controller's ReadAfterView field; the play circle
                            // resets only if audio was actually playing.
                            if (view.getReadAfterActivity().voicePlayer.isPlaying()) {
                                view.getReadAfterActivity().voicePlayer.stop();
                                resetAnimation(playAnimator, playView);
                            }
                        }

                        void stopRecording() {
                            // state 2: recording in progress
                            if (evaluator.state == 2) {
                                evaluator.cancel();
                                resetAnimation(recordAnimator, recordView);
                            }
                        }

                        void startPlaying() {
                            // Only registers the listener; the circle starts in onPrepared, which
                            // skips it if recording has begun by then.
                            view.setPlayListener(new VoicePlayChangedListener() {
                                @Override
                                public void onPrepared() {
                                    if (evaluator.state != 2) {
                                        // Fills the circle from 0 to 100 linearly over the clip's
                                        // duration as the player reports it.
                                        playAnimator = ObjectAnimator.ofFloat(playView, "progress",
                                                new float[]{0f, 100f}).setDuration(view.getReadAfterActivity().voicePlayer.getPlayer()
                                                .getDuration());
                                        playAnimator.setInterpolator(new LinearInterpolator());
                                        playAnimator.start();
                                    }
                                }

                                @Override
                                public void onPlayError(ErrorType errorType) {
                                    resetAnimation(playAnimator, playView);
                                }

                                @Override
                                public void onComplete() {
                                    resetAnimation(playAnimator, playView);
                                }

                                @Override
                                public void onStatusChanged(int progress) {

                                }

                                @Override
                                public void onFocusLost() {
                                    resetAnimation(playAnimator, playView);
                                }

                            });
                        }

                        @Override
                        public void onStandardSoundClick(final PercentCircleView view) {//点击听录音
                            StatManager.sendEventParams("LIVE_PREVIEW_FEEDBACK_LISTEN_CLICKED", "lesson_id", "" + lessonId);
                            this.playView = view;
                            // The parameter view shadows the controller's field, so the outer one
                            // is named. Recording is cancelled before the listener is set, so
                            // onPrepared's state check passes.
                            if (!ListenReadController.this.view.getReadAfterActivity().voicePlayer.isPlaying()) {
                                stopRecording();
                                startPlaying();
                            }
                        }

                        @Override
                        public void onRecordClick(final PercentCircleView view) {//点击再读一遍
                            StatManager.sendEventParams("LIVE_PREVIEW_FEEDBACK_RECORD_CLICKED", "lesson_id", "" + lessonId);
                            // Retry is ignored while recording or when getStatus() is negative.
                            // Otherwise playback and the evaluator are stopped, and the circle fills
                            // over getStatus() milliseconds.
                            if (evaluator.state != 2) {
                                if (evaluator.getStatus() >= 0) {
                                    // Stored so a later stopRecording can reset this circle;
                                    // playback is stopped first so only one circle animates.
                                    this.recordView = view;
                                    stopPlaying();
                                    evaluator.stop();
                                    recordAnimator = ObjectAnimator.ofFloat(view, "progress",
                                            new float[]{0f, 100f}).setDuration(evaluator.getStatus());
                                    recordAnimator.setInterpolator(new LinearInterpolator());
                                    recordAnimator.start();
                                }
                            }
                        }

                        @Override
                        public void onNextClick(ImageView imageView) {
                            // The type parameter is 1 when the next button is selected, else 0.
                            StatManager.sendEventParams("LIVE_PREVIEW_NEXT_CLICKED", "lesson_id",
                                    "" + lessonId, "type", imageView.isSelected() ? "1" : "0");
                            // An unselected button shows a toast and keeps the dialog. A selected
                            // one dismisses it and calls nextStep, which needs context to be a
                            // ReadAfterActivity, or the cast throws ClassCastException.
                            if (!imageView.isSelected()) {
                                ToastUtil.show("\u518d\u52aa\u529b\u4e00\u4e0b\u624d\u80fd\u7ee7\u7eed\u4efb\u52a1\u54e6");
                            } else {
                                dialog.dismiss();
                                ((ReadAfterActivity) context).nextStep();
                            }
                        }

                        @Override
                        public void onDismiss() {//点击关闭弹窗
                            StatManager.sendEventParams("LIVE_DIALOG_DISMISS_CLICKED", "lesson_id", "" + lessonId);
                            // Closing the dialog stops both playback and recording and resets
                            // their circles.
                            stopPlaying();
                            stopRecording();
                        }

                        @Override
                        public void onClose() {
                            // view is the controller's field here, so goBack is reached through
                            // its activity.
                            view.getReadAfterActivity().goBack();
                        }
                    }).setCancelable(false).show();
        }
    }

}
