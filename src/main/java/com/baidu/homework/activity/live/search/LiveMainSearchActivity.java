/*
 * Runs a search screen: a text box with a history list and hot words shown while idle, a result
 * fragment that takes submitted queries, and a suggestion fragment that is added only when
 * SearchFlags.enableSearchTrace is on. Each text change goes to the suggestion listener at once,
 * and 200 ms after typing stops it receives the current text as a confirmed keyword. Typed input,
 * hot words, history rows and suggestion taps all reach triggerSearch, which forwards the query to
 * the result fragment. The shouldSearch flag lets code set the text without starting the
 * suggestion flow.
 */
package com.baidu.homework.activity.live.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Hotwordrecommend;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;

/**
 * Serves as the click listener for the back, delete, search and clear-history views that initViews
 * registers.
 */
public class LiveMainSearchActivity extends LiveBaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private SearchResultFragment resultFragment;
    LiveSearchSugFragment sugFragment;
    /**
     * When false, the next onTextChanged skips the suggestion path. Every onTextChanged sets it
     * back to true, so it suppresses exactly one text change, and callers clear it just before a
     * programmatic setText.
     */
    boolean shouldSearch = true;
    Handler handler = new Handler();
    /**
     * Reads the edit text when it runs, not when it was posted, so the listener gets whatever the
     * user has typed by then.
     */
    Runnable delayedSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (sugListener != null)
                sugListener.onKeywordConfirmed(searchEdit.getText().toString());
        }
    };
    /**
     * Wall-clock time of the last text change that took the suggestion path; onTextChanged
     * compares it with the current time to decide whether to cancel the pending runnable.
     */
    long lastChangeTime;
    private ViewGroup historyView;
    private LinearLayout historyLayout;
    private SearchQueryListener searchListener;
    /**
     * Set only in initSugFragment, so it stays null when the suggestion flag is off, and every use
     * of it is null-checked.
     */
    SearchKeywordListener sugListener;
    public String lastFrom;
    public String fromPage;
    public String logPath;
    private int gradeId;
    private LinearLayout searchBarLayout;
    ImageView titleLeftBtn, wordDelBtn;
    EditText searchEdit;
    TextView searchBtn;
    View clearView;
    TextView hintText;
    private SearchHotView hotWordView;
    private KeyboardVisibilityObserver keyboardHelper;
    private LinearLayout indexLayout;

    /**
     * The extra keys must match those read in onCreate. stayCtime is stored under "from" and comes
     * back as fromPage.
     */
    public static Intent createIntent(Context context, int gradeId,
            String lastFrom, String stayCtime, String logpath) {
        Intent intent = new Intent(context, LiveMainSearchActivity.class);
        intent.putExtra("grade_id", gradeId);
        intent.putExtra("last_from", lastFrom);
        intent.putExtra("from", stayCtime);
        intent.putExtra("logpath", logpath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayoutWithTitle(R.layout.activity_live_main_search_layout, true);

        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing grade extra becomes 0, which then goes to both the result fragment and the
            // hot-word request.
            gradeId = intent.getIntExtra("grade_id", 0);
            lastFrom = intent.getStringExtra("last_from");
            fromPage = intent.getStringExtra("from");
            logPath = intent.getStringExtra("logpath");
        }
        // initViews must run first because the history, hot-word and fragment setup below all use
        // views it looks up; initResultFragment ends in showIndex, which needs indexLayout.
        initViews();
        refreshHistory();
        loadHotWords();
        initResultFragment();
        // When the flag is off, sugFragment and sugListener stay null and the suggestion list is
        // never shown.
        if (SearchFlags.enableSearchTrace) {
            initSugFragment();
        }
        LiveStatHelper.report("", fromPage, lastFrom, logPath, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        searchBarLayout = (LinearLayout) findViewById(R.id.ll_search_bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        wordDelBtn = (ImageView) findViewById(R.id.search_word_del);
        searchBtn = (TextView) findViewById(R.id.live_search_btn);
        searchEdit = (EditText) findViewById(R.id.search_word_et);
        hintText = (TextView) findViewById(R.id.act_search_hint_tv);
        historyView = (ViewGroup) findViewById(R.id.live_search_history);
        historyLayout = (LinearLayout) findViewById(R.id.live_search_history_ll);
        hotWordView = (SearchHotView) findViewById(R.id.live_search_hotview);
        clearView = findViewById(R.id.live_search_clear_iv);
        indexLayout = (LinearLayout) findViewById(R.id.act_search_index_ll);
        clearView.setOnClickListener(this);
        titleLeftBtn.setOnClickListener(this);
        wordDelBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);

        // Posted so that it runs after the view is attached; focusSearchEdit opens the keyboard
        // only when the window is visible.
        searchEdit.post(new Runnable() {
            @Override
            public void run() {
                focusSearchEdit();
            }
        });

        initEditorListener();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the hint and history and enables the search button. Empty
                // text sends "" as the confirmed keyword, which the suggestion fragment skips
                // without a request, then shows the index and reloads history.
                if (searchEdit.getText().length() != 0) {
                    wordDelBtn.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                    searchBtn.setEnabled(true);
                    hideHistory();
                } else {
                    if (sugListener != null)
                        sugListener.onKeywordConfirmed("");
                    hintText.setVisibility(View.VISIBLE);
                    showIndexHideSug();
                    wordDelBtn.setVisibility(View.INVISIBLE);
                    searchBtn.setEnabled(false);
                    refreshHistory();
                }
                // Example: "a" typed at t=0 posts the runnable for t=200. If "b" comes at t=100,
                // 100 < 200 removes it and a new one is posted for t=300, which sends "ab". If "b"
                // comes at t=250 instead, "a" was already sent and "ab" follows at t=450.
                if (shouldSearch) {
                    if (sugListener != null)
                        sugListener.onKeywordChanged(searchEdit.getText().toString());
                    // debounce: drop the pending suggestion request if typing continues within 200ms
                    long now = System.currentTimeMillis();
                    if (now - lastChangeTime < 200) {
                        handler.removeCallbacks(delayedSearchRunnable);
                    }
                    lastChangeTime = now;
                    showIndex();
                    // Text made only of spaces leaves the index shown and posts no request.
                    if (searchEdit.getText().toString().trim().length() != 0) {
                        showSugList();
                        handler.postDelayed(delayedSearchRunnable, 200);
                    }
                }
                shouldSearch = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Keeps the cursor visible only while the soft keyboard is up.
        keyboardHelper = new KeyboardVisibilityObserver(findViewById(R.id.act_search_root_ll));
        keyboardHelper.addListener(new KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                searchEdit.setCursorVisible(true);
            }

            @Override
            public void onKeyboardHidden() {
                searchEdit.setCursorVisible(false);
            }
        });
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setCursorVisible(true);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down hides the keyboard and clears focus before the event reaches any view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initEditorListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Takes both the IME search action and an Enter key event; returning true consumes
                // it, so the IME does not handle it further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchInputWord();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_btn) {
            hideKeyboard();
            onBackPressed();
        } else if (id == R.id.search_word_del) {
            searchEdit.setText("");
            focusSearchEdit();
            showIndex();
        } else if (id == R.id.live_search_btn) {
            searchInputWord();
        } else if (id == R.id.live_search_clear_iv) {
            clearHistory();
            LiveStatHelper.report("", fromPage, lastFrom, logPath, "");
        }
    }

    /**
     * Trims before validating, so input of only spaces shows the empty-query toast and nothing
     * else happens.
     */
    void searchInputWord() {
        String searchword = searchEdit.getText().toString().trim();
        if (isValidQuery(searchword)) {
            SearchHistory.saveSearchHistory(searchword);
            hideKeyboard();
            triggerSearch(searchword);

            LiveStatHelper.report("", fromPage, lastFrom, logPath, "", new String[]{});
        }
    }

    /**
     * A non-empty url wins: the signed url is opened, and the query is neither saved nor searched.
     */
    void onHotWordClick(String query, String url) {
        if (!TextUtils.isEmpty(url)) {
            LiveHelper.openUrl(this, LiveCommon.sign(url));
            return;
        }
        if (isValidQuery(query)) {
            SearchHistory.saveSearchHistory(query);
            hideKeyboard();
            hideHistory();

            // Clearing the flag stops this setText from clearing suggestions or posting a
            // suggestion request.
            shouldSearch = false;
            searchEdit.setText(query);
            triggerSearch(query);
        }
    }

    /**
     * Checks only for null or empty; callers trim first where they need to, and hot-word queries
     * are not trimmed.
     */
    private boolean isValidQuery(String query) {
        boolean isValid = true;
        if (TextUtils.isEmpty(query)) {
            Toast toast = Toast.makeText(this, "搜索内容不能为空哦", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, DisplayUtils.dpToPx(100.0F));
            toast.show();
            isValid = false;
        }
        return isValid;
    }

    void hideHistory() {
        historyView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds all rows from storage on each call, so removeAllViews is needed to avoid
     * duplicates. An empty history only hides the section and returns before removing rows.
     */
    void refreshHistory() {
        ArrayList<String> historyWords = SearchHistory.loadSearchHistory();
        if (historyWords.size() == 0) {
            historyView.setVisibility(View.GONE);
            return;
        }
        historyView.setVisibility(View.VISIBLE);
        historyLayout.removeAllViews();
        for (int i = 0; i < historyWords.size(); i++) {
            String word = historyWords.get(i);
            TextView textView = new TextView(this);
            textView.setText(word);
            textView.setSingleLine();
            textView.setEllipsize(TruncateAt.END);
            // The tag is the 1-based row number as a string, for example "3" for the third word.
            textView.setTag("" + (i + 1));
            textView.setTextSize(SearchStyle.hotTextSize);
            textView.setTextColor(SearchStyle.hotTextColor);
            textView.setOnClickListener(historyClickListener);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Each row fills the width at 52 dp high, and a one-pixel divider follows it.
            ViewGroup.LayoutParams gLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(52.0F));
            historyLayout.addView(textView, gLp);
            addDivider();
        }
    }

    private void addDivider() {
        View divider = new View(this);
        divider.setBackgroundColor(Color.parseColor(""));
        ViewGroup.LayoutParams divlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        historyLayout.addView(divider, divlp);
    }

    /**
     * Follows the same flow as a suggestion tap: suppress the suggestion pass, fill the box with
     * the cursor at the end, save the word again and search.
     */
    View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            String word = textView.getText().toString();
            shouldSearch = false;
            hideKeyboard();
            hideHistory();
            getSearchEdit().setText(word);
            getSearchEdit().setSelection(word.length());
            SearchHistory.saveSearchHistory(word);
            triggerSearch(word);
            LiveStatHelper.report("", fromPage, lastFrom, logPath, "", new String[]{});
        }
    };

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public void setShouldSearch(boolean shouldSearch) {
        this.shouldSearch = shouldSearch;
    }

    /**
     * The result fragment becomes the query listener and is added, then hidden at once by
     * showIndex until a result is shown.
     */
    private void initResultFragment() {
        resultFragment = SearchResultFragment.newInstance(gradeId, fromPage, lastFrom);
        setSearchListener(resultFragment);

        fragmentManager.beginTransaction().add(R.id.fl_container, resultFragment).addToBackStack("SEARCH_DETAIL_FRAGMENT").commit();
        showIndex();
    }

    /**
     * The cast works only because LiveSearchSugFragment implements SearchKeywordListener. The
     * fragment is added and then hidden, so it exists before the first keyword arrives.
     */
    private void initSugFragment() {
        sugFragment = LiveSearchSugFragment.newInstance();
        setSugListener((SearchKeywordListener) sugFragment);

        fragmentManager.beginTransaction().add(R.id.fl_container, sugFragment).addToBackStack("SUG_FRAGMENT").commit();
        hideFragment(sugFragment);
    }

    /**
     * Hides only the result fragment and leaves the suggestion fragment as it is.
     */
    public void showIndex() {
        indexLayout.setVisibility(View.VISIBLE);
        fragmentManager.beginTransaction().hide(resultFragment).commit();
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null)
            fragmentManager.beginTransaction().hide(fragment).commit();
    }

    public void showResult() {
        indexLayout.setVisibility(View.GONE);
        fragmentManager.beginTransaction().show(resultFragment).commit();
    }

    public void showFragment(Fragment fragment) {
        if (fragment != null)
            fragmentManager.beginTransaction().show(fragment).commit();
    }

    /**
     * Hiding the index reveals the container; the suggestion fragment is shown only when the flag
     * is on.
     */
    public void showSugList() {
        indexLayout.setVisibility(View.GONE);
        if (SearchFlags.enableSearchTrace)
            showFragment(sugFragment);
    }

    public void showIndexHideSug() {
        indexLayout.setVisibility(View.VISIBLE);
        if (SearchFlags.enableSearchTrace)
            hideFragment(sugFragment);
    }

    private void setSearchListener(SearchQueryListener listener) {
        this.searchListener = listener;
    }

    private void setSugListener(SearchKeywordListener listener) {
        this.sugListener = listener;
    }

    /**
     * Dismisses the soft keyboard only while the window is visible; focus and cursor are cleared
     * in any case.
     */
    public void hideKeyboard() {
        searchEdit.clearFocus();
        searchEdit.setCursorVisible(false);
        if (searchEdit.getWindowVisibility() == View.VISIBLE) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * The showSoftInput call is posted so it runs after the focus request takes effect; the report
     * also fires only when the window is visible.
     */
    void focusSearchEdit() {
        searchEdit.requestFocus();
        searchEdit.setFocusable(true);
        if (searchEdit.getWindowVisibility() == View.VISIBLE) {
            searchEdit.post(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .showSoftInput(searchEdit, 0);
                }
            });
            LiveStatHelper.report("", fromPage, lastFrom, logPath, "");
        }
    }

    /**
     * Compares the text exactly, without trimming; the suggestion fragment uses it to drop
     * responses for text the user has since changed.
     */
    public boolean isCurrentQuery(String query) {
        return searchEdit.getText().toString().equals(query);
    }

    /**
     * Does nothing if the result fragment was never set as listener.
     */
    public void triggerSearch(String searchWord) {
        if (searchListener != null)
            searchListener.onQuerySubmit(searchWord);
    }

    private void clearHistory() {
        SearchHistory.clearSearchHistory();
        refreshHistory();
    }

    public boolean isSearchBarVisible() {
        return searchBarLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any pending confirmed-keyword call so no suggestion request starts after the
        // activity stops.
        handler.removeCallbacks(delayedSearchRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the keyboard observer that initViews set up on the root layout.
        keyboardHelper.stopListening();
    }

    @Override
    public void onBackPressed() {
        // A hidden index means suggestions or results are showing, so back acts as the delete
        // button and returns to the index instead of leaving. Otherwise the activity finishes when
        // the search bar is visible, or falls back to the default back handling.
        if (indexLayout.getVisibility() == View.GONE) {
            wordDelBtn.performClick();
            searchEdit.setCursorVisible(true);
        } else {
            if (isSearchBarVisible()) {
                LiveStatHelper.report("", fromPage, lastFrom, logPath, "");
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    // 获取热词数据接口
    private void loadHotWords() {
        // Cached hot words are shown at once; a successful response replaces both the view and the
        // cache, and a failure keeps the cached words.
        Hotwordrecommend hotwords = PreferenceUtil.getObject(LiveCommonPreference.KEY_LIVE_SEARCH_HOT_INFO,
                Hotwordrecommend.class);
        if (hotwords != null) {
            showHotWords(hotwords);
        }
        Hotwordrecommend.Input input = Hotwordrecommend.Input.buildInput(gradeId, "flipped");
        NetRequestHelper.request(this, input, new NetResponseListener() {
            @Override
            public void onResponse(Object object) {
                Hotwordrecommend frameWords = (Hotwordrecommend) object;
                showHotWords(frameWords);
                cacheHotwords(frameWords);
            }

            public void cacheHotwords(Hotwordrecommend frameWords) {
                PreferenceUtil.putObject(LiveCommonPreference.KEY_LIVE_SEARCH_HOT_INFO, frameWords);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {

            }
        });
    }

    private void showHotWords(Hotwordrecommend frameWords) {
        if (frameWords != null) {
            // Assumes list is non-null; an empty list hides the hot-word view.
            if (frameWords.list.size() < 1) {
                hotWordView.setVisibility(View.GONE);
            } else {
                hotWordView.setVisibility(View.VISIBLE);
                hotWordView.setHotwords(frameWords);
                hotWordView.setHotwordClickListener(new OnSearchSelectedListener() {
                    @Override
                    public void onSearchSelected(int position, String query, String url) {
                        onHotWordClick(query, url);
                        // position indexes the list captured when the listener was bound, not any
                        // later response.
                        LiveStatHelper.report("", frameWords.list.get(position).fr, frameWords.list.get(position).lastfrom, "", "", new String[]{});
                    }
                });
                // Joins ids and names with commas; two items with ids 7 and 9 give "7,9". These
                // strings only decide whether the report below fires.
                StringBuilder wordIds = new StringBuilder();
                StringBuilder wordSearch = new StringBuilder();
                for (int i = 0; i < frameWords.list.size(); i++) {
                    if (i != 0) {
                        wordIds.append(",");
                        wordSearch.append(",");
                    }
                    wordIds.append(frameWords.list.get(i).ad_id);
                    wordSearch.append(frameWords.list.get(i).name);
                }
                String adId = wordIds.toString();
                String name = wordSearch.toString();
                if (!StringUtils.isEmpty(adId) && !StringUtils.isEmpty(name)) {
                    LiveStatHelper.report("", frameWords.list.get(0).fr, frameWords.list.get(0).lastfrom, "", "", new String[]{});
                }
            }
        } else {
            hotWordView.setVisibility(View.GONE);
        }

    }
}
