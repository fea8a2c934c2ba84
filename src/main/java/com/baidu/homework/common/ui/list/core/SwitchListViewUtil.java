/*
 * Switches a screen between its main content and state views such as loading, error, empty, no
 * network, no login and deleted. displayView maps the requested type through the overridable
 * resolveViewType and takes the passed view, otherwise the cached one. For the built-in states it
 * inflates a default layout when there is none and attaches that state's click listener; other
 * types go to the overridable createView. The result is optionally decorated with per-type image
 * and texts, handed to the HomeworkItemHolder, and given the stored translation and background.
 * Listeners come from setClickListener and cached views from setCachedView; inflated defaults are
 * never cached.
 */
package com.baidu.homework.common.ui.list.core;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.skin.base.BaseSkinActivity;
import com.baidu.homework.common.ui.screen.HomeworkItemHolder;
import com.dradenor.lib.R;

import java.util.EnumMap;
import java.util.HashMap;

public class SwitchListViewUtil {

    /**
     * MAIN_VIEW calls showMainView, seven states have built-in layouts in displayView, and the
     * rest depend on createView.
     */
    public enum ViewType {

        MAIN_VIEW,
        ERROR_VIEW,
        LOADING_VIEW,
        LOADING_ERROR_RETRY,
        EMPTY_VIEW,
        NO_NETWORK_VIEW,
        NO_LOGIN_VIEW,
        CONTENT_DELETED,

        GET_QB_EMPTY,

        // 游戏
        GAME_EMPTY_VIEW,
        GAME_LOADING_VIEW,
        GAME_LOADING_ERROR_RETRY,
        GAME_NO_FRIEND_EMPTY_VIEW,


        // 游戏 Events
        GAME_EVENT_LOADING_VIEW,

        // panda
        PANDA_LOADING_VIEW

    }

    /**
     * ERROR_VIEW, EMPTY_VIEW, LOADING_ERROR_RETRY and NO_NETWORK_VIEW fall back to
     * defaultClickListener when their own listener is null. LOADING_VIEW, NO_LOGIN_VIEW and
     * CONTENT_DELETED get no listener then, so a cached view keeps whatever listener it already
     * had.
     */
    protected View.OnClickListener loadingClickListener;
    protected View.OnClickListener errorClickListener;
    protected View.OnClickListener emptyClickListener;
    protected View.OnClickListener noNetworkClickListener;
    protected View.OnClickListener noLoginClickListener;
    protected View.OnClickListener contentDeletedClickListener;
    protected Activity activity;
    protected View.OnClickListener defaultClickListener;
    /**
     * Receives setStateView on every display, with null too, and showMainView for MAIN_VIEW.
     */
    private HomeworkItemHolder viewStateHolder;
    private int backgroundResId;
    /**
     * False by default, so no image or text decoration happens until setEnabled(true).
     */
    private boolean extraViewsEnabled = false;
    private HashMap<ViewType, Integer> imageResIds = new HashMap<ViewType, Integer>();
    private HashMap<ViewType, String> bigTexts = new HashMap<ViewType, String>();
    private HashMap<ViewType, String> smallTexts = new HashMap<ViewType, String>();
    /**
     * Keyed by the resolved type. displayView only reads it, so a state without a cached view
     * inflates a fresh layout on every display.
     */
    private EnumMap<ViewType, View> viewCache = new EnumMap(ViewType.class);
    /**
     * True by default, which skips every removeSkin call in displayView.
     */
    protected boolean skinDisabled = true;
    /**
     * 0xFFFFFF marks "not set": displayView applies any other value. As a colour it has alpha 0,
     * so it cannot be chosen as a real background.
     */
    private int backgroundColor = 0xFFFFFF;
    /**
     * Applied to each non-null state view; 0 unless changed.
     */
    private int translationY;

    public void setSkinDisabled(boolean skinDisabled) {
        this.skinDisabled = skinDisabled;
    }

    /**
     * Turns the per-type images and texts (imageResIds, bigTexts, smallTexts) on or off.
     */
    public void setEnabled(boolean enabled) {
        this.extraViewsEnabled = enabled;
    }

    /**
     * stateHolder must be non-null, because displayView calls it on every display.
     */
    public SwitchListViewUtil(Activity activity, HomeworkItemHolder stateHolder, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.viewStateHolder = stateHolder;
        this.defaultClickListener = onClickListener;
    }

    /**
     * Looks the result view up in the activity by id, then wraps it in a new holder through the
     * View constructor.
     */
    public SwitchListViewUtil(Activity activity, int resId, View.OnClickListener onClickListener) {
        this(activity, activity.findViewById(resId), onClickListener);
    }

    public SwitchListViewUtil(Activity activity, View resultView, View.OnClickListener onClickListener) {
        this(activity, new HomeworkItemHolder(activity, resultView), onClickListener);
    }

    /**
     * Without a default listener, only listeners registered per state are attached.
     */
    public SwitchListViewUtil(Activity activity, View resultView) {
        this(activity, resultView, null);
    }

    public void showView(final ViewType type) {
        // Passing null makes displayView use the cached view or the default layout.
        displayView(type, null);
    }

    public void setCachedView(ViewType type, View view) {
        viewCache.put(type, view);
    }

    public void setViewOfType(ViewType type, View view) {
        setCachedView(type, view);
    }

    /**
     * Identity here. displayView uses the result for the cache lookup, branching and decoration,
     * so an override remaps a requested state entirely.
     */
    public ViewType resolveViewType(ViewType viewType) {
        return viewType;
    }

    /**
     * viewType must be non-null, because equals is called on the resolved type.
     */
    public void displayView(final ViewType viewType, View v) {
        ViewType type = resolveViewType(viewType);
        View viewOutput = v;
        // An explicit view always wins over the cache.
        if (v == null) {
            viewOutput = viewCache.get(type);
        }
        // For MAIN_VIEW, viewOutput stays the passed or cached view and is still handed to
        // setStateView below.
        if (type.equals(ViewType.MAIN_VIEW)) {
            //加载主数据View
            viewStateHolder.showMainView();
        } else if (type.equals(ViewType.ERROR_VIEW)) {
            //加载错误界面
            if (viewOutput == null) {
                // Inflated with a null parent, so the layout root's own LayoutParams are not
                // applied.
                viewOutput = LayoutInflater.from(activity).inflate(R.layout.common_layout_listview_error, null);
            }
            if (errorClickListener != null) {
                viewOutput.setOnClickListener(errorClickListener);
            } else if (defaultClickListener != null) {
                viewOutput.setOnClickListener(defaultClickListener);
            }
            // Runs only after setSkinDisabled(false) and only when the activity is a
            // BaseSkinActivity. The view and its image child are passed to removeSkin.
            if (!skinDisabled && activity instanceof BaseSkinActivity) {
                ((BaseSkinActivity) activity).removeSkin(viewOutput);
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_iv_listview_image));
            }
        } else if (type.equals(ViewType.LOADING_VIEW)) {
            //加载正在加载View
            if (viewOutput == null) {
                viewOutput = LayoutInflater.from(activity).inflate(R.layout.common_layout_listview_loading, null);
            }
            // Unlike the error and empty states, loading has no fallback to defaultClickListener.
            if (loadingClickListener != null) {
                viewOutput.setOnClickListener(loadingClickListener);
            }
            if (!skinDisabled && activity instanceof BaseSkinActivity) {
                ((BaseSkinActivity) activity).removeSkin(viewOutput);
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.layout_message_loading));
            }
        } else if (type.equals(ViewType.EMPTY_VIEW)) {
            //加载空View
            if (viewOutput == null) {
                viewOutput = LayoutInflater.from(activity).inflate(R.layout.common_layout_listview_empty, null);
            }
            if (emptyClickListener != null) {
                viewOutput.setOnClickListener(emptyClickListener);
            } else if (defaultClickListener != null) {
                viewOutput.setOnClickListener(defaultClickListener);
            }
            if (!skinDisabled && activity instanceof BaseSkinActivity) {
                ((BaseSkinActivity) activity).removeSkin(viewOutput);
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_iv_listview_image));
            }
        } else if (type.equals(ViewType.LOADING_ERROR_RETRY)) {
            //加载失败重试View
            if (viewOutput == null) {
                viewOutput = LayoutInflater.from(activity).inflate(R.layout.common_layout_load_error_retry, null);
            }
            // LOADING_ERROR_RETRY shares emptyClickListener, because setClickListener has no
            // branch for this type.
            if (emptyClickListener != null) {
                viewOutput.setOnClickListener(emptyClickListener);
            } else if (defaultClickListener != null) {
                viewOutput.setOnClickListener(defaultClickListener);
            }
            if (!skinDisabled && activity instanceof BaseSkinActivity) {
                ((BaseSkinActivity) activity).removeSkin(viewOutput);
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_iv_listview_image));
            }
        } else if (type.equals(ViewType.NO_NETWORK_VIEW)) {
            //加载无网络 View
            if (viewOutput == null) {
                viewOutput = LayoutInflater.from(activity).inflate(R.layout.common_layout_listview_no_network, null);
            }
            if (noNetworkClickListener != null) {
                viewOutput.setOnClickListener(noNetworkClickListener);
            } else if (defaultClickListener != null) {
                viewOutput.setOnClickListener(defaultClickListener);
            }
            if (!skinDisabled && activity instanceof BaseSkinActivity) {
                ((BaseSkinActivity) activity).removeSkin(viewOutput);
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_iv_listview_image));
            }
        } else if (type.equals(ViewType.NO_LOGIN_VIEW)) {
            //加载无登陆 View
            if (viewOutput == null) {
                viewOutput = LayoutInflater.from(activity).inflate(R.layout.common_layout_listview_no_login, null);
            }
            // No fallback to defaultClickListener for the no-login state.
            if (noLoginClickListener != null) {
                viewOutput.setOnClickListener(noLoginClickListener);
            }
            if (!skinDisabled && activity instanceof BaseSkinActivity) {
                ((BaseSkinActivity) activity).removeSkin(viewOutput);
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_tv_listview_big_text));
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_tv_listview_small_text));
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.user_bt_unlogin));
            }
        } else if (type.equals(ViewType.CONTENT_DELETED)) {
            //已删除
            if (viewOutput == null) {
                viewOutput = LayoutInflater.from(activity).inflate(R.layout.common_layout_listview_deleted, null);
            }
            if (contentDeletedClickListener != null) {
                viewOutput.setOnClickListener(contentDeletedClickListener);
            }
            if (!skinDisabled && activity instanceof BaseSkinActivity) {
                ((BaseSkinActivity) activity).removeSkin(viewOutput);
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_iv_listview_image));
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_tv_listview_big_text));
                ((BaseSkinActivity) activity).removeSkin(viewOutput.findViewById(R.id.common_tv_listview_small_text));
            }
        } else {
            // GAME_*, PANDA_LOADING_VIEW and GET_QB_EMPTY end up here; the base createView returns
            // the given or cached view, or null when there is none.
            viewOutput = createView(type, viewOutput);
        }
        // Skipped for MAIN_VIEW and LOADING_VIEW, for a null view from createView, and while
        // extraViewsEnabled is false.
        if (shouldDecorate(type) && viewOutput != null && extraViewsEnabled) {
            applyImage(type, viewOutput);
            applyBigText(type, viewOutput);
            applySmallText(type, viewOutput);
        }
        // Also called with null, e.g. for a GAME_* type with no cached view and the base
        // createView.
        viewStateHolder.setStateView(viewOutput);
        if (viewOutput != null) {
            viewOutput.setTranslationY(translationY);
            // If both a colour and a resource are set, setBackgroundResource runs second and
            // replaces the colour.
            if (backgroundColor != 0xFFFFFF) {
                viewOutput.setBackgroundColor(backgroundColor);
            }
            if (backgroundResId > 0) {
                viewOutput.setBackgroundResource(backgroundResId);
            }
        }
    }

    /**
     * Hook for the types without a built-in branch. It receives the passed or cached view,
     * possibly null, and whatever it returns is what gets displayed.
     */
    protected View createView(ViewType type, View view) {
        return view;
    }

    public void setBackgroundRes(int backgroundResId) {
        // displayView ignores values of 0 or less, so 0 turns the resource background off.
        this.backgroundResId = backgroundResId;
    }

    /**
     * 设置各状态view的点击监听器
     */
    public void setClickListener(ViewType type, View.OnClickListener l) {
        // type must be non-null. Only six types are handled; MAIN_VIEW, LOADING_ERROR_RETRY,
        // GET_QB_EMPTY and the game and panda types are silently ignored.
        if (type.equals(ViewType.ERROR_VIEW)) {
            this.errorClickListener = l;
        } else if (type.equals(ViewType.LOADING_VIEW)) {
            this.loadingClickListener = l;
        } else if (type.equals(ViewType.EMPTY_VIEW)) {// 加载失败和无数据是一块设置
            this.emptyClickListener = l;
        } else if (type.equals(ViewType.NO_NETWORK_VIEW)) {
            this.noNetworkClickListener = l;
        } else if (type.equals(ViewType.NO_LOGIN_VIEW)) {
            this.noLoginClickListener = l;
        } else if (type.equals(ViewType.CONTENT_DELETED)) {
            this.contentDeletedClickListener = l;
        }
    }

    private boolean shouldDecorate(ViewType type) {
        // MAIN_VIEW and LOADING_VIEW never receive the per-type image or texts.
        return type != ViewType.MAIN_VIEW && type != ViewType.LOADING_VIEW;
    }

    private void applyBigText(ViewType viewType, View viewOutput) {
        // Returns early when no texts are registered. A missing entry for this type, or a layout
        // without the big-text TextView, also leaves the view unchanged.
        if (bigTexts == null || bigTexts.size() == 0 || viewOutput == null) {
            return;
        }
        String text = bigTexts.get(viewType);
        if (text != null) {
            TextView tv = (TextView) viewOutput.findViewById(R.id.common_tv_listview_big_text);
            if (tv != null) {
                // Only CONTENT_DELETED text is parsed as HTML; for other types a string like
                // "<b>x</b>" is shown literally.
                if (viewType == ViewType.CONTENT_DELETED) {
                    tv.setText(Html.fromHtml(text));
                } else {
                    tv.setText(text);
                }
            }
        }
    }

    private void applySmallText(ViewType viewType, View viewOutput) {
        // Same lookup as applyBigText, but targets the small-text TextView.
        if (smallTexts == null || smallTexts.size() == 0 || viewOutput == null) {
            return;
        }
        String text = smallTexts.get(viewType);
        if (text != null) {
            TextView tv = (TextView) viewOutput.findViewById(R.id.common_tv_listview_small_text);
            if (tv != null) {
                if (viewType == ViewType.CONTENT_DELETED) {
                    tv.setText(Html.fromHtml(text));
                } else {
                    tv.setText(text);
                }
            }
        }
    }

    private void applyImage(ViewType viewType, View viewOutput) {
        // The null check on get comes before the int assignment below, where unboxing a missing
        // entry would throw.
        if (imageResIds == null || imageResIds.size() == 0 || viewOutput == null || imageResIds.get(viewType) == null) {
            return;
        }
        int drawableId = imageResIds.get(viewType);
        // An id of 0 means no image. For any other id, a layout without the image child, or with a
        // non-ImageView there, throws inside the try; the exception is only printed and the view
        // is left as is.
        if (drawableId != 0) {
            try {
                ImageView iv = (ImageView) viewOutput.findViewById(R.id.common_iv_listview_image);
                iv.setImageResource(drawableId);
                Log.d("TAG", "----------> drawableId == " + drawableId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
