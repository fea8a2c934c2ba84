/*
 * Renders one student's tile in a live room: a video slot, an avatar picture for error and offline
 * states, name, capped score, type icon, shield overlay, and frame animations for earning beans
 * and for the stage opening or closing. setUserInfo pushes an HxUserInfo into the child views, and
 * updateOnlineStatus with updateState decides which picture covers the video and whether the
 * camera counts as on. A click opens a confirm dialog that toggles the shield overlay, allowed
 * only while cameraOn is true. Bean and stage animations share the animDrawable field and a
 * main-looper Handler; each schedules its end step after the drawable's total duration, and
 * detaching cancels all pending steps.
 */
package com.telvonia.flip.lib.plugin.video.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.FrameAnimationDrawable;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.util.SoundPlayer;
import com.telvonia.flip.lib.plugin.video.ToggleState;
import com.telvonia.flip.lib.plugin.video.bean.HxUserInfo;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.syronix.common.logger.LogFacade;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

public class StudentAvaterView extends FrameLayout {

    private static final String TAG = StudentAvaterView.class.getSimpleName();
    /**
     * Kept from construction; showShieldDialog needs it to be a live Activity to build its dialog.
     */
    private Context context;

    private FrameLayout videoMsgContainer;
    FrameLayout animContainer;

    private RecyclingImageView avaterImage;
    private RecyclingImageView typeIcon;
    private ImageView scoreIcon;
    private TextView scoreText;
    private TextView nameText;
    private FrameLayout videoContainer;
    private FrameLayout shieldContainer;
    ImageView stageImage;
    ImageView addBeanImage;
    private FrameLayout exceptionContainer;
    private FrameLayout praiseContainer;
    private LottieAnimationView lottieView;

    /**
     * Starts as an empty HxUserInfo so the setters work before setUserInfo is called; setUserInfo
     * replaces it, and a null argument is swapped for a fresh empty one.
     */
    HxUserInfo userInfo = new HxUserInfo();

    /**
     * Holds whichever frame animation playAnim created last; callers read its total duration right
     * after playAnim to time their end step.
     */
    private FrameAnimationDrawable animDrawable;
    /**
     * Bound to the main looper, so delayed steps touch views on the UI thread;
     * onDetachedFromWindow clears every pending post.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    private boolean muted = false;

    /**
     * When this equals ToggleState.OFF, updateState shows the offline picture whatever show and
     * type it is given, unless the speedEnabled branch matches first.
     */
    private int onlineStatus = 0;
    private int exceptionType = 0;
    private boolean visible = true;
    /**
     * Set false by updateState whenever a picture covers the video and true when the video is
     * uncovered; while false, the shield dialog refuses to open.
     */
    private boolean cameraOn = true;
    /**
     * Flipped only by toggleShieldAvater; it also picks the dialog text and which button reads as
     * look or not look.
     */
    private boolean shielded = false;

    /**
     * Rounds still to play in the bean loop; playAddBeanAnim decrements it before each round, and
     * the loop stops once it is 0 or below after a round.
     */
    int pendingBeans = 0;
    private int stuType;

    public StudentAvaterView(Context context) {
        this(context, null);
    }

    public StudentAvaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentAvaterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        this.context = context;
        // Reads the studenttype attribute with a default of 0 and recycles the TypedArray before
        // the child views are inflated.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StudentAvaterView);
        stuType = ta.getInt(R.styleable.StudentAvaterView_studenttype,0);
        ta.recycle();
        applyStuType(stuType);

        // Runs after applyStuType, so the type icon bound in initViews reflects the XML attribute.
        initViews();
    }

    private void applyStuType(int stuType) {
        // Only indexes 0 to 5 are mapped through STU_TYPE.values(); any other value keeps the type
        // HxUserInfo starts with.
        if(stuType>=0 && stuType < 6) {
            userInfo.type = HxUserInfo.STU_TYPE.values()[stuType];
        }
    }

    private void initViews() {
        inflate(context, R.layout.live_room_student_avater_layout, this);
        // Turning off clipping lets children draw beyond this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        avaterImage = (RecyclingImageView) findViewById(R.id.iv_student_avater);
        shieldContainer = (FrameLayout) findViewById(R.id.fl_student_shield_avater);
        exceptionContainer = (FrameLayout) findViewById(R.id.fl_exception_containner);
        videoMsgContainer = (FrameLayout) findViewById(R.id.fl_video_msg);
        scoreIcon = (ImageView) findViewById(R.id.iv_score_icon);
        scoreText = (TextView) findViewById(R.id.tv_score);
        typeIcon = (RecyclingImageView) findViewById(R.id.iv_student_type);
        nameText = (TextView) findViewById(R.id.tv_student_name);
        praiseContainer = (FrameLayout) findViewById(R.id.fl_praise_anim_containner);
        addBeanImage = (ImageView) findViewById(R.id.iv_addbean_anim);
        animContainer = (FrameLayout) findViewById(R.id.fl_anim_containner);
        stageImage = (ImageView) findViewById(R.id.iv_stage_anim);

        // A tap anywhere on the tile opens the shield confirmation.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShieldDialog();
            }
        });

        setStuType(userInfo.type);

        lottieView = (LottieAnimationView) this.findViewById(R.id.lav_anm_view);

    }

    public void setUserInfo(HxUserInfo userInfo) {
        this.userInfo = userInfo;
        // Online status is stored first because updateOnlineStatus reads it to choose the covering
        // picture.
        if(userInfo != null) {
            setOnlineStatus(userInfo.onlineStatus);
            setScore(userInfo.score);
            setNickName(userInfo.nickName);
            setStuType(userInfo.type);
            updateOnlineStatus(userInfo.cameraStatus);
            onNickName(userInfo.micStatus);
         } else {
            this.userInfo = new HxUserInfo();
            // Recurses once with a non-null empty info, which resets the views to its defaults.
            setUserInfo(this.userInfo);
        }
    }

    private void onNickName(String micStatus) {
    }

    private void setOnlineStatus(int onlineStatus){
          this.onlineStatus = onlineStatus;
    }

    /**
     * Picks the cover in order: offline gives 2, then the speedEnabled branch gives 4, camera "0"
     * gives 3, camera "2" gives 1, and anything else uncovers the video. Example: online with
     * camera "2" calls updateState(true, 1), the video-error picture.
     */
    private void updateOnlineStatus(String openCamera) {
        if(onlineStatus == ToggleState.OFF) {
            updateState(true, 2);
        } else if(LiveConstants.speedEnabled && this.userInfo.uid != LiveCommon.getInstance().getServerTime()){
            updateState(true, 4);
        }
        else if("0".equals(openCamera)){
            updateState(true, 3);
        }
        else if("2".equals(openCamera)){
            updateState(true, 1);
        } else{
            updateState(false, 0);
        }
    }

    /**
     * Forces the offline picture without touching the other userInfo fields.
     */
    public void setOffline(){
        onlineStatus = ToggleState.OFF;
        updateState(true, 2);
    }

    public void setVideoView(View view) {
        if(view != null){
            // Attaches only when the slot is empty, so a second view passed while one is shown is
            // ignored.
            if(videoContainer.getChildAt(0) == null){
                ViewParent viewParent = view.getParent();
                // A View can have only one parent, and addView throws if it still has one, so it
                // is detached from its old parent first.
                if(viewParent != null) {
                    ((ViewGroup)viewParent).removeView(view);
                }
                videoContainer.removeAllViews();
                videoContainer.addView(view);
            }
        } else {
            // A null view shows type 0, which falls through to the offline picture.
            showException(0);
        }
    }

    // type: 1 video error, 2 offline, 3 shielded, 4 pic_jsms; any other shows offline
    private void showException(int type) {
        exceptionType = type;
        exceptionContainer.setVisibility(VISIBLE);
        if(3 == type) {
            avaterImage.setImageResource(R.drawable.pic_video_shielded);
        }
        else if(1 == type) {
            avaterImage.setImageResource(R.drawable.pic_video_error);
        }
        else if(2 == type) {
            avaterImage.setImageResource(R.drawable.pic_video_offline);
        }
        else if(4 == type) {
            avaterImage.setImageResource(R.drawable.pic_jsms);
        }
        else {
            avaterImage.setImageResource(R.drawable.pic_video_offline);
        }
    }

    private void hideException() {
        exceptionContainer.setVisibility(GONE);
    }


    public void setScore(int score) {
        userInfo.score = score;
        // Only the text is capped; userInfo.score keeps the real value, so 120 is stored as 120
        // but shown as "99".
        if(userInfo.score > 99) {
            scoreText.setText("99");
        } else {
            scoreText.setText(userInfo.score+"");
        }
    }

    public void setNickName(String nickName) {
        userInfo.nickName = nickName;
        // Falls back to the phone field when the nickname is null or empty.
        nameText.setText(TextUtils.isEmpty(userInfo.nickName) ? userInfo.phone+"" : userInfo.nickName);
    }

    public void setStuType(HxUserInfo.STU_TYPE type) {
        userInfo.type = type;
        // Uses the small icon id both as the image and as its fallback.
        typeIcon.bind(null, type.idSmallIcon, type.idSmallIcon);
    }

    public long getUid(){
        return userInfo.uid;
    }

    final void showShieldDialog() {
        // The dialog needs a live Activity, so any other context, or a finishing Activity, returns
        // silently.
        if(context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        // Refuses a uid of 0 or one equal to LiveCommon's getServerTime value, only logging.
        if(userInfo.uid == LiveCommon.getInstance().getServerTime() || userInfo.uid == 0) {
            LiveLogger.logDebug("uid与用户uid相同，无法遮挡此视频流: "+userInfo.uid);
            return;
        }
        if(!cameraOn) {
            LiveLogger.logDebug("此用户已被老师关闭摄像头，不能操作了！");
            return;
        }

        // The texts swap with shielded, but the positive button is always the one that calls
        // toggleShieldAvater; no handler is set on the negative button here.
        String content = !shielded ? "确定不想看到这个宝贝吗？" : "确认要看到这个宝贝吗？";
        MDialog dialog = new MDialogBuilder((Activity) context)
                .content(content)
                .negativeText(!shielded ? "看" : "不看")
                .positiveText(!shielded ? "不看" : "看")
                .onPositive(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction action) {
                        toggleShieldAvater();
                    }
                })
                .build();
        dialog.getActionButton(DialogAction.NEGATIVE).setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_nbt);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextColor(getResources().getColorStateList(R.color.common_alter_dialog_left_text_color));
        dialog.getActionButton(DialogAction.POSITIVE).setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_pbt);
        dialog.getActionButton(DialogAction.POSITIVE).setTextColor(getResources().getColorStateList(R.color.common_alter_dialog_right_text_color));
        // getWindow can return null, so the window type is set only when a window exists.
        if(dialog.getWindow() != null) {
            dialog.getWindow().setType(1000);
        }
        dialog.show();

        // Sent each time the dialog is shown, whether or not the user then confirms.
        StatManager.sendEventParams("HX_N16_4_2", "courseID", MediaConfig.courseId + "", "liveId", MediaConfig.liveId+"");
    }

    final void toggleShieldAvater() {
        // Each call flips shielded and shows or hides the overlay to match, so two calls restore
        // the starting state.
        if(shielded) {
            shielded = false;
            hideShieldAvater();
        } else {
            shielded = true;
            showShieldAvater();
        }
    }

    private void showShieldAvater() {
        shieldContainer.setVisibility(VISIBLE);
    }

    private void hideShieldAvater() {
        shieldContainer.setVisibility(GONE);
    }

    public void showBeansWithAnim(final long uid, int count, int totleCount, int typeCount, final int index) {
        LiveLogger.logDebug("addBeansWithAnim count:"+count+" totleCount:"+totleCount);
        addBeanImage.setVisibility(VISIBLE);
        // Both getParent() calls must return non-null; the grandparent is moved to the front among
        // its own siblings.
        View addBeansContainer = (View) getParent().getParent();
        addBeansContainer.bringToFront();
        // Stops any running frame animation on the image before pendingBeans is reset and the loop
        // starts.
        stopAnim(addBeanImage);
        // Example: count 3 runs three rounds, pendingBeans going 2, 1, 0, and the score rises by
        // one after each, so +3 in all; a count of 0 or below still plays one round and adds one.
        pendingBeans = count;
        playAddBeanAnim(index);
    }

    final void playAddBeanAnim(final int index) {
        pendingBeans--;
        // index is passed unchanged to every later round, so with index 0 the sound plays on every
        // round.
        if(index == 0) {
            SoundPlayer.getInstance().play(4);
        }
        playAnim(R.drawable.hx_live_addbean1_anim, addBeanImage);
        // The delay is the duration of the drawable playAnim has just created, so each round ends
        // after one full play.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                userInfo.score++;
                setScore(userInfo.score);
                if(pendingBeans <= 0){
                    LiveLogger.logDebug(logPrefix()+"加学豆动画结束");
                    stopAnim(addBeanImage);
                    addBeanImage.setVisibility(GONE);
                }
                else{
                    playAddBeanAnim(index);
                }
            }
        }, animDrawable.getTotalDuration());
    }

    public void showBeanReward(final long uid, int type, int score, int typeCount) {
        addBeanImage.setVisibility(VISIBLE);
        View addBeansContainer = (View) getParent().getParent();
        addBeansContainer.bringToFront();
        stopAnim(addBeanImage);

        // Only types 1 to 3 map to an animation; any other value logs and returns before the end
        // step is scheduled.
        if(type == 1){
            playAnim(R.drawable.hx_live_addbean1_anim, addBeanImage);
        }
        else if(type == 2){
            playAnim(R.drawable.hx_live_addbean2_anim, addBeanImage);
        }
        else if(type == 3){
            playAnim(R.drawable.hx_live_addbean3_anim, addBeanImage);
        }
        else {
            LogFacade.logError("加学豆数量不符合规则");
            return;
        }
        LogFacade.logError(logPrefix()+"加学豆动画开始");
        // The stored score only rises: with 5 stored, a score of 8 becomes 8, but 3 leaves 5; the
        // text changes only when the animation ends.
        if(score > userInfo.score) {
            userInfo.score = score;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogFacade.logError(logPrefix()+"加学豆动画结束");
                stopAnim(addBeanImage);
                addBeanImage.setVisibility(GONE);
                setScore(userInfo.score);
            }
        }, animDrawable.getTotalDuration());
    }

    private void playAnim(int resId, ImageView animView) {
        // Replaces the shared animDrawable, so the duration that later readers see belongs to this
        // newest animation.
        animDrawable = FrameAnimationDrawable.create(animView.getContext(), resId);
        animView.setImageDrawable(animDrawable);
        startAnim(animDrawable);
    }

    private void startAnim(FrameAnimationDrawable animDrawable) {
        if(animDrawable != null) {
            // A running drawable is stopped first so that start plays it again from the beginning.
            if(animDrawable.isRunning()) {
                animDrawable.stop();
            }
            animDrawable.start();
        }
    }

    private void stopAnim(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Only a running FrameAnimationDrawable is stopped; any other drawable is left as it is.
        if(drawable != null && drawable instanceof FrameAnimationDrawable && ((FrameAnimationDrawable)drawable).isRunning()) {
            ((FrameAnimationDrawable)drawable).stop();
        }
    }


    final String logPrefix() {
        return TAG+" uid "+getUid()+": ";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the animation layers and rewrites the score text so a tile detached mid-animation
        // shows its stored value; removing every callback keeps pending rounds from running
        // afterward.
        animContainer.setVisibility(GONE);
        addBeanImage.setVisibility(GONE);
        setScore(userInfo.score);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 播放关门动画
     * @return 动画时长
     */
    public int playStageOffAnim() {
        // Unlike playStageOnAnim, nothing here hides animContainer later; the returned duration
        // lets the caller time its next step.
        animContainer.setVisibility(VISIBLE);
        stopAnim(stageImage);
        playAnim(userInfo.type.idStageOffAnim, stageImage);
        LiveLogger.logDebug(logPrefix()+"关门动画开始");
        return animDrawable.getTotalDuration();
    }

    /**
     * 播放开门动画
     *
     * @return 动画时长
     */
    public int playStageOnAnim() {
        animContainer.setVisibility(VISIBLE);
        stopAnim(stageImage);
        playAnim(userInfo.type.idStageOnAnim, stageImage);
        LiveLogger.logDebug(logPrefix()+"开门动画开始");
        // Hides the container once the opening animation has played through once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopAnim(stageImage);
                animContainer.setVisibility(GONE);
            }
        }, animDrawable.getTotalDuration());
        return animDrawable.getTotalDuration();
    }

    /**
     * The speedEnabled branch shows picture 4 first, then offline shows 2, and only otherwise do
     * show and type apply; cameraOn is false whenever a picture covers the video. Example: online,
     * show true, type 3 gives the shielded picture and cameraOn false.
     */
    private void updateState(boolean show, int type) {
        if(LiveConstants.speedEnabled && this.userInfo.uid != LiveCommon.getInstance().getServerTime()) {
            showException(4);
            cameraOn = false;
        } else if(onlineStatus == ToggleState.OFF){
            showException(2);
            cameraOn = false;
        } else {
            cameraOn = !show;
            if(!show) {
                hideException();
            } else {
                showException(type);
            }
        }

    }

    /**
     * Returns the live object rather than a copy, so changes made through it alter this view's
     * state without refreshing the child views.
     */
    public HxUserInfo getUserInfo() {
        return userInfo;
    }

    public LottieAnimationView getLottieView() {
        return lottieView;
    }


}
