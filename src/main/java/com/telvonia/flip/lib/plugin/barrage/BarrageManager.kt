/*
 * Batches barrage text messages and forwards them to a PPTPlugin once per second. addMessage
 * records the first non-null plugin, queues each non-empty message under a lock on the queue, and
 * starts the flush timer if it is not already running. Each tick runs on the main thread, drains
 * the queue into one JSON payload and dispatches it with FeAction.jsHXBarrageSend. clear stops the
 * timer, empties the queue and forgets the plugin, so the next addMessage starts over.
 */
package com.telvonia.flip.lib.plugin.barrage

import android.annotation.SuppressLint
import android.text.TextUtils
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTPlugin
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction
import com.telvonia.flip.lib.util.LiveLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

/**
 * Instances come only from createManager; getInstance gives the room's one manager.
 */
class BarrageManager private constructor() {
    companion object {
        /**
         * Built once when the companion is initialised; managers from createManager are separate
         * and share neither this one's queue nor its timer.
         */
        private val instance = createManager()

        fun getInstance(): BarrageManager {
            return instance
        }

        fun createManager(): BarrageManager {
            return BarrageManager()
        }
    }

    fun getPlugin(): PPTPlugin? {
        return plugin
    }

    private var flushDisposable: Disposable? = null

    @Volatile
    private var messageQueue: Queue<String> = LinkedList()
    private var plugin: PPTPlugin? = null

    fun addMessage(plugin: PPTPlugin?, content: String) {
        // Only the first non-null plugin is kept; plugins passed in later calls are ignored until clear.
        if (null == this.plugin) {
            this.plugin = plugin
        }
        // Locking on the queue keeps adds from interleaving with a tick that is draining it; empty
        // content is dropped and does not start the timer.
        synchronized(messageQueue) {
            if (!TextUtils.isEmpty(content)) {
                if (!messageQueue.offer(content)) {
                    LiveLogger.logInfo("barrage is full")
                }
                scheduleFlush()
            }
        }
    }

    // Sends the queued messages to the plugin once per second, unless a flush is already running.
    @SuppressLint("CheckResult")
    fun scheduleFlush() {
        // The timer keeps ticking while the queue is empty, and only clear disposes it, so once it
        // is started later calls here return at once.
        if (flushDisposable != null && !flushDisposable!!.isDisposed) {
            return
        }
        flushDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {
                    synchronized(messageQueue) {
                        if (messageQueue.size > 0) {
                            val data = JSONObject()
                            val array = JSONArray()
                            // The size is read once, so a tick sends exactly the messages queued
                            // before it took the lock; with three queued messages the payload is
                            // {"data":[...]} holding three items, each with the message and isSelf
                            // set to 2.
                            val count = messageQueue.size
                            for (idx in 0 until count) {
                                val weakData = messageQueue.poll()
                                if (weakData != null) {
                                    val item = JSONObject()
                                    item.put("message", weakData)
                                    item.put("isSelf", 2)
                                    array.put(item)
                                }
                            }
                            if (array.length() > 0) {
                                data.put("data", array)
                                // With no plugin recorded, the batch is still taken off the queue
                                // and is only logged.
                                getPlugin()?.dispatchObject(FeAction.jsHXBarrageSend, data)
                                LiveLogger.logInfo("jsHXBarrageSend send-> $data")
                            } else {
                                LiveLogger.logInfo("package queue is empty")
                            }
                        }
                    }
                }
            })
    }


    fun clear() {
        val disposable = flushDisposable
        if (null != disposable && !disposable.isDisposed) {
            disposable.dispose()
        }
        messageQueue.clear()
        plugin = null
    }

}
