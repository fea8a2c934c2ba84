/*
 * Shows one answer-type homework question: the question as a URL or as HTML in a web view, and a
 * result list built by ResultAdapter. An add-photo link appears while status is 0, and a submit
 * button appears when the pager adapter asks for it. The exercise item comes from the arguments
 * set by newInstance and is changed in place. uploadPhoto appends the new picture id and deletePic
 * removes one, and each then refreshes the adapter. A MediaVoicePlayer is created per view and
 * released in onDestroy. SubmitHelper asks the host HomeworkActivity whether every question is
 * answered.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.net.model.v1.Uploadfile;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.photo.PhotoUtils;
import com.baidu.homework.livecommon.photo.PhotoUtils$PhotoId;
import com.baidu.homework.livecommon.voice.controller.player.MediaVoicePlayer;
import com.homework.lib_lessondetail.R;

import java.io.File;
import com.baidu.homework.common.net.model.v1.Uploadfile$Input;

/**
 * 课后作业的解答题页: 上面是题目, 下面是作答图片、老师点评和解析. 未提交时可拍照添加答案, 最后一页可提交.
 */
public class HomeworkPageFragment extends BaseFragment {

    /**
     * newInstance writes these argument keys and onCreateView reads them.
     */
    private static final String INPUT_EXERCISE_DATA = "INPUT_EXERCISE_DATA";
    private static final String INPUT_SHOW_SUBMIT = "INPUT_SHOW_SUBMIT";

    /**
     * Comes from the arguments. Its answer picture list is shared with ResultAdapter and changed
     * by uploadPhoto and deletePic.
     */
    Getexerciselistv1.ListItem exerciseItem;
    /** 是否显示学生作答一行: 未提交或已有作答图片 */
    boolean showAnswer;
    int remarkCount;
    LayoutInflater inflater;
    MediaVoicePlayer voiceController;
    TextView addAnswerText;
    boolean hasSubmitButton;
    View submitButton;
    private ResultAdapter adapter;
    /**
     * Created with the fragment, so getSubmitHelper never returns null.
     */
    private final SubmitHelper submitHelper = new SubmitHelper();

    public static HomeworkPageFragment newInstance(Getexerciselistv1.ListItem exercise, boolean showSubmit) {
        HomeworkPageFragment f = new HomeworkPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(INPUT_EXERCISE_DATA, exercise);
        args.putBoolean(INPUT_SHOW_SUBMIT, showSubmit);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.live_base_homework_page_fragment, container, false);
        exerciseItem = (Getexerciselistv1.ListItem) getArguments().getSerializable(INPUT_EXERCISE_DATA);
        hasSubmitButton = getArguments().getBoolean(INPUT_SHOW_SUBMIT);
        // For example, status 0 gives true whatever the pictures are. Status 1 gives true only
        // with a non-empty picture list. result and answer are dereferenced without checks.
        showAnswer = exerciseItem.status == 0 || (exerciseItem.result.answer.pic != null && !exerciseItem.result.answer.pic.isEmpty());

        voiceController = new MediaVoicePlayer();
        // A player is created with each view; onDestroy releases it.
        voiceController.initPlayer();

        ErrorTipHybridWebView webView = (ErrorTipHybridWebView) rootView.findViewById(R.id.live_homework_page_question);
        String content = exerciseItem.qContent;
        if (!TextUtils.isEmpty(content)) {
            if (content.startsWith("http") || content.startsWith("file://")) {
                webView.getWebView().loadUrl(content);
            } else {
                webView.getWebView().loadDataWithBaseURL(LiveCommon.getBaseUrl(), content, "text/html", "utf-8", "");
            }
        }

        addAnswerText = (TextView) rootView.findViewById(R.id.live_homework_page_add_answer);
        // The add-answer link is only shown while the homework is unsubmitted (status 0).
        addAnswerText.setVisibility(exerciseItem.status == 0 ? View.VISIBLE : View.GONE);
        addAnswerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo source dialog tagged HOMEWORK, the same id type that uploadPhoto
                // takes.
                new PhotoUtils().showSourceDialog(getActivity(), PhotoUtils$PhotoId.HOMEWORK);
            }
        });
        submitButton = rootView.findViewById(R.id.live_homework_page_submit);
        // The pager adapter sets this flag only for the last page of an unsubmitted homework.
        submitButton.setVisibility(hasSubmitButton ? View.VISIBLE : View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getActivity()).checkAndSubmit();
            }
        });

        // The adapter gets this fragment so it can reach the exercise item and helpers such as
        // loadImage and deletePic.
        adapter = new ResultAdapter(this, getActivity());
        ((ListView) rootView.findViewById(R.id.live_homework_page_results)).setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return rootView;
    }

    SubmitHelper getSubmitHelper() {
        return submitHelper;
    }

    void loadImage(RecyclingImageView picView, String url, View loadingView) {
        // The loading view is hidden even when the url is empty and nothing is bound.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(url)) {
            // Full http URLs are bound as given. Any other value is treated as a picture id and
            // turned into a URL by StringUtils.getPicUrl.
            picView.bind(PhotoUtils.isHttpUrl(url) ? url : StringUtils.getPicUrl(url), 0, 0);
        }
    }

    /**
     * Removes the answer picture given by its id or by its url and refreshes the rows.
     */
    void deletePic(String url) {
        // Matches either the stored id or its URL form and removes only the first match. Returning
        // right after the removal ends the for-each loop before it would step over a list it has
        // just changed.
        for (String pic : exerciseItem.result.answer.pic) {
            if (pic.equals(url) || StringUtils.getPicUrl(pic).equals(url)) {
                exerciseItem.result.answer.pic.remove(pic);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Uploads the captured photo, registers it as a course file and adds its id to the answer. The
     * callback gets the Uploadfile reply, or null when either step fails.
     */
    void uploadPhoto(final HomeworkActivity activity, PhotoUtils$PhotoId photoId, final ResultCallback callback) {
        // photoId decides which capture file is uploaded.
        File file = PhotoUtils.createCaptureFile(photoId);
        new PhotoUtils().uploadPicture(activity, file, new ResultCallback<Picture>() {
            @Override
            public void callback(final Picture picture) {
                // A failed picture upload reports null and skips the registration request.
                if (picture == null) {
                    callback.callback(null);
                    return;
                }
                // Registers the uploaded picture id through the Uploadfile request.
                NetRequestHelper.request(activity, Uploadfile$Input.buildInput(picture.pid), new NetResponseListener<Uploadfile>() {
                    @Override
                    public void onResponse(Uploadfile response) {
                        // The id is added only after the registration succeeds. The list is then
                        // refreshed, and the caller gets the reply.
                        exerciseItem.result.answer.pic.add(picture.pid);
                        adapter.notifyDataSetChanged();
                        callback.callback(response);
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // On a network error the answer list is left unchanged and the caller gets
                        // null.
                        callback.callback(null);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after release, so the released player is not kept by this fragment.
        if (voiceController != null) {
            voiceController.release();
            voiceController = null;
        }
    }

    /**
     * The submit button is active once every question of the homework has an answer.
     */
    class SubmitHelper {
        boolean canSubmit() {
            // Returns false when the host is not a HomeworkActivity, which includes a detached
            // fragment whose getActivity is null.
            return getActivity() instanceof HomeworkActivity && ((HomeworkActivity) getActivity()).isAllAnswered();
        }
    }
}
