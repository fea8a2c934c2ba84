/*
 * Collects dialog settings through chained setters and turns them into a shown AlertDialog in
 * createWithThemeAndSize; the other create methods call it with a null theme or a zero size. The
 * content is chosen in order: a list of items, then the caller's view, then the app's
 * common_dialog_body layout holding the message when the config is a DialogBuilder. A non-zero
 * width or height is written into the window last. Each call builds and shows a new dialog.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.lib.R;

/**
 * Builds and shows an AlertDialog: title, message or own view or a list of items, the positive
 * ("left") and negative ("right") buttons, a cancel button when the config has its listener.
 * A null or empty button text leaves that button out. Picking an item closes the dialog. A config
 * that is a DialogBuilder is applied to the dialog and its content before it shows.
 */
public class AlertDialogBuilder {
    final Context context;
    CharSequence title;
    CharSequence message;
    View view;
    CharSequence[] items;
    DialogInterface.OnClickListener itemListener;
    CharSequence positiveText;
    DialogInterface.OnClickListener positiveListener;
    CharSequence negativeText;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnCancelListener cancelListener;
    /**
     * setConfig replaces this default, and the same object becomes the dialog's config, so later
     * changes to it reach the dialog's back-key check.
     */
    DialogConfig config = new DialogConfig();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public AlertDialogBuilder setConfig(DialogConfig config) {
        this.config = config;
        return this;
    }

    public DialogConfig getConfig() {
        return this.config;
    }

    public AlertDialog create() {
        return this.createWithThemeAndSize(null, 0, 0);
    }

    public AlertDialog createWithSize(int width, int height) {
        return this.createWithThemeAndSize(null, width, height);
    }

    public AlertDialog createWithTheme(Integer theme) {
        return this.createWithThemeAndSize(theme, 0, 0);
    }

    /**
     * A null theme is the app's dialog theme; a width or height of 0 keeps the window's own.
     */
    public AlertDialog createWithThemeAndSize(Integer theme, int width, int height) {
        // The dialog is final so the item click listener below can dismiss it.
        final AlertDialog dialog = new AlertDialog(this.context, theme == null ? R.style.common_alert_dialog_theme : theme);
        dialog.config = this.config;
        // An empty title counts as no title.
        if (this.title != null && this.title.length() > 0) {
            dialog.setTitle(this.title);
        }
        // a DialogBuilder's dialog shows its message in the app's dialog body, whose views its callbacks look up
        boolean body = this.items == null && this.view == null && this.config instanceof DialogBuilder;
        // With items or a caller's view, the message is still set directly and shows alongside
        // them; only in the body case does it move into the layout.
        if (this.message != null && !body) {
            dialog.setMessage(this.message);
        }
        View contentView = this.view;
        // Items win over a view. When both are set, the caller's view is not added and the list
        // becomes the content.
        if (this.items != null) {
            ListView list = new ListView(this.context);
            list.setAdapter(new ArrayAdapter<CharSequence>(this.context, android.R.layout.simple_list_item_1, this.items));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The dialog closes before the listener runs, and the listener gets the item's
                    // index; for example, the third item gives 2.
                    dialog.dismiss();
                    if (AlertDialogBuilder.this.itemListener != null) {
                        AlertDialogBuilder.this.itemListener.onClick(dialog, position);
                    }
                }
            });
            dialog.setView(list);
            contentView = list;
        } else if (this.view != null) {
            dialog.setView(this.view);
        } else if (body) {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.common_dialog_body, null);
            ((TextView) contentView.findViewById(R.id.dialog_body_tv)).setText(this.message);
            dialog.setView(contentView);
        }
        // A null or empty text leaves the button out. With a null listener, a click only closes
        // the dialog.
        if (this.positiveText != null && this.positiveText.length() > 0) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.positiveText, this.positiveListener);
        }
        if (this.negativeText != null && this.negativeText.length() > 0) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.negativeText, this.negativeListener);
        }
        if (this.config.onCancelClickListener != null) {
            // The cancel button uses the neutral slot with a fixed label, and calls the config's
            // listener with a null view.
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    AlertDialogBuilder.this.config.onCancelClickListener.onClick(null);
                }
            });
        }
        // This is set unconditionally, so a null listener means no cancel callback.
        dialog.setOnCancelListener(this.cancelListener);
        // This runs before show, with the list, the caller's view or the body layout as content;
        // the content is null for a plain message dialog.
        if (this.config instanceof DialogBuilder) {
            ((DialogBuilder) this.config).applyTo(dialog, contentView);
        }
        dialog.show();
        // customizeView runs only after show, only when config.flag is set, and only when there is
        // content, so a plain message dialog is never customized.
        if (this.config.flag && this.config instanceof DialogViewCallback && contentView != null) {
            ((DialogViewCallback) this.config).customizeView(dialog, contentView);
        }
        // Each axis is changed only when it is non-zero. For example, width 800 and height 0 set
        // only the width; negative values such as MATCH_PARENT also pass through.
        if ((width != 0 || height != 0) && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if (width != 0) {
                params.width = width;
            }
            if (height != 0) {
                params.height = height;
            }
            dialog.getWindow().setAttributes(params);
        }
        // The dialog is returned already showing.
        return dialog;
    }
}
