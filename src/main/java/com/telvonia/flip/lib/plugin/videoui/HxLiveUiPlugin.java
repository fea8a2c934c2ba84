/*
 * Assembles the interactive lesson UI inside the activity's existing layout. It sizes the main
 * container to the screen and the slide container to the content area, then builds a PPTPlugin and
 * adds its view to the slide container. A touch on the slides and a click on the main container
 * both call request.showAndHide. When a web call interface is supplied, it is handed the same
 * PPTPlugin so both share one instance.
 */
package com.telvonia.flip.lib.plugin.videoui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.web.actions.HxWebViewCallInterface;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.LiveBasePresenter;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.plugin.videoui.input.HxLiveUiInput;
import com.telvonia.flip.lib.plugin.videoui.input.HxLiveUiRequest;
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTTouchListener;
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTPlugin;
import com.telvonia.flip.lib.plugin.videoui.ppt.input.PPTQuestionLoader;
import com.telvonia.flip.lib.plugin.videoui.ppt.input.PPTRequest;
import com.telvonia.flip.lib.util.Dimension;
import com.telvonia.flip.lib.util.LayoutSizes;

/**
 * Function 互动Ui所有view的集合体
 */
public class HxLiveUiPlugin extends LiveBasePresenter{
    private static final String TAG = HxLiveUiPlugin.class.getSimpleName();
    HxLiveUiRequest request;
    private PPTPlugin pptPlugin;
    private HxLiveUiInput config;

    public HxLiveUiPlugin(LiveBaseActivity activity, HxLiveUiInput config,HxLiveUiRequest request, HxWebViewCallInterface hwvci) {
        super(activity);
        this.config = config;
        this.request = request;
        initViews(hwvci);
    }

    private void initViews(HxWebViewCallInterface hwvci) {
        // The container must already be in contentLayout with layout params set, or applySize
        // fails.
        applySize((RelativeLayout) activity.contentLayout.findViewById(R.id.rl_main_containner),LayoutSizes.getScreenSize());
        FrameLayout containner = (FrameLayout) activity.contentLayout.findViewById(R.id.fl_ppt_containner);

        applySize(containner, LayoutSizes.getContentSize());
        // PPTPlugin is given a question loader built from the room params, an empty request
        // implementation, the touch listener and the possibly null web interface.
        pptPlugin = new PPTPlugin(new PPTQuestionLoader(config.config,getActivity()),
                new PPTRequest() {
                }
                , new PPTTouchListener() {
            @Override
            public void onPptTouched() {
                request.showAndHide();
            }
        },hwvci);
        containner.addView(pptPlugin.getView());
        ((RelativeLayout) activity.contentLayout.findViewById(R.id.rl_main_containner)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.showAndHide();
            }
        });
        // The web interface is optional; without it the PPT plugin is only reachable through
        // getPptPlugin.
        if(null!=hwvci){
            hwvci.setPPTPlugin(pptPlugin);
        }
    }
    public PPTPlugin getPptPlugin() {
        return pptPlugin;
    }
    /**
     * Writes the dimension into the view's current layout params, which must be non-null, and
     * reassigns them so the view is laid out again with the new size.
     */
    private void applySize(View view, Dimension dimension)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = dimension.getWidth();
        params.width = dimension.getHeight();
        view.setLayoutParams(params);
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
