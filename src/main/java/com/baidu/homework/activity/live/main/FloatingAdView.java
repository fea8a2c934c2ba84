/*
 * Shows an ad image as an overlay inside a given FrameLayout, with rounded corners, a close button
 * and tap handling. The constructor inflates the layout once and wires the clicks. show attaches
 * the root view and registers with the event bus. dismiss detaches it either at once or, for a
 * user dismissal, through a two-stage animation run by ShowAnimationListener and
 * HideAnimationListener. Tapping the image opens the ad target and then removes the overlay.
 */
package com.baidu.homework.activity.live.main;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.DeepLinkHelper;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

public class FloatingAdView implements View.OnClickListener {
    private Context context;
    /**
     * rootView, adContainer and parentLayout are package-visible because the animation listeners
     * read them to animate and remove the overlay.
     */
    View rootView;
    RelativeLayout adContainer;
    private RecyclingImageView adImage;
    private ImageButton closeButton;
    private GoodsCourseindexv4.AdInfo adInfo;

    private String imagePath;
    FrameLayout parentLayout;
    /**
     * Set to true by show and to false by dismiss; this class never reads it itself.
     */
    public boolean shown = false;

    /**
     * The image at imagePath is decoded during construction, so the file must already exist and be
     * decodable when the view is built.
     */
    public FloatingAdView(FrameLayout parent, GoodsCourseindexv4.AdInfo ad, String imagePath) {
        this.parentLayout = parent;
        this.context = parentLayout.getContext();
        this.adInfo = ad;
        this.imagePath = imagePath;
        inflateView();
        bindClicks();
    }

    private void bindClicks() {
        adContainer.setOnClickListener(this);
        adImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @TargetApi(21)
    private void inflateView() {
        // The null check makes inflation and image decoding happen only once per instance.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.live_floating_ad, null);
            adContainer = (RelativeLayout) rootView.findViewById(R.id.ad_container);
            adImage = (RecyclingImageView) rootView.findViewById(R.id.live_ad_floatingview_image);
            closeButton = (ImageButton) rootView.findViewById(R.id.closebutton);
            final Bitmap src = BitmapFactory.decodeFile(imagePath);
            // For rounded corners, a 5dp round rectangle is drawn on a transparent bitmap of the
            // same size. The source is then drawn over it with SRC_IN, so only pixels inside that
            // shape keep the image.
            Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = ScreenUtils.dpToPx(context, 5);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // Only this colour's opaque alpha matters, because SRC_IN keeps the source colour
            // wherever the destination is opaque.
            paint.setColor(0xff424242);

            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(src, rect, rect, paint);
            adImage.setImageBitmap(output);
        }
    }

    public void show() {
        if (rootView != null) {
            // Removing the view first keeps addView from failing when it is already attached,
            // since a view can have only one parent.
            dismiss(false);
            shown = true;
            this.parentLayout.addView(rootView);
            EventBus.register(this);
        }
    }

    public void dismiss(boolean userDismiss) {
        if (rootView != null) {
            shown = false;
            if (userDismiss) {
                // A user dismissal first shrinks the container to 5% over 200ms.
                // ShowAnimationListener then starts the second stage and HideAnimationListener
                // removes the view, so parentLayout keeps the view until the animation finishes.
                adContainer.animate().setListener(new ShowAnimationListener(this)).setDuration(200).scaleX(0.05f).scaleY(0.05f).start();
            } else {
                this.parentLayout.removeView(rootView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the container are consumed without any action, so touches around the image do
        // not reach views below the overlay.
        if (v == adContainer) {
            return;
        } else {
            if (v == adImage) {
                LiveStatHelper.sendEvent("", "", "", "", "", new String[]{});
                // urlType 3 opens a video player. Other types try a deep link first and fall back
                // to a titled web page when no intent is built.
                if(adInfo != null && adInfo.urlType == 3) {
                    context.startActivity(VideoPlayActivity.createIntentCustomStatKey(context, adInfo.adUrl, "", "", "", "", "", 0, true, null));
                }else {
                    String url = adInfo == null ? "" : LiveStatHelper.buildStatUrl(adInfo.adUrl, "", adInfo.fr, "",adInfo.lastfrom, "");
                    Intent intent = DeepLinkHelper.createIntent(context, adInfo == null ? "" : url);
                    if(null != intent){
                        // A deep link intent with no matching activity is ignored, and the overlay
                        // is still removed below.
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    }else {
                        String webUrl = adInfo == null ? "" : LiveStatHelper.buildStatUrl(adInfo.adUrl, "", adInfo.fr, "",adInfo.lastfrom, "");
                        context.startActivity(WebActivity.createTitleIntent(context,adInfo == null ? "" : webUrl, adInfo == null ? "" : adInfo.adTitle));
                    }
                }
                // Every image tap ends by removing the overlay and leaving the event bus, which
                // matches the registration in show.
                dismiss(false);
                EventBus.unregisterIfRegistered(this);
                return;
            } else if (v == closeButton) {
                dismiss(false);
                EventBus.unregisterIfRegistered(this);
                return;
            } else {
                return;
            }
        }
    }
}
