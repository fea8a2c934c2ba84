/*
 * Shows the end screen of a word recitation run and lets the user recite again. onCreate keeps the
 * intent's word list and lesson id only so the "again" text can reopen WordActivity with them.
 */
package com.baidu.homework.activity.live.lesson.detail.reciteword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Lesson_lessonwordlist;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.homework.lib_lessondetail.R;

/**
 * 记单词结果页
 */
public class WordResultActivity extends LiveBaseActivity implements View.OnClickListener {
    private int lessonId;
    private Lesson_lessonwordlist wordList;

    /**
     * Uses the same "word_list" and "lesson_id" keys that WordActivity reads.
     */
    public static Intent createIntent(Context context, Lesson_lessonwordlist data , int lessonId) {
        Intent intent = new Intent(context, WordResultActivity.class);
        intent.putExtra("word_list", data);
        intent.putExtra("lesson_id" , lessonId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_word_result_activity);
        setTitleBarText(getString(R.string.chapter_word_result_title));
        Intent intent = getIntent();
        if (intent != null) {
            wordList = (Lesson_lessonwordlist) intent.getSerializableExtra("word_list");
            lessonId = intent.getIntExtra("lesson_id" , 0);
        }
        TextView textView = (TextView) findViewById(R.id.word_result_again_recite_text);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Logs the click with the lesson id, starts a fresh WordActivity with the same list and
        // finishes this screen.
        if (id == R.id.word_result_again_recite_text) {
            StatManager.sendEventParams("LIVE_RECITE_AGAIN_CLICKED", "lesson_id", "" + lessonId);
            startActivity(WordActivity.createIntent(WordResultActivity.this, wordList,  lessonId));
            finish();
        }
    }
}
