package com.syronix.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syronix.dialogs.internal.MButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an MDialog. Left/negative, single/neutral and right/positive name the same three
 * buttons. A click calls the button's listener, then closes the dialog unless autoDismiss(false).
 */
public class MDialogBuilder {

    protected final Context context;
    private CharSequence title;
    private CharSequence content;
    private final CharSequence[] texts = new CharSequence[DialogAction.values().length];
    private final DialogClickListener[] listeners = new DialogClickListener[DialogAction.values().length];
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean autoDismiss = true;
    private DialogInterface.OnCancelListener cancelListener;
    private View customView;
    private boolean wrapInScrollView;
    private int theme;
    private List<CharSequence> items;
    private OnItemClickCallback itemsCallback;

    public MDialogBuilder(Context context) {
        this.context = context;
    }

    public MDialogBuilder title(CharSequence title) {
        this.title = title;
        return this;
    }

    public MDialogBuilder content(CharSequence content) {
        this.content = content;
        return this;
    }

    public MDialogBuilder contentRes(int resId) {
        return content(context.getText(resId));
    }

    public MDialogBuilder message(CharSequence content) {
        return content(content);
    }

    public MDialogBuilder positiveText(CharSequence text) {
        texts[DialogAction.POSITIVE.ordinal()] = text;
        return this;
    }

    public MDialogBuilder positiveTextRes(int resId) {
        return positiveText(context.getText(resId));
    }

    public MDialogBuilder negativeText(CharSequence text) {
        texts[DialogAction.NEGATIVE.ordinal()] = text;
        return this;
    }

    public MDialogBuilder negativeTextRes(int resId) {
        return negativeText(context.getText(resId));
    }

    public MDialogBuilder neutralText(CharSequence text) {
        texts[DialogAction.NEUTRAL.ordinal()] = text;
        return this;
    }

    public MDialogBuilder leftButtonText(CharSequence text) {
        return negativeText(text);
    }

    public MDialogBuilder rightButtonText(CharSequence text) {
        return positiveText(text);
    }

    public MDialogBuilder singleButtonText(CharSequence text) {
        return neutralText(text);
    }

    public MDialogBuilder onPositive(DialogClickListener listener) {
        listeners[DialogAction.POSITIVE.ordinal()] = listener;
        return this;
    }

    public MDialogBuilder onNegative(DialogClickListener listener) {
        listeners[DialogAction.NEGATIVE.ordinal()] = listener;
        return this;
    }

    public MDialogBuilder onNeutral(DialogClickListener listener) {
        listeners[DialogAction.NEUTRAL.ordinal()] = listener;
        return this;
    }

    public MDialogBuilder onLeftClick(DialogClickListener listener) {
        return onNegative(listener);
    }

    public MDialogBuilder onLeftButtonClick(DialogClickListener listener) {
        return onNegative(listener);
    }

    public MDialogBuilder onRightClick(DialogClickListener listener) {
        return onPositive(listener);
    }

    public MDialogBuilder onRightButtonClick(DialogClickListener listener) {
        return onPositive(listener);
    }

    public MDialogBuilder onSingleClick(DialogClickListener listener) {
        return onNeutral(listener);
    }

    public MDialogBuilder onSingleButtonClick(DialogClickListener listener) {
        return onNeutral(listener);
    }

    public MDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MDialogBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public MDialogBuilder autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public MDialogBuilder cancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public MDialogBuilder customView(View view, boolean wrapInScrollView) {
        this.customView = view;
        this.wrapInScrollView = wrapInScrollView;
        return this;
    }

    public MDialogBuilder theme(int theme) {
        this.theme = theme;
        return this;
    }

    /**
     * The plain look: the title and items in the default text colours.
     */
    public MDialogBuilder applyDefaultStyle() {
        this.theme = 0;
        return this;
    }

    public MDialogBuilder items(List<? extends CharSequence> items) {
        this.items = new ArrayList<CharSequence>(items);
        return this;
    }

    public MDialogBuilder itemsCallback(OnItemClickCallback callback) {
        this.itemsCallback = callback;
        return this;
    }

    public MDialog build() {
        final MDialog dialog = new MDialog(context, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextColor(Color.DKGRAY);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            contentView.setPadding(pad, pad, pad, pad);
            root.addView(contentView);
        }
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(customView);
                root.addView(scrollView);
            } else {
                root.addView(customView);
            }
        }
        if (items != null) {
            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemsCallback != null) {
                        itemsCallback.onItemClick(dialog, view, position, items.get(position));
                    }
                    if (autoDismiss) {
                        dialog.dismiss();
                    }
                }
            });
            root.addView(listView);
        }
        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        for (DialogAction action : new DialogAction[]{DialogAction.NEGATIVE, DialogAction.NEUTRAL, DialogAction.POSITIVE}) {
            MButton button = createButton(dialog, action);
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, dp(48), 1f));
            dialog.buttons.put(action, button);
        }
        root.addView(buttonBar);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        return dialog;
    }

    public MDialog show() {
        MDialog dialog = build();
        dialog.show();
        return dialog;
    }

    private MButton createButton(final MDialog dialog, final DialogAction action) {
        MButton button = new MButton(context);
        CharSequence text = texts[action.ordinal()];
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(action == DialogAction.NEGATIVE ? Color.GRAY : Color.rgb(64, 200, 255));
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogClickListener listener = listeners[action.ordinal()];
                if (listener != null) {
                    listener.onClick(dialog, action);
                }
                if (autoDismiss) {
                    dialog.dismiss();
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
