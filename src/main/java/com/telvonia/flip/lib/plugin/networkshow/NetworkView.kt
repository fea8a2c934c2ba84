/*
 * Shows connection latency as coloured text and an icon, and slides in an error banner after
 * repeated slow pings. Each constructor inflates the layout and starts a timer that runs PingTask
 * every 6 seconds on the main thread. PingTask reads latency from MessageDispather and updates the
 * views unless the view is marked disconnected. errorCount, lastErrorTime and the cooldown are
 * kept on the view and are read and written by the nested tasks through its getters and setters.
 */
package com.telvonia.flip.lib.plugin.networkshow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telvonia.flip.lib.R
import com.telvonia.flip.lib.lcs.MessageDispather
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class NetworkView : RelativeLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context)
    }

    lateinit var disposable: Disposable
    /**
     * Counts slow pings since the last banner; good pings never lower it, and only
     * ErrorAnimationTask resets it to 0.
     */
    private var errorCount = 0
    /**
     * Starts at 0, so the first banner is not held back by the cooldown.
     */
    private var lastErrorTime = 0L
    private var disconnected = false
    /**
     * 180000 ms is 3 minutes between the start of one banner's exit and the next banner.
     */
    private val cooldownMillis = 180000L

    fun initView(content: Context) {
        View.inflate(content, R.layout.hx_live_network_quality_layout, this)
        disposable = Observable.interval(6, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PingTask(this))
    }

    private class PingTask(private val view: NetworkView) : Consumer<Long> {
        override fun accept(t: Long?) {
            if (!view.isDisconnected()) {
                var ms = MessageDispather.getInstance().getLatency()
                // Capping at 99999 keeps larger latencies from being shown.
                if (ms >= 99999) {
                    ms = 99999
                }
                view.findViewById<TextView>(R.id.hx_live_network_tv).apply {
                    text = "Ping : $ms"
                }

                // Only latency above 700 ms counts as slow; exactly 700 is still drawn as fine.
                if (ms > 700) {
                    view.findViewById<TextView>(R.id.hx_live_network_tv)
                        .setTextColor(Color.parseColor("#FF3D30"))
                    view.findViewById<ImageView>(R.id.hx_live_network_icon)
                        .setImageResource(R.drawable.ic_wl_bad)
                    view.setErrorCount(view.getErrorCount() + 1)
                } else {
                    view.findViewById<TextView>(R.id.hx_live_network_tv)
                        .setTextColor(Color.parseColor("#67FF02"))
                    view.findViewById<ImageView>(R.id.hx_live_network_icon)
                        .setImageResource(R.drawable.ic_wl_fine)
                }
                // 检查并显示错误提示
                if (view.getErrorCount() >= 3) {
                    // The banner appears only while hidden and past the cooldown, so slow pings
                    // during its 8 seconds on screen do not restart it; three slow ticks, even
                    // with good ones between them, show it on the third.
                    if (view.findViewById<TextView>(R.id.hx_live_network_error_tv).visibility == View.GONE &&
                        System.currentTimeMillis() - view.getLastErrorTime() > view.getCooldownMillis()
                    ) {
                        view.findViewById<TextView>(R.id.hx_live_network_error_tv).visibility =
                            View.VISIBLE
                        ObjectAnimator.ofFloat(
                            view.findViewById<TextView>(R.id.hx_live_network_error_tv),
                            "translationX", 500f, 0f
                        ).start()
                        // After 8 seconds ErrorAnimationTask slides the banner 500 px back out and
                        // resets the count.
                        view.findViewById<TextView>(R.id.hx_live_network_error_tv)
                            .postDelayed(ErrorAnimationTask(this), 8000)
                    }
                } else {
                    // Below three slow pings the banner is kept hidden, which also covers the
                    // first tick after a reset.
                    view.findViewById<TextView>(R.id.hx_live_network_error_tv).visibility =
                        View.GONE
                }
            }
        }

        private class ErrorAnimationTask(private val task: PingTask) : Runnable {
            override fun run() {
                ObjectAnimator.ofFloat(
                    task.view.findViewById<TextView>(R.id.hx_live_network_error_tv),
                    "translationX", 0f, 500f
                ).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            task.view.findViewById<TextView>(R.id.hx_live_network_error_tv).visibility =
                                View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
                // The time and count are set when the slide-out starts, not when it ends, so the 3
                // minute cooldown counts from here.
                task.view.setLastErrorTime(System.currentTimeMillis())
                task.view.setErrorCount(0)
            }

        }
    }

    fun getErrorCount(): Int {
        return errorCount
    }

    fun setErrorCount(count: Int) {
        errorCount = count
    }

    fun setLastErrorTime(time: Long) {
        lastErrorTime = time
    }

    fun getLastErrorTime(): Long {
        return lastErrorTime
    }

    fun getCooldownMillis(): Long {
        return cooldownMillis
    }

    fun isDisconnected(): Boolean {
        return disconnected
    }

    /**
     * Setting the flag makes later PingTask ticks leave these views alone; the timer keeps
     * running.
     */
    fun showDisconnected() {
        disconnected = true
        findViewById<TextView>(R.id.hx_live_network_tv).apply {
            setTextColor(Color.parseColor("#DDDDDD"))
            text = "已断开"
        }
        findViewById<ImageView>(R.id.hx_live_network_icon).setImageResource(R.drawable.ic_wl_none)
    }

    /**
     * Only clears the flag; the label and icon keep the disconnected look until the next tick, up
     * to 6 seconds later, redraws them.
     */
    fun showConnected() {
        disconnected = false
    }

    fun dispose() {
        val disposable = this.disposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
