/*
 * Base activity for live-class screens that wraps every layout in a FrameLayout with an optional
 * shared title bar, and forwards system and bus events to registered fragments and keyed
 * presenters. onCreate reads listener flags from the intent, registers the matching broadcast
 * receivers, the call-state listener and the event bus, builds the PluginController and schedules
 * VoiceEvaluator setup one second later. Lifecycle callbacks fan out to every non-null presenter
 * and to the plugin controller, with configChanging carrying the home-key state into pause, stop
 * and resume. onDestroy reverses the registrations and empties the fragment and presenter
 * collections.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.events.BusEvent;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.LogReportEntrance;
import com.baidu.homework.livecommon.receiver.ActivityFinishBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.CallStateListener;
import com.baidu.homework.livecommon.receiver.HomeKeyEventBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.NetChangeBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.ScreenBroadcastReceiver;
import com.baidu.homework.livecommon.util.MapConfigEvent;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework_livecommon.R;
import com.syronix.airclass.live.h5.voicebridge.VoiceEvaluator;
import com.syronix.plugin.PluginController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;

/**
 * 课堂业务Activity基类 1.Title Bar模块 2.<b>Presenter管理</b>
 * 此项功能将Activity的生命过程暴露给Presenter，由Presenter处理独立事务 <code>
 * ----LiveBaseActivity extends BaseActivity
 * ----LiveBaseActivity.addPresenter()
 * ----LiveBaseActivity.getPresenter()
 * ----LiveBaseActivity.findPresenter()
 * </code>
 */
public class LiveBaseActivity extends BaseActivity {
    /**
     * Shared logger under the "live" tag; the static register helpers also log through it, so it
     * is class-wide rather than per activity.
     */
    public static final CommonLogger LOG = CommonLogger.getLogger("live");

    /**
     * Listener switches: needScreenListener is set only by enableScreenListener, the others are
     * read from the intent in onCreate, and the home key, net change and map config ones can also
     * be turned on later by their enable methods.
     */
    private boolean needFinishListener;
    private boolean needHomeKeyListener;
    private boolean needScreenListener;
    private boolean needNetChangeListener;
    private boolean needMapConfigListener;
    private boolean needPhoneListener;

    /**
     * Created near the end of onCreate; each lifecycle forwarder null-checks it, and onDestroy
     * calls its onDestroy and then release.
     */
    public PluginController pluginHelper;
    /**
     * Root FrameLayout handed to super.setContentView; every setContentView call builds a new one,
     * and initTitleBar creates one itself only when none exists yet.
     */
    public FrameLayout       contentLayout;
    /**
     * Inflated subclass layout, the root's child whose top margin the title-bar show and hide
     * methods change; null until setContentView runs.
     */
    public ViewGroup         contentView;
    /**
     * Layout params for the root; when null, setContentView creates MATCH_PARENT params and keeps
     * them here for later calls.
     */
    private FrameLayout.LayoutParams contentLayoutParams;
    public  RelativeLayout   titleBar;
    /**
     * When false, setContentView inflates the shared title bar and offsets the content below it;
     * when true it inflates no bar and the content starts at the top.
     */
    private boolean          hasTitleBar = false;

    /**
     * Each receiver stays null until registered; onDestroy unregisters only the non-null ones and
     * sets them back to null.
     */
    private BroadcastReceiver finishReceiver;
    private BroadcastReceiver homeKeyReceiver;
    private BroadcastReceiver screenReceiver;
    private BroadcastReceiver netChangeReceiver;
    /**
     * Set only when needPhoneListener is on; onDestroy detaches it from TelephonyManager with
     * LISTEN_NONE.
     */
    private CallStateListener phoneListener;

    // 需要接收事件通知的Fragment
    private LinkedList<WeakReference<LiveBaseFragment>> fragments;

    /**
     * Final, so never null. It runs the delayed evaluator init, and onDestroy clears all its callbacks.
     */
    public final ActivityHandler mainHandler = new ActivityHandler<LiveBaseActivity>(this);
    // 按Home键后置为true，传给插件后在onResume中复位
    public boolean configChanging = false;

    /**
     * 延迟初始化H5
     */
    private Runnable initRunnable = new InitVoiceEvaluatorRunnable(this);

    /**
     * Hook run last by dispatchHomeKeyEvent, after fragments are told and configChanging is
     * raised; the base version only logs.
     */
    public void onHomeKeyEvent() {
        LOG.debug(getClass().getSimpleName() + ".onHomeKeyEnent");
    }

    /**
     * Hook run by dispatchLongHomeKeyEvent after the fragments; the base version only logs.
     */
    public void onLongHomeKeyEvent() {
        LOG.debug(getClass().getSimpleName() + ".onLongHomeKeyEnent");
    }

    /**
     * Hook run by dispatchScreenEvent with the same flag after the fragments; the base version
     * only logs.
     */
    public void onScreenEvent(boolean isOn) {
        LOG.debug(getClass().getSimpleName() + ".onScreenEvent" + " isOn = [" + isOn + "]");
    }

    /**
     * Hook run by dispatchNetChange after the fragments; the base version only logs.
     */
    public void onNetChange() {
        LOG.debug(getClass().getSimpleName() + ".onNetChange");
    }

    /**
     * The base version logs the state and does nothing else.
     */
    public void updateState(int state) {
        LOG.debug(getClass().getSimpleName() + ".updateState:" + state);
    }

    /**
     * Decides dispatchKickOff's result; the base logs and returns true, so isKickOff reports true
     * unless this is overridden.
     */
    public boolean onKickOff(int reason) {
        LOG.debug(getClass().getSimpleName() + ".onKickOff:" + reason);
        return true;
    }

    /**
     * Hook run by notifyMapConfigChange with the event's group, name and value after fragments
     * have received them; the base version only logs.
     */
    public void onMapConfigChange(String channel, String key, String value) {
        LOG.debug(getClass().getSimpleName() + ".onMapConfigChange" + " group = [" + channel + "], name = [" + key + "], value =" + " [" + value + "]");
    }

    /**
     * Hook run by dispatchBroadcastFinish after fragments get onActivityIdle; the base version
     * only logs.
     */
    public void onBroadcastFinish() {
        LOG.debug(getClass().getSimpleName() + ".onBroadcastFinish");
    }

    /**
     * Final, so the order stays fixed: live fragments first, then configChanging is raised, then
     * the subclass hook.
     */
    public final void dispatchHomeKeyEvent() {
        if (fragments != null) {
            // Walks the weak list by index; entries whose fragment has been collected are skipped
            // but stay in the list until onDestroy clears it. The same walk is used by every
            // dispatcher below.
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<LiveBaseFragment> reference = fragments.get(i);
                if (reference != null && reference.get() != null) {
                    reference.get().onActivityHomeKey();
                }
            }
        }
        // Raised before the hook runs, so an onHomeKeyEvent override already reads true.
        configChanging=true;

        onHomeKeyEvent();
    }

    /**
     * Not final, unlike the short-press dispatcher, so a subclass can replace the whole fan-out;
     * it leaves configChanging untouched.
     */
    public void dispatchLongHomeKeyEvent() {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<LiveBaseFragment> reference = fragments.get(i);
                if (reference != null && reference.get() != null) {
                    reference.get().onActivityLongHomeKey();
                }
            }
        }

        onLongHomeKeyEvent();
    }

    /**
     * Fragments receive onActivityBackground for a connectivity change, then onNetChange runs;
     * with no fragment added only the hook runs.
     */
    public final void dispatchNetChange() {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<LiveBaseFragment> reference = fragments.get(i);
                if (reference != null && reference.get() != null) {
                    reference.get().onActivityBackground();
                }
            }
        }

        onNetChange();
    }

    /**
     * Every live fragment gets onActivityKickOff whatever the reason; the returned boolean comes
     * only from onKickOff.
     */
    public boolean dispatchKickOff(int reason) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<LiveBaseFragment> reference = fragments.get(i);
                if (reference != null && reference.get() != null) {
                    reference.get().onActivityKickOff();
                }
            }
        }
        return onKickOff(reason);
    }

    /**
     * Fragments get onActivityIdle first, then onBroadcastFinish runs.
     */
    public final void dispatchBroadcastFinish() {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<LiveBaseFragment> reference = fragments.get(i);
                if (reference != null && reference.get() != null) {
                    reference.get().onActivityIdle();
                }
            }
        }

        onBroadcastFinish();
    }

    /**
     * Forwards a caller id, a duration and a file to each live fragment through onActivityCallEnd;
     * unlike the other dispatchers there is no activity-level hook after it.
     */
    public void dispatchFileEvent(String callerID, long duration, File file) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<LiveBaseFragment> reference = fragments.get(i);
                if (reference != null && reference.get() != null) {
                    reference.get().onActivityCallEnd(callerID, duration, file);
                }
            }
        }
    }

    /**
     * Runs on the main thread for eventType 8 bus events; fragments see the change before
     * onMapConfigChange does.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            eventType = 8
    )
    public final void notifyMapConfigChange(MapConfigEvent event) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<LiveBaseFragment> reference = fragments.get(i);
                if (reference != null && reference.get() != null) {
                    reference.get().onActivityMapConfigChange(event.group, event.name, event.value);
                }
            }
        }

        onMapConfigChange(event.group, event.name, event.value);
    }

    /**
     * 设置ContentLayout
     * <p>
     * contentView是布局容器的直接子布局
     */
    protected void setContentLayout(int id, boolean hasTitleBar, FrameLayout.LayoutParams _layoutParams) {
        // Both values must be stored before setContentView(id), which reads them; null params make
        // it fall back to MATCH_PARENT in both directions.
        this.hasTitleBar = hasTitleBar;
        this.contentLayoutParams = _layoutParams;
        setContentView(id);
    }

    /**
     * 设置ContentLayout
     * <p>
     * contentView是布局容器的直接子布局
     */
    protected void setContentLayoutWithTitle(int id, boolean hasTitleBar) {
        // Passing null params lets setContentView create full-size MATCH_PARENT params.
        setContentLayout(id, hasTitleBar, null);
    }

    public void setContentBackgroundColor(int color) {
        // Needs contentLayout, so call it only after setContentView or initTitleBar has created
        // the root.
        contentLayout.setBackgroundColor(color);
    }

    /**
     * 设置ContentLayout的背景
     *
     * @param background
     */
    protected void setContentBackground(Drawable background) {
        // Replaces the root's whole background, so it overrides the default colour that
        // setContentView applies.
        contentLayout.setBackgroundDrawable(background);
    }

    /**
     * 设置ContentLayout的背景
     *
     * @param backgroundRes
     */
    protected void setContentBackgroundRes(int backgroundRes) {
        // Non-tiled path: the resource, such as the colour setContentView passes, goes straight to
        // setBackgroundResource.
        setContentBackgroundResTiled(backgroundRes, false);
    }

    /**
     * 是否铺满ContentLayout的背景
     *
     * @param backgroundRes
     * @param isTiled
     */
    protected void setContentBackgroundResTiled(int backgroundRes, boolean isTiled) {
        // Tiling needs a BitmapDrawable, so the resource must be a decodable image; it is decoded
        // to a bitmap and repeated on both axes.
        if (isTiled) {
            Resources res = getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res, backgroundRes);
            BitmapDrawable bd = new BitmapDrawable(res, bmp);
            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            setContentBackground(bd);
        } else {
            contentLayout.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * 初始化Title Bar
     */
    public void initTitleBar() {
        // Creates a root only if none exists; setContentView builds a fresh root before calling
        // this, so the bar lands in the current root.
        if (contentLayout == null) {
            contentLayout = new FrameLayout(this);
        }
        // Inflated with contentLayout as parent, so the bar is attached first and sits beneath
        // contentView, which is added later with a top margin equal to the bar height.
        LayoutInflater.from(this).inflate(R.layout.live_common_title_bar, contentLayout);
        titleBar = (RelativeLayout) contentLayout.findViewById(R.id.title_bar);
    }

    /**
     * 设置标题栏标题
     *
     * @param resId
     */
    public void setTitleRes(int resId) {
        setTitleBarText(getString(resId));
    }

    /**
     * 设置标题栏标题
     *
     * @param newTitle
     */
    public void setTitleBarText(String newTitle) {
        // No-op without a title bar, for example after setContentLayout(id, true, ...), which
        // never inflates one.
        if (titleBar != null) {
            TextView tv = (TextView) titleBar.findViewById(R.id.title_name);
            tv.setText(newTitle);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
        // Requires contentView, which exists only after setContentView; clearing the top margin
        // lets content fill the space the bar used.
        FrameLayout.LayoutParams IMlayout = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        IMlayout.setMargins(0, 0, 0, 0);
        contentView.requestLayout();
    }

    /**
     * 显示标题栏
     */
    public void showTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams IMlayout = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // The top margin equals live_title_bar_height, matching the offset setContentView gives
        // when it inflates the bar.
        IMlayout.setMargins(0, (int) getResources().getDimension(R.dimen.live_title_bar_height), 0, 0);
        contentView.requestLayout();
    }

    /**
     * 设置标题栏中标题是否显示
     *
     * @param visibility
     */
    public void setTitleNameVisible(boolean visibility) {
        // Toggles only the title text; the bar itself and the content offset stay as they are.
        if (titleBar != null) {
            View viewTitle = titleBar.findViewById(R.id.title_name);
            viewTitle.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * 标题栏的显示和隐藏
     */
    public void setTitleBarVisible(boolean isVisible) {
        // Searches the whole window by id rather than using the titleBar field; if no view has
        // that id, nothing changes, content margins included.
        RelativeLayout title = (RelativeLayout) this.findViewById(R.id.title_bar);
        if (title != null) {
            int top = 0;
            if (isVisible) {
                top = (int) getResources().getDimension(R.dimen.live_title_bar_height);
            }
            title.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            // Replaces contentView's params with fresh ones whose top margin is the bar height
            // when visible and 0 when hidden, discarding any params set earlier.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
            params.setMargins(0, top, 0, 0);
            contentView.setLayoutParams(params);
        }
        if (title != null) {
            title.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题栏下面横线是否显示
     *
     * @param visibility
     */
    public void setTitleLineVisible(boolean visibility) {
        if (titleBar != null) {
            titleBar.findViewById(R.id.title_line).setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题栏右侧文字区域
     *
     * @param textResId 右侧显示文字（字符串主键）
     */
    public void setRightTextRes(int textResId) {
        // -1 is the sentinel for keeping the current text colour.
        setRightTextWithColor(getString(textResId), -1);
    }

    public void setRightText(String text) {
        setRightTextWithColor(text, -1);
    }

    /**
     * color is a colour resource id resolved through getResources().getColor, and -1 leaves the
     * colour unchanged; null or empty text is shown as an empty string. Does nothing without a
     * title bar.
     */
    public void setRightTextWithColor(String text, int color) {
        if (titleBar != null) {
            if (isTextEmpty(text)) {
                text = "";
            }

            // Recording the text type first makes setRightVisible show the text view and hide the
            // image button and spinner.
            this.rightViewType = RIGHT_VIEW_TYPE_TEXT;
            TextView tv = (TextView) titleBar.findViewById(R.id.right_layout_text_view);
            tv.setText(text);
            if (-1 != color) {
                tv.setTextColor(getResources().getColor(color));
            }
            setRightVisible(true);
        }
    }

    /**
     * A null ColorStateList keeps the current colour; the listener replaces any earlier one on the
     * text view.
     */
    public void setRightTextWithListener(String text, ColorStateList colorStateList, View.OnClickListener listener) {
        if (titleBar != null) {
            if (isTextEmpty(text)) {
                text = "";
            }

            this.rightViewType = RIGHT_VIEW_TYPE_TEXT;
            TextView tv = (TextView) titleBar.findViewById(R.id.right_layout_text_view);
            tv.setText(text);
            if (colorStateList != null) {
                tv.setTextColor(colorStateList);
            }
            tv.setOnClickListener(listener);
            setRightVisible(true);
        }
    }

    /**
     * 设置标题栏右侧图片
     *
     * @param drawableId 导航栏右侧图标
     */
    public void setRightImage(int drawableId) {
        if (titleBar != null) {
            // Switches the right slot to image mode, so setRightVisible, setRightEnabled and
            // getRightView act on the image button.
            this.rightViewType = RIGHT_VIEW_TYPE_IMAGE;
            ImageButton ib = (ImageButton) titleBar.findViewById(R.id.right_layout_image_btn);
            ib.setImageResource(drawableId);
            setRightVisible(true);
        }
    }

    public void setRightImageWithListener(int drawableId, View.OnClickListener listener) {
        if (titleBar != null) {
            this.rightViewType = RIGHT_VIEW_TYPE_IMAGE;
            ImageButton ib = (ImageButton) titleBar.findViewById(R.id.right_layout_image_btn);
            ib.setImageResource(drawableId);
            ib.setOnClickListener(listener);
            setRightVisible(true);
        }
    }

    /**
     * Until a setRight text or image method has run the type is NONE, and this returns without
     * touching any view.
     */
    public void setRightEnabled(boolean enabled) {
        if (titleBar != null) {
            if (this.rightViewType == RIGHT_VIEW_TYPE_NONE) {
                return;
            }
            if (this.rightViewType == RIGHT_VIEW_TYPE_IMAGE) {
                View view = titleBar.findViewById(R.id.right_layout_image_btn);
                view.setEnabled(enabled);
            } else if (this.rightViewType == RIGHT_VIEW_TYPE_TEXT) {
                View view = titleBar.findViewById(R.id.right_layout_text_view);
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * The cast is unchecked because of type erasure, so a mismatched type usually throws where the
     * caller assigns the result rather than here; an unknown id returns null.
     */
    public <E extends View> E findViewOf(int viewId) {
        E e = null;
        try {
            e = (E) this.findViewById(viewId);
        } catch (ClassCastException ex) {
            throw ex;
        }
        return e;
    }

    /**
     * Alias for setRightVisible.
     */
    public void setRightButtonVisible(boolean visibility) {
        setRightVisible(visibility);
    }

    /**
     * At most one of the text view and image button can be visible and the spinner is always
     * hidden; with type NONE nothing changes, so setRightText or setRightImage must run first.
     */
    public void setRightVisible(boolean visibility) {
        if (titleBar != null) {
            if (this.rightViewType == RIGHT_VIEW_TYPE_NONE) {
                return;
            }
            if (this.rightViewType == RIGHT_VIEW_TYPE_IMAGE) {
                View progress = titleBar.findViewById(R.id.right_layout_progress_loading);
                progress.setVisibility(View.GONE);
                View tv = titleBar.findViewById(R.id.right_layout_text_view);
                tv.setVisibility(View.GONE);
                View view = titleBar.findViewById(R.id.right_layout_image_btn);
                view.setVisibility(visibility && this.rightViewType == RIGHT_VIEW_TYPE_IMAGE ? View.VISIBLE : View.GONE);
            } else if (this.rightViewType == RIGHT_VIEW_TYPE_TEXT) {
                View progress = titleBar.findViewById(R.id.right_layout_progress_loading);
                progress.setVisibility(View.GONE);
                View view = titleBar.findViewById(R.id.right_layout_text_view);
                view.setVisibility(visibility && this.rightViewType == RIGHT_VIEW_TYPE_TEXT ? View.VISIBLE : View.GONE);
                View btn = titleBar.findViewById(R.id.right_layout_image_btn);
                btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Like setRightVisible, except the active view becomes INVISIBLE and keeps its space; it reads
     * titleBar directly, so it requires an inflated title bar.
     */
    public void setRightInvisible(boolean visibility) {
        if (this.rightViewType == RIGHT_VIEW_TYPE_NONE) {
            return;
        }
        if (this.rightViewType == RIGHT_VIEW_TYPE_IMAGE) {
            View progress = titleBar.findViewById(R.id.right_layout_progress_loading);
            progress.setVisibility(View.GONE);
            View tv = titleBar.findViewById(R.id.right_layout_text_view);
            tv.setVisibility(View.GONE);
            View view = titleBar.findViewById(R.id.right_layout_image_btn);
            view.setVisibility(visibility && this.rightViewType == RIGHT_VIEW_TYPE_IMAGE ? View.VISIBLE : View.INVISIBLE);
        } else if (this.rightViewType == RIGHT_VIEW_TYPE_TEXT) {
            View progress = titleBar.findViewById(R.id.right_layout_progress_loading);
            progress.setVisibility(View.GONE);
            View view = titleBar.findViewById(R.id.right_layout_text_view);
            view.setVisibility(visibility && this.rightViewType == RIGHT_VIEW_TYPE_TEXT ? View.VISIBLE : View.INVISIBLE);
            View btn = titleBar.findViewById(R.id.right_layout_image_btn);
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the activity through finish(), so the request cancelling and presenter onFinish calls
     * there run too.
     */
    public void onLeftButtonClicked(View view) {
        this.finish();
    }

    public void onRightButtonClicked(View view) {
    }

    public void onMiddleButtonClicked(View view) {
    }

    /**
     * Returns the view for the current right-slot type, or null when the type is NONE or there is
     * no bar.
     */
    public View getRightView() {
        if (titleBar != null) {
            if (this.rightViewType == RIGHT_VIEW_TYPE_IMAGE) {
                View view = titleBar.findViewById(R.id.right_layout_image_btn);
                return view;
            } else if (this.rightViewType == RIGHT_VIEW_TYPE_TEXT) {
                View view = titleBar.findViewById(R.id.right_layout_text_view);
                return view;
            }
        }
        return null;
    }

    public View getTitleBar() {
        return titleBar;
    }

    public View getLeftView() {
        return titleBar == null ? null : titleBar.findViewById(R.id.titlebar_left_layout);
    }

    public View getRightLayout() {
        return titleBar == null ? null : titleBar.findViewById(R.id.titlebar_right_layout);
    }

    public View getContentLayout() {
        return this.contentLayout;
    }

    /**
     * While loading only the spinner shows; afterwards the view matching rightViewType comes back,
     * so with type NONE all three end hidden.
     */
    public void setRightLoading(boolean loading) {
        if (titleBar != null) {
            View progress = titleBar.findViewById(R.id.right_layout_progress_loading);
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            View tv = titleBar.findViewById(R.id.right_layout_text_view);
            tv.setVisibility(!loading && this.rightViewType == RIGHT_VIEW_TYPE_TEXT ? View.VISIBLE : View.GONE);
            View view = titleBar.findViewById(R.id.right_layout_image_btn);
            view.setVisibility(!loading && this.rightViewType == RIGHT_VIEW_TYPE_IMAGE ? View.VISIBLE : View.GONE);
        }
    }

    public View getRightTextView() {
        return titleBar == null ? null : titleBar.findViewById(R.id.right_layout_text_view);
    }

    /**
     * Right-slot modes; the field starts at NONE, which makes the visibility and enable setters
     * return early.
     */
    private static final int RIGHT_VIEW_TYPE_NONE  = -1;
    private static final int RIGHT_VIEW_TYPE_IMAGE = 0;
    private static final int RIGHT_VIEW_TYPE_TEXT  = 1;
    private int              rightViewType         = RIGHT_VIEW_TYPE_NONE;

    /**
     * 设置contentView布局
     */
    @Override
    public void setContentView(int layoutResID) {
        // Params are created once and kept in the field, so later calls reuse the same object.
        if (contentLayoutParams == null) {
            contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // Every call builds a new root, so views added to an earlier root, an earlier title bar
        // included, leave the window.
        contentLayout = new FrameLayout(this);
        super.setContentView(contentLayout, contentLayoutParams);
        setSwapBackEnabled(false);

        // When hasTitleBar is false the shared bar is inflated here; when true no bar is added to
        // this root.
        if (!hasTitleBar) {
            initTitleBar();
        }
        // Inflated with a null parent, so the layout root's own layout params are discarded and
        // replaced by IMlayout below.
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
        FrameLayout.LayoutParams IMlayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        // Example: if live_title_bar_height resolves to 96 px, content starts 96 px down, right
        // below the bar; with hasTitleBar true the margin is 0.
        IMlayout.setMargins(0, hasTitleBar ? 0 : (int) getResources().getDimension(R.dimen.live_title_bar_height), 0, 0);
        contentLayout.addView(contentView, IMlayout);
        // Default background applied after the layout; a later setContentBackground call overrides
        // it.
        this.setContentBackgroundRes(R.color.live_common_activity_background);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are parsed first, then handleIntent runs; only an intent carrying a data Uri has
        // its flags re-read through getBooleanParam, whose values overwrite the extras' before
        // onIntentParsed.
        if (getIntent() != null) {
            parseIntentExtras(getIntent());
            handleIntent(getIntent());
            // Both branches do the same work, so in effect any non-null data triggers the re-read.
            if (getIntent().getAction() != null && Intent.ACTION_VIEW.equals
                    (getIntent().getAction()) &&
                    getIntent().getData()!= null) {
                readListenerFlags();
                onIntentParsed();
            } else if (getIntent().getData()!= null) {
                readListenerFlags();
                onIntentParsed();
            }
        }

        // Registration follows parsing because the flags decide which receivers are created.
        if (needFinishListener) {
            registerFinishReceiver(this);
        }
        // Home键监听总是注册
        registerHomeKeyReceiver(this);
        // Neither parseIntentExtras nor readListenerFlags sets needScreenListener.
        if(needScreenListener){
            registerScreenReceiver(this);
        }
        if (needMapConfigListener) {
            registerMapConfigListener(this);
        }
        if (needNetChangeListener) {
            registerNetChangeReceiver(this);
        }

        // 手机通话状态监听器
        if(needPhoneListener){
            // The listener is kept so onDestroy can stop call-state updates with LISTEN_NONE.
            phoneListener = new CallStateListener(this);
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }


        LogReportEntrance.getEntrance().initLogConfig();

        //这里初始化插件控制类
        pluginHelper = new PluginController(this);

        // Setup is deferred by 1000 ms and skipped when VoiceEvaluator already has an instance;
        // onDestroy removes the pending runnable if the activity dies within that second.
        if (VoiceEvaluator.peekInstance() == null) {
            mainHandler.postDelayed(initRunnable, 1000);
        }
    }

    /**
     * Runs from mainHandler about a second after onCreate and passes the application context
     * rather than the activity.
     */
    protected void initVoiceEvaluator() {
        try {
            if (false) {
                throw (JSONException) null;
            }
            VoiceEvaluator.getInstance(getApplicationContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call makes a new receiver and overwrites the field; failures are logged instead of
     * thrown, leaving onCreate to continue.
     */
    private void registerFinishReceiver(LiveBaseActivity activity) {
        try {
            finishReceiver = new ActivityFinishBroadcastReceiver(activity);
            IntentFilter intentFilter = new IntentFilter("com.baidu.homework.action.finish.activity");
            registerReceiverSafely(activity, finishReceiver, intentFilter);
        } catch (Exception throwable) {
            LiveLogger.error(throwable.getMessage(), throwable);
        }
    }

    /**
     * 使能Home键监听
     */
    public void enableHomeKeyListener() {
        // The flag is recorded, but registerHomeKeyReceiver does nothing once a receiver exists,
        // and onCreate always registers one.
        if (!needHomeKeyListener) {
            needHomeKeyListener = true;
            registerHomeKeyReceiver(this);
        }
    }

    private void registerHomeKeyReceiver(LiveBaseActivity activity) {
        // The null check keeps onCreate and enableHomeKeyListener from registering two receivers.
        if (homeKeyReceiver == null) {
            try {
                homeKeyReceiver = new HomeKeyEventBroadcastReceiver
                        (activity);
                // A home press arrives as an ACTION_CLOSE_SYSTEM_DIALOGS broadcast.
                IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                registerReceiverSafely(activity, homeKeyReceiver, filter);
            } catch (Exception throwable) {
                LiveLogger.error(throwable.getMessage(), throwable);
            }
        }
    }

    /**
     * 使能屏幕开关监听
     */
    public void enableScreenListener() {
        // The flag stops a second registration through this method; registerScreenReceiver itself
        // does not check it.
        if (!needScreenListener) {
            needScreenListener = true;
            registerScreenReceiver(this);
        }
    }

    private void registerScreenReceiver(LiveBaseActivity activity) {
        try {
            screenReceiver = new ScreenBroadcastReceiver(activity);
            // One receiver covers both the screen-off and screen-on actions.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiverSafely(activity, screenReceiver, filter);
        } catch (Exception throwable) {
            LiveLogger.error(throwable.getMessage(), throwable);
        }
    }

    /**
     * Static so any BaseActivity can use it. Logging needs all three arguments non-null, but
     * registration is tried anyway; any exception, including the NullPointerException from a null
     * activity, is logged and swallowed, so callers get no failure signal.
     */
    public static void registerReceiverSafely(BaseActivity activity, BroadcastReceiver receiver, IntentFilter filter) {

        if(receiver!=null&&activity!=null&&filter!=null){
            LOG.debug(activity.getClass()
                    .getSimpleName() + ".addListener" + " activity = [" +
                    activity + "], " +
                    "receiver = [" + receiver + "], filter = [" + filter +
                    "]");
        }

        try {
            activity.registerReceiver(receiver, filter);
        } catch (Exception throwable) {
            LiveLogger.error(throwable.getMessage(), throwable);
        }
    }

    /**
     * Same pattern: unregistering a receiver that is not registered throws
     * IllegalArgumentException, which is logged here instead of escaping onDestroy.
     */
    public static void unregisterReceiverSafely(Activity activity, BroadcastReceiver receiver) {
        if(receiver!=null&&activity!=null){
            LOG.debug(activity.getClass().getSimpleName() + "removeListener" +
                    " activity = [" +
                    activity + "], receiver = [" + receiver + "]");
        }
        try {
            activity.unregisterReceiver(receiver);
        } catch (Exception throwable) {
            LiveLogger.error(throwable.getMessage(), throwable);
        }
    }

    /**
     * 使能网络改变监听
     */
    public void enableNetChangeListener() {
        // Same once-only pattern as enableScreenListener, keyed on needNetChangeListener.
        if (!needNetChangeListener) {
            needNetChangeListener = true;
            registerNetChangeReceiver(this);
        }
    }

    private void registerNetChangeReceiver(LiveBaseActivity activity) {
        try {
            netChangeReceiver = new NetChangeBroadcastReceiver
                    (activity);
            IntentFilter intentkickFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiverSafely(activity, netChangeReceiver, intentkickFilter);
        } catch (Exception throwable) {
            LiveLogger.error(throwable.getMessage(), throwable);
        }
    }

    /**
     * 使能网络动态配置的监听器
     */
    public void enableMapConfigListener() {
        // The flag prevents a second EventBus.register through this method.
        if (!needMapConfigListener) {
            needMapConfigListener = true;
            registerMapConfigListener(this);
        }
    }

    private void registerMapConfigListener(LiveBaseActivity activity) {
        // Registers this activity itself, not the argument; onDestroy undoes it through
        // EventBus.unregisterIfRegistered.
        EventBus.register(this);
    }

    /**
     * 面向Fragment的方法<br>
     * 添加一个Fragment到通知队列中
     *
     * @param frag
     */
    public void addFragment(LiveBaseFragment frag) {
        // The list is created lazily and every dispatcher null-checks it. Duplicates are not
        // filtered, so a fragment added twice receives each event twice.
        if (fragments == null) {
            fragments = new LinkedList<WeakReference<LiveBaseFragment>>();
        }
        fragments.add(new WeakReference<LiveBaseFragment>(frag));
    }


    /** 在{@link #parseIntentExtras}之后调用的切面方法 */
    protected void handleIntent(Intent _intent) {
    }

    /**
     * 在OnCreate中调用
     */
    protected void parseIntentExtras(Intent _intent) {
        // Each flag defaults to false, so a missing extra leaves that listener off; the home-key
        // flag is read, but onCreate registers that receiver regardless.
        needFinishListener = _intent.getBooleanExtra("needfinishlistener", false);
        needHomeKeyListener = _intent.getBooleanExtra("needhomekey", false);
        needNetChangeListener = _intent.getBooleanExtra("neednetchange", false);
        needMapConfigListener= _intent.getBooleanExtra("needmapconfig", false);
        needPhoneListener= _intent.getBooleanExtra("needphone", false);
    }

    /**
     * 切面方法 在{@link #readListenerFlags()}之后调用
     */
    protected void onIntentParsed() {
    }

    private void readListenerFlags() {
        // Same keys as parseIntentExtras, read through the inherited getBooleanParam; for intents
        // with data these values replace the extras' values.
        needFinishListener = getBooleanParam("needfinishlistener", false);
        needHomeKeyListener = getBooleanParam("needhomekey", false);
        needNetChangeListener = getBooleanParam("neednetchange", false);
        needMapConfigListener = getBooleanParam("needmapconfig", false);
        needPhoneListener = getBooleanParam("needphone", false);
    }

    /**
     * 向Handler添加任务
     */
    public void postToHandler(Runnable runnable) {
        // A null runnable is ignored rather than passed to the handler.
        if (mainHandler != null && runnable != null) {
            mainHandler.post(runnable);
        }
    }

    public void postDelayedToHandler(Runnable runnable, int delayTime) {
        if (mainHandler != null && runnable != null) {
            mainHandler.postDelayed(runnable, delayTime);
        }
    }

    /**
     * HashMap<Key, Presenter>数据结构 记录添加到Activity中的Presenter
     */
    private HashMap<String, IPresenter> presenters = new HashMap<String, IPresenter>();

    /**
     * Returns null for an empty key or an unknown one; a key mapped to null also yields null.
     */
    public final IPresenter findPresenter(String key) {
        IPresenter presenter = null;
        if (!TextUtils.isEmpty(key) && presenters.containsKey(key)) {
            presenter = presenters.get(key);
        }
        return presenter;
    }

    /**
     * Keys are canonical class names, so this finds presenters added with addPresenter(clazz,
     * ...); the cast is unchecked and a wrong class surfaces at the caller.
     */
    public final <T> T getPresenter(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        return (T) findPresenter(clazz.getCanonicalName());
    }

    public final Collection<IPresenter> getPresenters() {
        // A live view of the map, not a copy; adding or removing presenters while iterating it may
        // throw ConcurrentModificationException.
        return presenters.values();
    }

    private final void addPresenterByKey(String key, IPresenter presenter) {
        LiveLogger.debug("LiveBaseActivity" + ".addPresenter" + " key = [" +
                key + "], presenter = [" + presenter + "]");
        // Empty or null keys are dropped; for example getCanonicalName returns null for anonymous
        // classes, so such a class cannot serve as a key.
        if (!TextUtils.isEmpty(key)) {

            IPresenter oldPresenter = findPresenter(key);
            // Re-adding the same instance is a no-op; a different instance replaces the old one
            // without calling its lifecycle methods, so the old one gets no onDestroy from this
            // class.
            if (oldPresenter == null || presenter != oldPresenter) {
                presenters.put(key, presenter);

            }
        }
    }

    // 使用IPresenter添加Presenter
    public final void addPresenter(Class clazz, IPresenter presenter) {
        // A null class is ignored.
        if (clazz != null) {
            addPresenterByKey(clazz.getCanonicalName(), presenter);
        }
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Presenters resume after super.onResume, in HashMap order, which need not match the order
        // they were added.
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onResume();
            }
        }

        // The plugin learns whether a home press preceded this resume; configChanging is then
        // reset, so the next pause sees false unless another home press raises it.
        if(pluginHelper!=null){
            pluginHelper.onResume(configChanging);
        }
        configChanging=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Presenters pause after super.onPause, then the plugin gets the current home-key state.
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onPause();
            }
        }

        if(pluginHelper!=null){
            pluginHelper.onPause(configChanging);

        }
    }

    public void finish() {
        // super.finish runs first; network requests tagged with this activity are then cancelled
        // before onPrepareFinish and each presenter's onFinish. Each call to finish repeats these
        // steps.
        super.finish();
        NetRequestHelper.cancelAll(this);
        onPrepareFinish();

        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onFinish();
            }
        }
    }

    protected void onStart() {
        // Presenters start first, then the plugin, both after super.onStart.
        super.onStart();
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onStart();
            }
        }
        if(pluginHelper!=null){
            pluginHelper.onStart();

        }
    }


    /**
     * {@inheritDoc}
     *
     */
    protected void onStop() {
        // Plugin onStop receives configChanging, still true when the stop followed a home press.
        super.onStop();
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onStop();
            }
        }

        if(pluginHelper!=null){
            pluginHelper.onStop(configChanging);

        }
    }

    protected void onDestroy() {
        // super.onDestroy runs first, so everything below tears down after the platform callback.
        super.onDestroy();

        if(mainHandler!=null){
            // The delayed evaluator init is removed before presenters are torn down.
            mainHandler.removeCallbacks(initRunnable);

        }
        // Presenters are destroyed before the handler queue is cleared, so anything they post from
        // onDestroy is removed by the next step.
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onDestroy();
            }
        }

        if (mainHandler != null) {
            // A null token removes every pending callback and message.
            mainHandler.removeCallbacksAndMessages(null);
        }

        // Each receiver is unregistered only if it was registered; unregisterReceiverSafely
        // already catches its own exceptions.
        if (finishReceiver != null) {
            try {
                unregisterReceiverSafely(this, finishReceiver);
                finishReceiver = null;
            } catch (Exception e) {
            }
        }
        if (homeKeyReceiver != null) {
            try {
                unregisterReceiverSafely(this, homeKeyReceiver);
                homeKeyReceiver = null;
            } catch (Exception e) {
            }
        }
        if (screenReceiver != null) {
            try {
                unregisterReceiverSafely(this, screenReceiver);
                screenReceiver = null;
            } catch (Exception e) {
            }
        }
        if (netChangeReceiver != null) {
            try {
                unregisterReceiverSafely(this, netChangeReceiver);
                netChangeReceiver = null;
            } catch (Exception e) {
            }
        }
        // Unregisters only when registered, so activities whose map config listener was never
        // enabled pass through.
        EventBus.unregisterIfRegistered(this);

        if (phoneListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService
                    (Service.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }

        // Clearing drops the weak references, so later dispatches reach no fragment.
        if (fragments != null) {
            fragments.clear();
        }

        // Cleared after presenters got onDestroy; a later findPresenter returns null.
        presenters.clear();
        extras.clear();

        // The plugin is destroyed and then released last, after presenters and receivers.
        if (pluginHelper != null) {
            pluginHelper.onDestroy();

            pluginHelper.release();
        }
    }

    private HashMap<String, Object> extras = new HashMap<String, Object>();

    /**
     * The base handler only logs the message.
     */
    public void onMessage(Message msg) {
        LOG.debug(getClass().getSimpleName() + ".handleMessage" + " msg = [" + msg + "]");
    }

    /**
     * True for null or zero-length text; the right-text setters use it to turn such text into an
     * empty string.
     */
    public boolean isTextEmpty(CharSequence string) {
        return TextUtils.isEmpty(string);
    }

    /**
     * Fragments get onScreenStateChanged with the same flag before onScreenEvent runs.
     */
    public void dispatchScreenEvent(boolean isOn) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                WeakReference<LiveBaseFragment> reference = fragments.get(i);
                if (reference != null && reference.get() != null) {
                    reference.get().onScreenStateChanged(isOn);
                }
            }
        }

        onScreenEvent(isOn);
    }

    /**
     * Hook run from finish after network requests are cancelled and before presenters get
     * onFinish.
     */
    protected void onPrepareFinish() {
    }

    /**
     * Runs the full dispatch with reason 99, so fragments are notified as a side effect; the
     * answer is onKickOff's, true in the base class.
     */
    public boolean isKickOff() {
        return dispatchKickOff(99);
    }

    /**
     * Runs on the main thread for eventType 10 bus events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, eventType = 10)
    public void loginRefreshWebView(BusEvent busEvent) {//收到消息登录
        // 成功后，刷新当前h5界面
        LOG.debug("接收到eventbus -- login " + getClass().getName());
        // Each weakly held web view that is still alive is reloaded; cleared entries are skipped.
        if (hybridWebViews != null) {
            for (int i = 0; i < hybridWebViews.size(); i++) {
                HybridWebView view = hybridWebViews.get(i).get();
                if (view != null) {
                    view.reload();
                    LOG.debug("webView -- reload  " + view.getClass().getName());
                }
            }
        }
    }

    // ---------------------路由
    public static Intent createIntent(Function function, Bundle args) throws
            Exception {
        // Thin wrappers over FunctionRouter; errors from createIntent and routeFunctionWithArgs
        // propagate as a checked Exception.
        return FunctionRouter.createIntent(function, args);
    }

    public static boolean routeFunctionWithArgs(Function function,
                                                Object... args) throws Exception{
        return FunctionRouter.performAction(function, args);
    }

    public static boolean routeFunction(Function function) {
        return FunctionRouter.performAction(function);
    }

    public static Object routeFunctionWithBundle(Function function, Bundle param) {
        // Returns whatever value FunctionRouter produces for the function and bundle.
        return FunctionRouter.getFunctionValue(function, param);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        for (Map.Entry<String, IPresenter> entry : presenters.entrySet()) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();

        }

    }
}
