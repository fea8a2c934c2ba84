/*
 * Draws a speaker icon, mute or unmute as chosen by muted, centred vertically at the left,
 * followed by four rounded bars whose heights come from heights. pushLevel turns volume into a new
 * bar height, inserts it at the front and drops the oldest, so the levels shift across the bars
 * each time VoiceWaveHandler calls it and invalidates. heights is filled from levels by init, and
 * again by onDraw when it is empty or needReset is set. onMeasure fits the icon plus the bars
 * unless an exact size is given.
 */
package com.telvonia.flip.lib.plugin.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.telvonia.flip.lib.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 声波的动画效果
 */
public class VoiceWaveView extends View {
    private Context context;
    private Paint paint;
    private Bitmap icon;
    private RectF rect = new RectF();
    private float lineWidth;
    /**
     * Used in pixels when voiceLineWidth is absent from the attributes; without any AttributeSet,
     * lineWidth and lineColor keep their zero defaults.
     */
    private int defaultLineWidth = 9;
    private int lineColor;

    private int baseLevel = 3;
    private int levelRange = 12;

    /**
     * Starting bar heights, in units of lineWidth, copied into heights by fillLevels.
     */
    private int[] levels = new int[] { 3, 3, 3, 3 };

    private LinkedList<Integer> levelBuffer = new LinkedList<>();
    private LinkedList<Integer> heights = new LinkedList<>();
    /**
     * One dp in pixels, used as the gap between the icon and the first bar.
     */
    int density = DisplayUtils.dpToPx(1.0F);
    private double volume = 0;//当前音量
    private VoiceWaveHandler handler;
    private boolean muted = false;
    /**
     * While true, every draw resets the bars to the levels defaults, discarding pushed values.
     */
    private boolean needReset;

    public VoiceWaveView(Context context) {
        super(context);
        init(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        ImLogger.log("rep2 init....");
        this.context = context;
        paint = new Paint();
        //默认未开启
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.live_teacher_unmute_icon);
        fillLevels(heights, levels);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceWaveView);
            lineColor = ta.getColor(R.styleable.VoiceWaveView_voiceLineColor,
                    getResources().getColor(android.R.color.white));
            lineWidth = ta.getDimension(R.styleable.VoiceWaveView_voiceLineWidth,
                    defaultLineWidth);
            ta.recycle();
            ImLogger.log("rep2 init end....");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getHeight() / 2;
        if (paint == null) paint = new Paint();
        if(muted){
            // Re-decoded on every draw so a change to muted shows on the next invalidate.
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.live_teacher_mute_icon);
        }else{
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.live_teacher_unmute_icon);
        }
        paint.setStrokeWidth(0);
        //居中
        canvas.drawBitmap(icon, 0, top-icon.getHeight()/2, paint);
        float left = icon.getWidth() + density * 1;
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        if(0==heights.size() || needReset){
            fillLevels(heights, levels);
        }

        for (int i = 0; i < 4; i ++) {
            paint.setColor(lineColor);
            // Bar i spans left + (2i+1)w to left + (2i+2)w, leaving a bar-wide gap between bars;
            // with w = 9, bar 0 covers left+9 to left+18 and bar 1 covers left+27 to left+36.
            rect.left = left + i * 2 * lineWidth+lineWidth+0;
            // A bar is heights.get(i) × w tall, centred on top; level 3 with w = 9 gives 27 px,
            // from top−13.5 to top+13.5.
            rect.top = top - heights.get(i) * lineWidth / 2;// 上下短线的高度
            rect.right = left + i * 2 * lineWidth + lineWidth * 2+0;
            rect.bottom = top + heights.get(i) * lineWidth / 2;
            canvas.drawRoundRect(rect, 6, 6, paint);
        }
    }

    /**
     * New height = 3 + round(volume × 10): volume 0 gives 3, and 0.5 gives 8. Adding at index 0
     * then removing the last keeps four entries, which the fixed loop in onDraw indexes.
     */
    synchronized final void pushLevel() {
        double height = baseLevel + Math.round(volume * (levelRange - 2));
        heights.add(0, (int)height);
        heights.removeLast();
    }

    private void fillLevels(List<Integer> list, int[] levels) {
        // Clearing first means refilling never grows the list past the length of levels.
        list.clear();
        for (int i = 0; i < levels.length; i ++) {
            list.add(levels[i]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.stop();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // The last bar ends at left + 8w, and a further 2w is added; with w = 9 that is icon width
        // + 1 dp + 90 px.
        int defaultWidthSize = (int) (icon.getWidth() + density + 8 * lineWidth + 2 * lineWidth);
        // The larger of the icon height and levelRange bar units, e.g. 12 × 9 = 108 px at w = 9.
        int defaultHeightSize = Math.max(icon.getHeight(), (int) (lineWidth * levelRange));
        //如果宽是固定值则测量为设置的值，否则是默认值wrap_content
        int measuredWidth = widthSpecMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : defaultWidthSize;
        int measuredHeight = heightSpecMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : defaultHeightSize;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
