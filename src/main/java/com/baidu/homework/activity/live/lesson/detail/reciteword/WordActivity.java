/*
 * Shows a lesson's words as a stack of cards, one word at a time, and opens a result screen after
 * the last word. onCreate reads the word list and lesson id from the intent. Only when the list is
 * non-empty does it set up the gesture detector, the shared MediaPlayer, the views, the counter
 * and the first card; later methods rely on that setup. A left swipe or the next button calls
 * showNextCard, and a right swipe calls showPreviousCard. Each adds a card to cardContainer,
 * animates one card and then removes the other, so the container holds one card between moves.
 * isAnimating blocks input while a move runs, and currentIndex is read by the cards' click
 * listeners.
 */
package com.baidu.homework.activity.live.lesson.detail.reciteword;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.detail.reciteword.util.WordMeanUtils;
import com.baidu.homework.activity.live.lesson.detail.reciteword.widget.PronouncationView;
import com.baidu.homework.common.net.model.v1.Lesson_lessonwordlist;
import com.baidu.homework.common.net.model.v1.Lesson_lessonwordlist$ListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

/**
 * 记单词练习
 */
public class WordActivity extends LiveBaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {

    private GestureDetector gestureDetector;
    private int lessonId;
    private TextView currentPositionView;
    private TextView totalCountView;
    private MediaPlayer mediaPlayer;
    /**
     * Word list read back from the intent; card contents come from it, and it is passed on
     * unchanged to the result screen.
     */
    private Lesson_lessonwordlist wordList;
    /**
     * Card being brought back by showPreviousCard, kept in a field so its nested animation
     * listeners can reach it.
     */
    View currentCardView;
    FrameLayout circleContentLayout;
    FrameLayout cardContainer;
    /**
     * Zero-based index of the word on the top card; the counter shows it plus one.
     */
    int currentIndex;
    LinearLayout bottomContentLayout;
    LinearLayout twoContentLayout;
    LinearLayout threeContentLayout;
    Button nextButton;
    LinearLayout positionLayout;
    int wordCount;
    /**
     * Set once in onCreate after the first card is built; openWordResult reports the seconds
     * elapsed since then.
     */
    private long startTime;
    /**
     * True from the start of a card move until its end handler clears it; swipes and the next
     * button do nothing while it is set.
     */
    boolean isAnimating;
    /**
     * When true, the animation end handlers skip removing cards and updating the counter.
     */
    boolean isStopped;

    /**
     * Stores the list under "word_list" and the id under "lesson_id", the keys onCreate reads
     * back; the list travels as a Serializable extra.
     */
    public static Intent createIntent(Context context, Lesson_lessonwordlist data, int lessonId) {
        Intent intent = new Intent(context, WordActivity.class);
        intent.putExtra("word_list", data);
        intent.putExtra("lesson_id", lessonId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_word_main_activity);
        setTitleBarText(getString(R.string.chapter_word_title));
        Intent intent = getIntent();
        if (intent != null) {
            wordList = (Lesson_lessonwordlist) intent.getSerializableExtra("word_list");
            lessonId = intent.getIntExtra("lesson_id" , 0);
            // With a missing or empty list nothing further is set up, so no card, counter or touch
            // handling appears.
            if (wordList != null && wordList.list.size() > 0) {
                wordCount = wordList.list.size();
                setTitleBarVisible(false);
                initGestureAndPlayer();
                bindViews();
                updatePosition();
                setupCards();
                startTime = System.currentTimeMillis();
            }

        }
    }

    /**
     * Builds only card 0; later cards are made on demand by the move methods. The two layouts
     * behind it are made 5 and 10 dp taller than a card (0.55 of screen height), so they show
     * below it like a deck: on a 2000 px screen, with dpToPx(5) giving 15, a card is 1100 px and
     * the layouts are 1115 and 1130 px.
     */
    private void setupCards() {
        cardContainer.removeAllViews();
        cardContainer.addView(createCardView(0));
        FrameLayout.LayoutParams threeParams = (FrameLayout.LayoutParams) threeContentLayout.getLayoutParams();
        FrameLayout.LayoutParams twoParams = (FrameLayout.LayoutParams) twoContentLayout.getLayoutParams();
        threeParams.height = (int) ((0.55 * DisplayUtils.getScreenHeight()) + DisplayUtils.dpToPx(10));
        twoParams.height = (int) ((0.55 * DisplayUtils.getScreenHeight()) + DisplayUtils.dpToPx(5));
        circleContentLayout.setVisibility(View.VISIBLE);
        threeContentLayout.setVisibility(View.VISIBLE);
        twoContentLayout.setVisibility(View.VISIBLE);
    }

    private void initGestureAndPlayer() {
        gestureDetector = new GestureDetector(this, this);
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Releases the one player that every card's pronunciation view was given.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Touches anywhere on ll_all_content go to onTouch and then to the gesture detector.
     */
    private void bindViews() {
        circleContentLayout = (FrameLayout) findViewById(R.id.fl_circle_content);
        cardContainer = (FrameLayout) findViewById(R.id.fl_content);
        bottomContentLayout = (LinearLayout) findViewById(R.id.ll_bottom_content);
        twoContentLayout = (LinearLayout) findViewById(R.id.ll_two_content);
        threeContentLayout = (LinearLayout) findViewById(R.id.ll_three_content);
        positionLayout = (LinearLayout) findViewById(R.id.ll_position_content);
        currentPositionView = (TextView) findViewById(R.id.tv_current_position);
        totalCountView = (TextView) findViewById(R.id.tv_total_count);
        LinearLayout alllayout = (LinearLayout) findViewById(R.id.ll_all_content);
        alllayout.setOnTouchListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
    }

    /**
     * Returning true for the down event lets onTouch consume it, so the layout keeps receiving the
     * move events that onScroll acts on.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    /**
     * distanceX is the previous x minus the current x, so it is positive when the finger moves
     * left. Example: one scroll event moving from x=500 to x=485 gives distanceX=15, which is over
     * 10 with e2 left of e1, so the next card is shown. The detector reports many scroll events
     * per drag; those arriving while a move runs are ignored through isAnimating.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2.getX() < e1.getX() && distanceX > 0 && distanceX > 10) {
            if (!isAnimating) {
                showNextCard(true);
            }
        } else if (e2.getX() > e1.getX() && distanceX < 0 && -distanceX > 10) {
            if (!isAnimating) {
                showPreviousCard();
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Flings are not handled; all swipe handling is in onScroll.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Advances only while a later word exists: with 5 words, indices 0 to 3 move forward, and at
     * index 4 the else branch opens the result screen. The new card is inserted at child 0,
     * beneath the current one, so the old card becomes child 1 and is the one animated away.
     * isPressBotton is true for swipes, which briefly show the next button pressed for 200 ms.
     */
    private void showNextCard(boolean isPressBotton) {
        if (currentIndex >= 0 && currentIndex < wordCount - 1) {
            isAnimating = true;
            currentIndex++;
            cardContainer.addView(createCardView(currentIndex), 0);
            if (isPressBotton) {
                nextButton.requestFocus();
                nextButton.setPressed(true);
                nextButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextButton.setPressed(false);
                    }
                }, 200L);
            }
            final View view = cardContainer.getChildAt(1);
            // Pivot at the bottom centre, so the -90 degree rotation swings the card down to the
            // left while it fades and shifts 30 dp left over 400 ms.
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight());
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            ObjectAnimator translationObjectAnimatorX = ObjectAnimator.ofFloat(view, "translationX", 0, -DisplayUtils.dpToPx(30));
            ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, -90f);
            AnimatorSet all = new AnimatorSet();
            all.play(alpha).with(translationObjectAnimatorX).with(rotation);
            all.setDuration(400);
            all.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!isStopped) {
                        // Removes the old card that was animated away, leaving the new card alone
                        // in the container.
                        cardContainer.removeViewAt(1);
                        updatePosition();
                        if (currentIndex > 0) {
                            isAnimating = false;
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            all.start();
        } else {
            // At the last word the result screen opens. isAnimating stays set in this branch, so
            // later swipes and taps on this screen do nothing.
            if (currentIndex == wordCount - 1) {
                openWordResult();
            }
            isAnimating = true;
        }
    }

    /**
     * Sends the duration event with the lesson id and whole seconds since startTime (integer
     * division: 95,400 ms gives 95). It then starts the result screen with the same list and
     * finishes this activity.
     */
    void openWordResult() {

        StatManager.sendEventParams("LIVE_RECITE_DURATION",
                "lesson_id", "" + lessonId,
                "reciteword_duration", "" + (System.currentTimeMillis() - startTime) / 1000);
        startActivity(WordResultActivity.createIntent(WordActivity.this, wordList, lessonId));
        finish();
    }

    /**
     * Moves back only when an earlier word exists. The new card is added last, on top of the
     * current card, and runs the reverse of the forward motion: it swings up from -90 degrees and
     * 30 dp left while fading in over 400 ms. After that the old card at child 0 is removed.
     */
    private void showPreviousCard() {
        if (currentIndex > 0) {
            isAnimating = true;
            currentIndex--;
            currentCardView = createCardView(currentIndex);
            cardContainer.addView(currentCardView);
            // A view that was just added may report width and height 0 until a layout pass, which
            // is why the end listener sets the pivot again.
            currentCardView.setPivotX(currentCardView.getWidth() / 2);
            currentCardView.setPivotY(currentCardView.getHeight());
            // Move the new card to the rotated-out position at once, then animate it back in
            ObjectAnimator alpha = ObjectAnimator.ofFloat(currentCardView, "alpha", 0f, 0f);
            ObjectAnimator translationObjectAnimatorX = ObjectAnimator.ofFloat(currentCardView, "translationX", 0, -DisplayUtils.dpToPx(30));
            ObjectAnimator rotation = ObjectAnimator.ofFloat(currentCardView, "rotation", 0f, -90f);
            AnimatorSet all = new AnimatorSet();
            all.play(alpha).with(translationObjectAnimatorX).with(rotation);
            all.setDuration(1);
            all.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!isStopped) {
                        // Sets the pivot again after the 1 ms step, once the card may have its
                        // real size, so the rotation turns about its bottom centre.
                        currentCardView.setPivotX(currentCardView.getWidth() / 2);
                        currentCardView.setPivotY(currentCardView.getHeight());
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(currentCardView, "alpha", 0f, 1f);
                        ObjectAnimator translationObjectAnimatorX = ObjectAnimator.ofFloat(currentCardView, "translationX", -DisplayUtils.dpToPx(30), 0);
                        ObjectAnimator rotation = ObjectAnimator.ofFloat(currentCardView, "rotation", -90f, 0f);
                        AnimatorSet all = new AnimatorSet();
                        all.play(alpha).with(translationObjectAnimatorX).with(rotation);
                        all.setDuration(400);
                        all.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (!isStopped) {
                                    // Child 0 is the card that was on top before the move;
                                    // removing it leaves only the returned card.
                                    cardContainer.removeViewAt(0);
                                    updatePosition();
                                    if (currentIndex >= 0) {
                                        isAnimating = false;
                                    }
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        all.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            all.start();
        }
    }

    /**
     * Example: currentIndex 2 in a 10-word list shows "3", with the total text formatted from
     * "10".
     */
    void updatePosition() {
        bottomContentLayout.setVisibility(View.VISIBLE);
        positionLayout.setVisibility(View.VISIBLE);
        currentPositionView.setText(String.valueOf(currentIndex + 1));
        totalCountView.setText(getString(R.string.word_exercise_end_position , String.valueOf(wordCount)));
    }

    /**
     * Builds a detached card for the word at index. Card 0 gets its own background, and every
     * other card gets a second one. Each phonetic row is shown only when its phonogram is
     * non-empty, and its speaker icon only when its pronunciation is non-empty. The tap listener
     * is attached only when both are present. The card's tag holds its index.
     */
    private View createCardView(final int index) {
        View cardView = View.inflate(this, R.layout.live_base_word_card, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TextView nameText = (TextView) cardView.findViewById(R.id.tv_name);
        final LinearLayout english_sound_mark_layout = (LinearLayout) cardView.findViewById(R.id.rl_english_sound_mark);
        TextView english_sound_mark_text = (TextView) cardView.findViewById(R.id.tv_english_sound_mark);
        final PronouncationView english_player_markView = (PronouncationView) cardView.findViewById(R.id.pronounce_view_english);
        final LinearLayout american_sound_mark_layout = (LinearLayout) cardView.findViewById(R.id.rl_america_sound_mark);
        TextView american_sound_mark_text = (TextView) cardView.findViewById(R.id.tv_america_sound_mark);
        final PronouncationView american_player_markView = (PronouncationView) cardView.findViewById(R.id.pronounce_view_america);
        TextView mean_text = (TextView) cardView.findViewById(R.id.tv_word_mean);
        layoutParams.leftMargin = DisplayUtils.dpToPx(30);
        layoutParams.rightMargin = DisplayUtils.dpToPx(30);
        layoutParams.height = (int) (0.55 * DisplayUtils.getScreenHeight());
        cardView.setLayoutParams(layoutParams);
        if (index == 0) {
            cardView.setBackgroundResource(R.drawable.word_activity_recitation_word_exercise_default_bg);
        } else {
            cardView.setBackgroundResource(R.drawable.word_activity_recitation_word_exercise_default_one);
        }
        final Lesson_lessonwordlist$ListItem item = wordList.list.get(index);
        nameText.setText(item.wordName);
        english_sound_mark_layout.setVisibility(!TextUtils.isEmpty(item.phonogramEng) ? View.VISIBLE : View.GONE);
        english_player_markView.setVisibility(!TextUtils.isEmpty(item.pronunEng) ? View.VISIBLE : View.GONE);
        english_player_markView.setMediaPlayer(mediaPlayer);
        if (!TextUtils.isEmpty(item.phonogramEng)) {
            english_sound_mark_text.setText(getString(R.string.word_recitation_english_sound_mark, item.phonogramEng));
            if (!TextUtils.isEmpty(item.pronunEng)) {
                english_sound_mark_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // currentIndex is read at tap time, so taps on a card that is not the
                        // current word, such as one still being animated, play nothing.
                        if (index == currentIndex) {
                            english_player_markView.playPronunciation(item.pronunEng);
                        }
                    }
                });
            }
        }
        american_sound_mark_layout.setVisibility(!TextUtils.isEmpty(item.phonogramUsa) ? View.VISIBLE : View.GONE);
        american_player_markView.setVisibility(!TextUtils.isEmpty(item.pronunUsa) ? View.VISIBLE : View.GONE);
        american_player_markView.setMediaPlayer(mediaPlayer);
        if (!TextUtils.isEmpty(item.phonogramUsa)) {
            american_sound_mark_text.setText(getString(R.string.word_recitation_america_sound_mark, item.phonogramUsa));
            if (!TextUtils.isEmpty(item.pronunUsa)) {
                american_sound_mark_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (index == currentIndex) {
                            american_player_markView.playPronunciation(item.pronunUsa);
                        }
                    }
                });
            }
        }
        mean_text.setText(WordMeanUtils.format(item.means));
        cardView.setTag(index);
        // On API 18 and lower the card is drawn from a hardware layer during its alpha and
        // rotation animations.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            cardView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return cardView;
    }

    /**
     * A button tap already shows its own pressed state, so showNextCard is asked not to simulate
     * one.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            if (!isAnimating) {
                showNextCard(false);
            }
        }
    }

    /**
     * Returns the detector's result, which is true for the down event because onDown returns true.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
