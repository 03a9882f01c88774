/*
 * Runs a repeating step on a Handler: each tick passes the carried value through handleData,
 * stores the result and hands it to onNexted. A tick never schedules the next one by itself;
 * subclasses call nextLoop, usually from onNexted, to queue another. startLoop must come first,
 * since nextLoop does nothing until started, and stopLooper cancels pending ticks.
 */
package com.tellebex.common_module.helper;

import android.os.Handler;

/**
 * 循环控制助手
 */
public abstract class Looper<T> {

    /**
     * 下次时间 单位毫秒
     */
    public abstract int getInterval();

    /**
     * 下次执行
     */
    protected abstract void onNexted(T t);

    /**
     * 完成的时候(调用stopLooper 的时候)
     */
    protected void onCompleted() {

    }

    /**
     * 数据处理
     */
    public abstract T handleData(T t);

    /**
     * Bound to the Looper of the thread that constructs the object, which must have one.
     */
    private Handler mHandler = new Handler();
    private boolean isStart = false;
    private Runnable runnable = null;
    private T t;

    public void setTransferData(T t) {
        this.t = t;
    }

    /**
     * 采用默认时间延迟处理
     */
    public void nextLoop() {
        nextLoop(getInterval());
    }

    /**
     * 采用特定延迟处理
     *
     * @param dm 延迟时间
     */
    public void nextLoop(int dm) {
        if (!isStart) {
            return;
        }

        // Clears pending ticks first so at most one is queued, even if nextLoop is called twice.
        mHandler.removeCallbacksAndMessages(null);
        if (runnable != null) {
            mHandler.postDelayed(runnable, dm);
        }
    }

    /**
     * 开始计时
     */
    public Looper<T> startLoop() {
        return startLoop(0);
    }

    /**
     * 开始循环
     *
     * @param delay 初始延迟执行的时间
     */
    public Looper<T> startLoop(int delay) {
        // A repeated start is ignored, including its delay.
        if (isStart) {
            return this;
        }
        isStart = true;
        // Writes the result back into t, so the next tick's handleData receives the previous
        // output.
        runnable = () -> onNexted(t = handleData(t));
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(runnable, delay);

        return this;
    }

    /**
     * 停止计时
     */
    public void stopLooper() {
        stopLooper(true);
    }

    /**
     * 停止计时
     *
     * @param isInvoke 是否回调 {@link #onCompleted()}
     */
    public void stopLooper(boolean isInvoke) {
        if (isStart) {
            isStart = false;
            if (isInvoke) onCompleted();
        }
        // Runs even when not started, so it also cancels anything left queued.
        mHandler.removeCallbacksAndMessages(null);
        runnable = null;
    }
}
