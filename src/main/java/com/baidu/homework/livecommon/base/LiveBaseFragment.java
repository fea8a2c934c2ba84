/*
 * Base fragment that builds its view once, reuses it when the view is recreated, and forwards its
 * lifecycle to registered presenters. onCreateView reads the arguments, builds the root from a
 * layout id or from createContentView, optionally under a shared title bar, then calls initViews;
 * findView searches that cached root. Presenters live in a map keyed by class simple name and
 * receive onStart, onResume, onPause, onStop and onDestroy as the fragment does; onDestroy also
 * cancels queued network requests. Activity-event hooks default to logging or doing nothing.
 */
package com.baidu.homework.livecommon.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework_livecommon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class LiveBaseFragment extends Fragment {

    public static final CommonLogger logger = CommonLogger.getLogger("live_fragment");
    /**
     * Cached root; onDestroyView leaves it set, so the next onCreateView can return the same view
     * tree.
     */
    private View rootView;

    /**
     * Requests held here are cancelled in onDestroy unless already cancelled, and then the list is
     * emptied.
     */
    ArrayList<Request> pendingRequests = new ArrayList<>();
    /**
     * Stays null unless setupTitleBar runs and finds the title bar in the inflated layout.
     */
    RelativeLayout titleBar;
    /**
     * Read in onCreateView after readArguments, so a "hastitle" argument overrides this default.
     */
    public boolean hasTitleBar = false;

    /**
     * Becomes true only after initViews returns; if building throws, it stays false and the next
     * onCreateView rebuilds.
     */
    private boolean viewCreated = false;
    /**
     * Keyed by class simple name, so two presenter classes with the same simple name share one
     * slot.
     */
    private HashMap<String, IPresenter> presenters = new HashMap<>();
    private int pendingCode = -1;

    /**
     * A positive id selects inflation; zero or below makes onCreateView use createContentView
     * instead.
     */
    public abstract int getLayoutId();

    /**
     * Runs after the root is built, so findView already works inside it; it is not called again
     * when the cached view is reused.
     */
    protected abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    private int flags = 0;

    protected void readArguments(Bundle bundle) {
        // Overrides hasTitleBar only when the key is present, so a bundle without "hastitle" keeps
        // the current value.
        if (bundle != null && bundle.containsKey("hastitle")) {
            hasTitleBar = bundle.getBoolean("hastitle", hasTitleBar);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before the cached-view check, so it runs on every onCreateView, reuse included.
        prepareView();
        logger.log(getClass().getSimpleName() + ".onCreateView mRootView = [" + rootView + "], hasTitleBar = [" + hasTitleBar + "]");
        View retView = null;
        // Rebuild when there is no cached view, when isDetached() is true, or when an earlier build did not
        // reach the end.
        if (rootView == null || isDetached() || !viewCreated) {
            if (getActivity() instanceof LiveBaseActivity) {
                LiveBaseActivity baseActivity = (LiveBaseActivity) getActivity();
                // Registration repeats on each rebuild but not on reuse.
                baseActivity.addFragment(this);
            }

            logger.log(getClass().getSimpleName() + ".onCreateView getArguments = [" + getArguments() + "]");
            if (getArguments() != null) {
                readArguments(getArguments());
            }

            logger.log(getClass().getSimpleName() + ".onCreateView hasTitleBar = [" + hasTitleBar + "], getSimpleName() = [" + this
                    .getClass().getSimpleName() + "]");
            rootView = new LinearLayout(getActivity());
            ((LinearLayout) rootView).setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // With a title bar, a positive layout id gives a vertical root holding the title bar
            // first and the inflated layout below it, stretched by MATCH_PARENT params.
            if (hasTitleBar) {
                setupTitleBar();
                if (getLayoutId() > 0) {
                    // Inflated with no parent, so addView below attaches it with params.
                    View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
                    ((LinearLayout) rootView).addView(view, params);
                } else {
                    View contentView = createContentView();
                    ((LinearLayout) rootView).addView(contentView, params);
                }
            } else {
                if (getLayoutId() > 0) {
                    // Without a title bar, the inflated layout replaces the wrapper LinearLayout
                    // as the root; it is not attached to container because the fragment framework
                    // adds the returned view itself.
                    rootView = inflater.inflate(getLayoutId(), container, false);
                } else {
                    View contentView = createContentView();
                    ((LinearLayout) rootView).addView(contentView, params);
                }
            }
            initViews(inflater, container, savedInstanceState);
            viewCreated = true;
            retView = rootView;
        } else {
            // Reuse the cached root view after detaching it from its previous parent
            if (rootView.getParent() != null) {
                ViewGroup vg = ((ViewGroup) rootView.getParent());
                vg.removeView(rootView);
            }
            retView = rootView;
        }
        return retView;
    }

    public void setupTitleBar() {
        // Builds a wrapper only when called before onCreateView has set rootView; from
        // onCreateView the wrapper already exists.
        if (rootView == null) {
            rootView = new LinearLayout(getActivity());
            ((LinearLayout) rootView).setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Inflating with the wrapper as root attaches the title bar directly, so it sits above any
        // content added later.
        LayoutInflater.from(getActivity()).inflate(R.layout.live_common_title_bar, (LinearLayout) rootView);
        titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
    }

    /**
     * Searches only the cached root and returns null when the root is not built or the id is
     * absent; the unchecked cast means a wrong T fails with ClassCastException at the caller.
     */
    public <T extends View> T findView(int id) {
        T view = null;
        if (rootView != null) {
            View v = rootView.findViewById(id);
            if (v != null) {
                view = (T) v;
            }
        }
        return view;
    }

    protected void prepareView() {
    }

    /**
     * Fallback content when getLayoutId() is not positive; the default returns null.
     */
    public View createContentView() {
        return null;
    }

    /**
     * Returns null for a null or empty key as well as for an unknown one.
     */
    private final IPresenter findPresenter(String key) {
        IPresenter presenter = null;
        if (!TextUtils.isEmpty(key) && presenters.containsKey(key)) {
            presenter = presenters.get(key);
        }
        return presenter;
    }

    /**
     * A null class maps to a null key and so to a null result.
     */
    public final <T> T getPresenter(Class<T> cls) {
        String key = cls == null ? null : cls.getSimpleName();
        return (T) findPresenter(key);
    }

    private final void putPresenter(String key, IPresenter presenter) {
        LiveLogger.log("LiveBaseActivity.addPresenter key = [" + key + "], presenter = [" + presenter + "]");
        // An empty key is ignored; a different presenter replaces an existing one under the same
        // key, while the same instance is not stored again.
        if (!TextUtils.isEmpty(key)) {
            IPresenter origin = findPresenter(key);
            if (origin == null || presenter != origin) {
                presenters.put(key, presenter);
            }
        }
    }

    /**
     * A null class is ignored; a null presenter is stored, and the lifecycle loops skip null
     * values.
     */
    public final void addPresenter(Class cls, IPresenter presenter) {
        if (cls != null) {
            putPresenter(cls.getSimpleName(), presenter);
        }
    }

    /**
     * The activity-event hooks below only log or do nothing by default; subclasses override the
     * ones they need.
     */
    public void onActivityHomeKey() {
        logger.log(getClass().getSimpleName() + ".onActivityHomeKeyEnent ");
    }

    public void onActivityLongHomeKey() {
        logger.log(getClass().getSimpleName() + ".onActivityLongHomeKeyEvent ");
    }

    public void onActivityBackground() {
    }

    public void onActivityKickOff() {
        logger.log(getClass().getSimpleName() + ".onActivityKickOff ");
    }

    public void onActivityIdle() {
    }

    public void onActivityCallEnd(String callNumber, long callTime, File audioFile) {
        logger.log(getClass().getSimpleName() + ".onActivityCallEnd callNumber = [" + callNumber + "], callTime = [" + callTime
                + "], audioFile = [" + audioFile + "]");
    }

    public void onActivityMapConfigChange(String ns, String key, String value) {
        logger.log(getClass().getSimpleName() + ".onActivityMapConfigChange group = [" + ns + "], name = [" + key + "], value = [" +
                value + "]");
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.log(getClass().getSimpleName() + "_.onResume ");
        // Stats tracking starts before presenters resume, and onPause ends it before they pause;
        // because the map is a HashMap, presenters are notified in no fixed order.
        StatManager.trackLifecycle(this);
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.log(getClass().getSimpleName() + "_.onStop ");
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onStop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.log(getClass().getSimpleName() + "_.onDestroyView ");
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.log(getClass().getSimpleName() + "_.onPause ");
        StatManager.trackLifecycleEnd(this);
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onPause();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.log(getClass().getSimpleName() + "_.onStart ");
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onStart();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Presenters are notified first, then outstanding requests are cancelled; the presenter
        // map itself is not cleared.
        super.onDestroy();
        logger.log(getClass().getSimpleName() + "_.onDestroy ");
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onDestroy();
            }
        }
        if (pendingRequests.size() > 0) {
            for (Request request : pendingRequests) {
                if (!request.isCanceled()) {
                    request.cancel();
                }
            }
            pendingRequests.clear();
        }
    }

    public void onLeftButtonClicked(View leftButton) {
        // The default left title button action finishes the host activity.
        getActivity().finish();
    }

    /**
     * True while the fragment is added to an activity that is not finishing.
     */
    public boolean isFragmentActive() {
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    public void onRightButtonClicked(View rightButton) {

    }

    public void onMiddleButtonClicked(View titleView) {

    }

    public void onScreenStateChanged(boolean isOn) {
        logger.log(getClass().getSimpleName() + ".onActivityScreenEvent isOn = [" + isOn + "]");
    }
}
