package com.baidu.homework.activity.search.english;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;

/**
 * The activity for error tips of English composition module
 **/
public class EnCompositionErrorActivity extends TitleActivity {
    /**
     * @param context the activity
     * @param errorMessage the error message to show. if this param is null, an empty text is shown.
     * @return a new intent
     */
    public static Intent createIntent(Context context, String errorMessage) {
        // A null message is allowed; the screen then shows empty text.
        Intent intent = new Intent(context, EnCompositionErrorActivity.class);
        intent.putExtra("INPUT_ERROR_MESSAGE", errorMessage);
        return intent;
    }

    /**
     * A missing intent or extra falls back to an empty string, so the text view never receives
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enzuowen_view_en_composition_error);
        setRightText(R.string.enzuowen_error_error_type_button_1);

        // refresh the message to show
        String message = getIntent() != null ? getIntent().getStringExtra("INPUT_ERROR_MESSAGE") : null;
        ((TextView) findViewById(R.id.error_message)).setText(message == null ? "" : message);
    }
}
