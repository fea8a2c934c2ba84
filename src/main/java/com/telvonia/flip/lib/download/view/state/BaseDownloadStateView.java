/*
 * Shared error panel: the constructor inflates one layout holding a tip text and a retry button,
 * fills the tip from the subclass's getErrorText, and routes retry clicks to the subclass's
 * onRetry. Subclasses supply the message, the retry action and the type; progress is ignored, and
 * release drops the view tree and the activity and callback references.
 */
package com.telvonia.flip.lib.download.view.state;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.download.DownLoadViewManager;
import com.telvonia.flip.lib.download.view.DownloadStateView;
import com.telvonia.flip.lib.util.LiveLogger;

public abstract class BaseDownloadStateView implements DownloadStateView {
    private ViewGroup rootView;
    private TextView tipText;
    private Button retryButton;
    protected DownLoadViewManager callback;
    private Activity activity;

    /**
     * initView runs inside this constructor, so getErrorText is called before any subclass field
     * is assigned; overrides should return constants, as the shown subclasses do.
     */
    public BaseDownloadStateView(Activity activity, DownLoadViewManager callback) {
        this.callback = callback;
        this.activity = activity;
        initView();
    }

    /**
     * 初始化基本错误布局view
     */
    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_live_down_error_layout, null);
        tipText = (TextView) rootView.findViewById(R.id.hx_live_down_error_tv);
        retryButton = (Button) rootView.findViewById(R.id.hx_live_down_error_bt);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveLogger.logDebug("LiveDown 错误重试");
                onRetry();
            }
        });

        // Concatenating with an empty string turns a null from getErrorText into the text "null"
        // rather than passing null to setText.
        tipText.setText("" + getErrorText());

    }

    /**
     * 重试
     */
    public abstract void onRetry();

    /**
     * 错误提示
     */
    public abstract String getErrorText();

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setProgress(int percent) {

    }

    @Override
    public void release() {
        LiveLogger.logDebug("LiveDown 下载解压失败view，资源释放...");
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
        callback = null;
        activity = null;
    }
}
