package com.baidu.homework.activity.search.english;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Enzuoweneval;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.utils.StringUtils;

/**
 * The activity for user to modify their composition result
 **/
public class EnCompositionModifyActivity extends TitleActivity implements TextWatcher {
    /** The sid of composition to view. */
    String compositionSid;

    /** The string format of word count. */
    String countFormat;

    /** The text of composition. */
    String content;

    /** The EditText view for editing. */
    EditText editText;

    /** The TextView view for showing word count current. */
    TextView wordCountView;

    /** The flag tells if user has modify something, which should show some alert if true. */
    boolean hasChanged = false;

    /** The task for word count. */
    Runnable updateCountTask = new Runnable() {
        @Override
        public void run() {
            // Reads the text at run time, not when the task was posted, so a delayed count always
            // shows the latest text.
            updateCount(editText.getText().toString());
        }
    };

    /**
     * @param context the activity
     * @param compSid the sid of composition
     * @param content the original composition text
     * @return a new intent
     */
    public static Intent createIntent(Context context, String compSid, String content) {
        // These extra keys are the ones onCreate reads back.
        Intent intent = new Intent(context, EnCompositionModifyActivity.class);
        intent.putExtra("INPUT_SID", compSid);
        intent.putExtra("INPUT_CONTENT", content);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enzuowen_modify_activity_en_composition_modify);
        setRightText(R.string.enzuowen_detail_common_result_title);
        setTitleText(R.string.enzuowen_modify_common_modify_title);


        Intent intent = getIntent();
        if (intent != null) {
            compositionSid = intent.getStringExtra("INPUT_SID");
            content = intent.getStringExtra("INPUT_CONTENT");
        }
        // Views are set up even without extras; a null content gives an empty editor.
        initViews();
    }

    /** Initialize view here. */
    private void initViews() {
        countFormat = getString(R.string.enzuowen_composition_txt_length);
        editText = (EditText) findViewById(R.id.enzuowen_modity_txt);
        wordCountView = (TextView) findViewById(R.id.enzuowen_modify_txt_length);

        // The text is set before the listener is added, so the initial fill does not mark the page
        // as changed.
        editText.setText(content);
        updateCount(content);
        editText.addTextChangedListener(this);
    }

    /**
     * Update word count view, show the calculated value of given text.
     * @param text the text to calculate
     */
    void updateCount(String text) {
        if (wordCountView != null) {
            // countFormat must take exactly one argument, the word count.
            wordCountView.setText(String.format(countFormat, StringUtils.countWords(text)));
        }
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // Unsaved edits require confirmation before leaving; the back key follows the same rule.
        if (hasChanged) {
            confirmExit();
        } else {
            super.onLeftButtonClicked(v);
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Trimmed first, so whitespace-only text counts as empty and opens the empty dialog.
        submit(editText.getText().toString().trim());
        StatManager.trackEvent("EN_COMP_SUBMIT_MODIFY_CLICK");
    }

    @Override
    public void onBackPressed() {
        if (hasChanged) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    /** This method must be override. */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /** When text changed, start word count task. */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit sets the flag, even one that restores the original text, and nothing clears it
        // afterwards.
        if (!hasChanged) {
            hasChanged = true;
        }
        // Debounce: each keystroke restarts the 200 ms wait, e.g. typing every 100 ms delays the
        // count until typing pauses.
        editText.removeCallbacks(updateCountTask);
        editText.postDelayed(updateCountTask, 200);
    }

    /** This method must be override. */
    @Override
    public void afterTextChanged(Editable s) {}

    /** Display a dialog to let user to confirm his action, which will cause current page exit. */
    private void confirmExit() {
        // The left button finishes the page; the right button does nothing further.
        getLoadingDialog().showDialog(this, getString(R.string.enzuowen_modify_control_dialog_title),
                getString(R.string.enzuowen_modify_control_dialog_msg),
                getString(R.string.enzuowen_modify_control_dialog_leave), new DialogButtonListener() {
                    @Override
                    public void OnRightButtonClick() {}

                    @Override
                    public void OnLeftButtonClick() {
                        finish();
                    }
                }, getString(R.string.enzuowen_modify_control_dialog_not_leave));
    }

    /**
     * Submit the given text to search, if it fails to pass initial validation test, a dialog will pop out instead.
     * @param target the modified text
     */
    private void submit(String target) {
        if (TextUtils.isEmpty(target)) {
            showEmptyDialog();
        } else {
            ResultCallback callback = new ResultCallback() {
                @Override
                public void callback(Object object) {
                    // The callback must receive a Pair of status and result; any other type throws
                    // ClassCastException.
                    @SuppressWarnings("unchecked")
                    Pair<Integer, Enzuoweneval> result = (Pair<Integer, Enzuoweneval>) object;
                    // Only status 0 with a non-null result returns to the caller; any other
                    // outcome keeps this page open.
                    if (result.first.intValue() == 0) {
                        Enzuoweneval enzuoweneval = result.second;
                        if (enzuoweneval != null) {
                            Intent intent = new Intent();
                            // These output keys are the ones the detail page reads in
                            // onActivityResult.
                            intent.putExtra("OUTPUT_CONTENT", enzuoweneval.content);
                            intent.putExtra("OUTPUT_HTML", enzuoweneval.html);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            };

            EnCompositionSearchRequest.requestSearch(this, true, compositionSid, target, null, callback);
        }
    }

    /** Display a dialog to inform user empty content is not allowed. */
    private void showEmptyDialog() {
        getLoadingDialog().showDialog(this, null, null, getString(R.string.enzuowen_common_got_it),
                null, getString(R.string.enzuowen_common_empty));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editText != null) {
            // Drops a pending word count so it never runs after the page is destroyed.
            editText.removeCallbacks(updateCountTask);
        }
    }

}
