/*
 * Shows the time left until a target moment (epoch milliseconds) as zero-padded day, hour, minute
 * and second fields. The XML type attribute picks which layout is inflated into this LinearLayout.
 * startCountDown or start posts a runnable on a lazily created Handler; the runnable refreshes the
 * fields and reposts itself each second until the clock passes the target. Attaching to a window
 * restarts ticking when a target is set, and detaching stops it.
 */
package com.alterix.module_self_support.ui

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alterix.module_self_support.R

class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The no-argument Handler binds to the looper of whichever thread first touches this property,
     * normally the UI thread through start or stop.
     */
    private val mHandler by lazy { Handler() }
    /**
     * Zero means no countdown has been set, so onAttachedToWindow does not start ticking.
     */
    var targetTimestamp = 0L

    init {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfSupportCountDownView)
        val type = ta.getInt(R.styleable.SelfSupportCountDownView_type, 0)
        // A missing attribute reads as 0; 0 and any value outside 1 to 3 inflate nothing, so
        // updateText later finds no fields to fill.
        when (type) {
            0 -> {}
            1 -> LayoutInflater.from(context).inflate(R.layout.module_self_support_layout_count_down_view_c1, this, true)
            2 -> LayoutInflater.from(context).inflate(R.layout.module_self_support_layout_count_down_view_c2, this, true)
            3 -> LayoutInflater.from(context).inflate(R.layout.module_self_support_layout_count_down_view_c3, this, true)
        }
    }

    // Refreshes the text once per second until the target time is reached
    private val runnable by lazy {
        object : Runnable {
            override fun run() {
                updateText()
                // Clearing first leaves at most one tick queued, even if start was called while
                // this tick was pending.
                mHandler.removeCallbacksAndMessages(null)
                // With a target 2500 ms away, ticks show 2, 1 and 0 s; the third still reposts
                // because 500 ms remain, and the fourth shows 0 and stops.
                if (System.currentTimeMillis() < targetTimestamp) {
                    mHandler.postDelayed(this, 1000L)
                }
            }
        }
    }

    fun startCountDown(targetTimestamp: Long) {
        this.targetTimestamp = targetTimestamp
        start()
    }

    fun start() {
        // Without this removal, a repeated start would run a second chain of ticks.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.post(runnable)
    }

    fun stop() {
        // The fields keep their last values.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The text follows the clock, so ticking picks up correctly after a detach.
        if (targetTimestamp > 0) start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking so the handler no longer holds this view once it leaves the window.
        stop()
    }

    fun updateText() {
        // Division drops the partial second: 90 061 500 ms gives 90061 s, which is 1 day, 01 h, 01
        // min, 01 s.
        val leftSecond = (targetTimestamp - System.currentTimeMillis()) / 1000
        var sec = leftSecond
        if (sec < 0) {
            sec = 0
        }
        // Days are not capped, so 100 days or more prints three digits.
        val dd = sec / (24 * 3600)
        val hh = sec / 3600 % 24
        val mm = sec / 60 % 60
        val ss = sec % 60
        // Null-safe lookups skip fields that the inflated layout lacks.
        findViewById<TextView>(R.id.dd)?.apply {
            text = String.format("%02d", dd)
        }
        findViewById<TextView>(R.id.hh)?.apply {
            text = String.format("%02d", hh)
        }
        findViewById<TextView>(R.id.mm)?.apply {
            text = String.format("%02d", mm)
        }
        findViewById<TextView>(R.id.ss)?.apply {
            text = String.format("%02d", ss)
        }
    }
}
