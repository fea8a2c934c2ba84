/*
 * A banner page that shows a rounded first-frame image and, when play is given a VideoView, moves
 * that view into its own container and plays the item's short video. The sound toggle stores its
 * state in SharedVideoHolder.videoReady, so every video banner shares one mute setting. Playback
 * is tied to the BannerViewPager: once the video is prepared, auto-scrolling stops, and completion
 * or an error moves to the next page. setItem and setPager must be called before play, which reads
 * both.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.baidu.homework.activity.live.main.RoundRelativeLayout;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

public class VideoBannerView extends FrameLayout {
    private Context context;
    private FrameLayout root;
    private FrameLayout surfaceContainer;

    RecyclingImageView firstFrame;
    ImageView pauseIcon;
    /**
     * Set only once a video has been prepared; while it is null, the sound toggle just records the
     * new state.
     */
    MediaPlayer mediaPlayer;
    ToggleButton voiceToggle;
    private GoodsCourseindexv4.BannerListItem bannerItem;
    /**
     * Used by play's listeners to stop auto-scrolling and to advance; set through setPager.
     */
    BannerViewPager pager;

    public VideoBannerView(Context cxt) {
        super(cxt);
        init(cxt);
    }

    private void init(Context ctx) {
        context = ctx;
        root = (FrameLayout) LayoutInflater.from(ctx).inflate(R.layout.view_homepage_video_banner, this, true);
        RoundRelativeLayout rrl = (RoundRelativeLayout) root.findViewById(R.id.banner_round_fl);
        rrl.setRadius(DisplayUtils.dpToPx(4));
        firstFrame = (RecyclingImageView) root.findViewById(R.id.banner_first_frame);
        pauseIcon = (ImageView) root.findViewById(R.id.banner_video_pause_iv);
        RelativeLayout.LayoutParams pauseIconParams = (RelativeLayout.LayoutParams) pauseIcon.getLayoutParams();
        // Banner height follows a 656:300 width-to-height ratio over the screen width minus 16dp
        // margins on each side; at 1080px and 3x density, (1080 - 96) * 300 / 656 = 450px.
        int bannerHeight = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16) * 2) * 300 / 656;
        // Centres the 44dp pause icon within the top 22/30 of the banner; with 450px and 132px,
        // (330 - 132) / 2 = 99px.
        pauseIconParams.topMargin = (int) ((bannerHeight * 22 / 30 - DisplayUtils.dpToPx(44)) / 2);
        pauseIcon.setLayoutParams(pauseIconParams);
        surfaceContainer = (FrameLayout) root.findViewById(R.id.banner_surface_view_container);

        // the video container is 5px taller than the banner image
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceContainer.getLayoutParams();
            params.height = bannerHeight + 5;
            surfaceContainer.setLayoutParams(params);
        }

        voiceToggle = (ToggleButton) root.findViewById(R.id.view_banner_video_voice_tg);
        voiceToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VideoBannerView banner = VideoBannerView.this;
                try {
                    // The shared setting is stored before the player is checked, so a banner that
                    // is not yet prepared still applies it in onPrepared.
                    SharedVideoHolder.videoReady = b;
                    if (banner.mediaPlayer != null) {
                        if (b) {
                            banner.mediaPlayer.setVolume(1 , 1);
                        } else {
                            banner.mediaPlayer.setVolume(0, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Restores the still-image state: first frame and pause icon shown, sound toggle hidden until
     * a video renders again.
     */
    public void showFirstFrame() {
        if (null != firstFrame) {
            firstFrame.setVisibility(VISIBLE);
            pauseIcon.setVisibility(VISIBLE);
            voiceToggle.setVisibility(GONE);
        }
    }

    /**
     * Takes over a VideoView that may still be attached to another banner, fills this banner's
     * container with it, registers the listeners and starts the item's video; returns this banner.
     */
    public VideoBannerView play(final VideoView videoView) {
        //clean old video
        if (null != videoView.getParent()) {
            final ViewGroup vp = (ViewGroup) videoView.getParent();
            // All children of the old parent are removed, not only the video, because a view
            // cannot be added to a second parent while it is still attached.
            vp.removeAllViews();
        }
        // Brings this banner's toggle in line with the shared sound setting before playback
        // starts.
        voiceToggle.setChecked(SharedVideoHolder.videoReady);
        surfaceContainer.addView(videoView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        videoView.setLayoutParams(params);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                // The player is kept so the toggle can change its volume later; it starts at full
                // volume or muted according to the shared setting.
                VideoBannerView.this.mediaPlayer = mediaPlayer;
                if (SharedVideoHolder.videoReady) {
                    VideoBannerView.this.mediaPlayer.setVolume(1, 1);
                } else {
                    VideoBannerView.this.mediaPlayer.setVolume(0, 0);
                }
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                        // Once real frames are drawn, the still image and pause icon stay up one
                        // more second before they are hidden and the sound toggle appears.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    voiceToggle.setVisibility(VISIBLE);
                                    firstFrame.setVisibility(GONE);
                                    pauseIcon.setVisibility(GONE);
                                }
                            }, 1000);
                        }
                        return true;
                    }
                });
                // Auto-scrolling stops while the video plays, so the pager does not move away in
                // the middle of it.
                pager.stopAutoPlay();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // play to end
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The still image is shown again before the pager moves on, so this page does not
                // look blank if it comes back.
                firstFrame.setVisibility(VISIBLE);
                pager.nextPage();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                firstFrame.setVisibility(VISIBLE);
                pager.nextPage();// if have error, also shift to next
                return true;//不调用onComplete, 否则又调用nextPage
            }
        });

        // Reads bannerItem, so setItem must have been called first.
        videoView.setVideoPath(bannerItem.shortVideoUrl);
        videoView.start();
        return this;
    }

    public void setPager(BannerViewPager pager) {
        this.pager = pager;
    }

    /**
     * Keeps the item for play and shows its banner image as the first frame, cropped to fill, with
     * the default banner drawable as fallback.
     */
    public void setItem(GoodsCourseindexv4.BannerListItem item) {
        this.bannerItem = item;

        firstFrame.setScaleTypes(ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP,
                ImageView.ScaleType.CENTER_CROP);
        firstFrame.bind(
                item.bannerImage, R.drawable.live_main_banner, R.drawable.live_main_banner);
    }
}
