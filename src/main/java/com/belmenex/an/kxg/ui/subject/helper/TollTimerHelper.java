package com.belmenex.an.kxg.ui.subject.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Second ticker on the main thread. Counts the schedule up or down by the given step every step
 * seconds and reports each new value; cancelling keeps the value, callers reset it with setSchedule.
 */
public class TollTimerHelper {

    public interface OnTimerListener {
        void onSchedule(int schedule);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerListener listener;
    private int schedule;
    private int step;
    private boolean countUp;
    private boolean using;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The value changes before the listener hears it. For example, setSchedule(60)
            // followed by startTiming(false, 1) reports 59 after one second, then 58. Nothing
            // stops at zero.
            schedule = countUp ? schedule + step : schedule - step;
            // The next tick is posted before the listener runs, so a listener that calls
            // onTimerCancel also removes this new post.
            handler.postDelayed(this, step * 1000L);
            if (listener != null) {
                listener.onSchedule(schedule);
            }
        }
    };

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    /**
     * @param countUp true counts up from the schedule, false counts down
     * @param step    seconds between ticks, added or taken off at each tick
     */
    public void startTiming(boolean countUp, int step) {
        this.countUp = countUp;
        this.step = step;
        // Dropping any pending tick first keeps a restart from running two tick chains at once.
        handler.removeCallbacks(tick);
        using = true;
        handler.postDelayed(tick, step * 1000L);
    }

    public void onTimerCancel() {
        handler.removeCallbacks(tick);
        using = false;
    }

    public boolean isUsing() {
        return using;
    }
}
