/*
 * Draws a row of 23 rounded bars centred in the view, the first yellowNum of them from the left in
 * yellow and the rest in gray, as a level meter. setVolume maps a 0–100 volume to that count but
 * does not redraw; startWave attaches a MicPhoneLineHandler whose 100 ms loop calls invalidate, so
 * the new level shows on the next tick. stopWave or detaching from the window halts that loop.
 */
package com.telvonia.flip.lib.devicecheck.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.telvonia.flip.lib.util.LiveLogger;

public class MicPhoneLineView extends View {

    private Context context;

    private Paint unfilledPaint, filledPaint;

    private MicPhoneLineHandler handler;

    private RectF bounds = new RectF();

    private int defaultColor = 0xFFF7F7F7;

    //未选中状态
    private int grayFEColor = 0xFFE5E5E5;

    //已填充
    private int yellowColor = 0xFFFFB81B;

    // 间隔
    private float space = ScreenUtils.dpToPx(6.0F);

    //宽度
    private float width = ScreenUtils.dpToPx(4.0F);

    //高度
    private float height = ScreenUtils.dpToPx(20.0F);

    //条数
    private float allNum = 23;

    //高亮条数，用于颜色填充
    private float yellowNum = 0;

    public MicPhoneLineView(Context context) {
        super(context);
        init(context, null);
    }

    public MicPhoneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MicPhoneLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        filledPaint = new Paint();
        unfilledPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获得控件宽高中心点
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // 设置画笔
        unfilledPaint.setColor(grayFEColor);
        unfilledPaint.setStrokeWidth(width);
        unfilledPaint.setAntiAlias(true);

        filledPaint.setColor(yellowColor);
        filledPaint.setStrokeWidth(width);
        filledPaint.setAntiAlias(true);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // 计算起始点
        // 左
        for (int i = 0; i < allNum / 2; i++) {
            // allNum is 23, so this loop runs i = 0..11 and bar i sits (11.5 - i - 1) bar pitches
            // left of the centre gap; at i = 11 that offset is -0.5, placing the bar exactly on
            // centerX, width/2 either side.
            bounds.right = centerX - space / 2 - (allNum / 2 - i - 1) * (space + width);
            bounds.left = bounds.right - width;
            bounds.bottom = centerY + height / 2;
            bounds.top = bounds.bottom - height;

            // Bars fill left to right by index: a yellowNum of 5 colours the five leftmost bars.
            if (i < yellowNum) {
                canvas.drawRoundRect(bounds, 6, 6, filledPaint);
            } else {
                canvas.drawRoundRect(bounds, 6, 6, unfilledPaint);
            }
        }

        // 右
        for (int i = (int)(allNum / 2); i < allNum; i++) {
            // Runs i = 11..22; bar 11 comes out at centerX - width/2 again, the same rectangle the
            // left loop drew, so 23 distinct bars show, each space + width apart.
            bounds.left = centerX + space / 2 + (i - allNum / 2) * (space + width);
            bounds.right = bounds.left + width;
            bounds.bottom = centerY + height / 2;
            bounds.top = bounds.bottom - height;

            if (i < yellowNum) {
                canvas.drawRoundRect(bounds, 6, 6, filledPaint);
            } else {
                canvas.drawRoundRect(bounds, 6, 6, unfilledPaint);
            }
        }

    }

    /**
     * 根据音量，设置条亮的数量
     */
    public void setVolume(int volume) {
        // Example: volume 50 gives 50 / 100 * 23 = 11.5, cut to 11 bars; volume 200 gives 46,
        // clamped to 23 below. A negative volume gives a negative count, leaving every bar gray.
        yellowNum = (int)((float)volume * 1.0 / 100 * allNum);
        // 越界
        if (yellowNum > allNum) {
            yellowNum = allNum;
        }

        LiveLogger.logInfo("MicPhoneLineView  volume: " + volume + " yellowNum: " + yellowNum);
    }

    /**
     * 开始波浪动画
     */
    public synchronized void startWave() {
        // Drops queued ticks of any previous handler so only one redraw loop runs at a time.
        if (handler != null) {
            handler.removeMessages(1118209);
            handler = null;
        }

        handler = new MicPhoneLineHandler(getContext(), this);

        // 开始发送消息
        handler.startSending();
    }

    /**
     * 结束波浪动画
     */
    public void stopWave() {
        if (handler != null) {
            handler.stopSending();
            handler.removeMessages(1118209);
            handler = null;
        }

        // Clears the bar bounds and drops the stored context; the view can still be drawn, and
        // startWave takes the view's own context.
        bounds.setEmpty();
        context = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop but keeps the handler; a later startWave replaces it.
        if (handler != null) {
            handler.stopSending();
        }
    }
}
