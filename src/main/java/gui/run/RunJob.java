package gui.run;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A job whose run() is called every given number of seconds from the moment it is made.
 */
public abstract class RunJob implements Runnable {
    public RunJob(double seconds) {
        // Period in milliseconds, at least 1, because scheduleAtFixedRate rejects 0 or less.
        // Example: 0.5 seconds gives 500.
        long period = Math.max(1, (long) (seconds * 1000));
        // The first run comes one period after construction. This timer thread is not a daemon and
        // is never cancelled here.
        new Timer().scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                RunJob.this.run();
            }
        }, period, period);
    }
}
