/*
 * Throttles a click listener. The returned wrapper remembers when it last passed a click on and
 * drops any click that arrives sooner than the window after that, measured on the monotonic
 * elapsed-realtime clock; each call to delay gets its own timer.
 */
package tellebex.common.ui_lib.widget.delegate;

import android.os.SystemClock;
import android.view.View;

/**
 * Wraps click listeners so that further clicks within a time window after a handled click are ignored.
 */
public final class ClickDelegate {

    private ClickDelegate() {
    }

    /**
     * Returns null for a null listener, so passing the result to setOnClickListener clears it.
     * The delay is the window in milliseconds.
     */
    public static View.OnClickListener delay(View.OnClickListener listener, int delay) {
        if (listener == null) {
            return null;
        }
        return new View.OnClickListener() {
            // Starting at minus the window lets the first click through, since elapsed realtime is
            // never negative: with a 500 ms window, a click at 0 gives 0 - (-500) = 500, which is
            // not below 500.
            private long lastClickTime = -delay;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // A dropped click does not move lastClickTime, so the window counts from the last
                // handled click. With 500 ms, taps at 0, 300 and 600 pass at 0 and 600.
                if (now - lastClickTime < delay) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        };
    }
}
