/*
 * Shows the time left until a target moment as two-digit hour, minute and second fields, refreshed
 * once a second by a runnable that reposts itself on a handler. It counts against device time
 * shifted by the shared offset Contants.dt, so it follows whatever offset was last stored there.
 * startCountDown sets the target and starts the loop, a registered listener hears once when the
 * target passes, and detaching from the window stops the loop.
 */
package com.alterix.module_square.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alterix.common_res.utils.Contants;
import com.alterix.module_square.R;

public class CountDownTimeView extends LinearLayout {

    private TextView hour, minute, second;
    private long targetTimestamp;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long diff = targetTimestamp - getCurrentTimeMills();
            long timeSeconds = diff / 1000;
            if (timeSeconds <= 0) {
                hour.setText("00");
                minute.setText("00");
                second.setText("00");
                // Under a second before the target, one more tick is posted for the target; there
                // the listener fires once, passed how far past the target it is.
                if (diff > 0) handler.postDelayed(this, diff);
                else if (null != countDownFinishListener) countDownFinishListener.onFinish(-diff);
            } else {
                // Hours are not wrapped at 24: with 3725 seconds left this shows 01, 02, 05, and
                // with 90000 seconds it shows 25, 00, 00.
                hour.setText(String.format("%02d", timeSeconds / 3600));
                minute.setText(String.format("%02d", timeSeconds / 60 % 60));
                second.setText(String.format("%02d", timeSeconds % 60));
                // Reposts itself while time remains; the loop stops once the target is reached.
                handler.postDelayed(this, 1000);
            }
        }
    };
    private CountDownFinishListener countDownFinishListener;

    public CountDownTimeView(Context context) {
        this(context, null);
    }

    public CountDownTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.module_square_layout_count_down_time_view, this, true);
        hour = findViewById(R.id.hour);
        minute = findViewById(R.id.minute);
        second = findViewById(R.id.second);
    }

    public void startCountDown(long targetTimestamp) {
        this.targetTimestamp = targetTimestamp;
        // Dropping pending ticks first keeps a second call from running two loops; a target
        // already in the past leaves the text unchanged and this call never fires the listener.
        handler.removeCallbacksAndMessages(null);
        if (targetTimestamp > getCurrentTimeMills())
            handler.postAtFrontOfQueue(runnable);
    }

    private long getCurrentTimeMills() {
        return Contants.dt + System.currentTimeMillis();
    }

    public void setCountDownFinishListener(CountDownFinishListener countDownFinishListener) {
        this.countDownFinishListener = countDownFinishListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticks stay stopped after detaching until startCountDown is called again.
        handler.removeCallbacksAndMessages(null);
    }

    public interface CountDownFinishListener {
        void onFinish(long overtimeMillis);
    }
}
