package app.timer.ui;

/**
 * Holds one timer: a title, its length in milliseconds and a start time.
 */
public class TimerEntry {
    public long durationMillis;

    /**
     * Epoch millis from System.currentTimeMillis when started, 0 while not yet started.
     */
    public long startedAt;

    public String title;
}
