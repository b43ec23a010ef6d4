package app.timer.ui;

import com.obrolia.cycletimer.AlarmBroadcastReceiver;

/**
 * The type argument boolean[] is fixed by subclassing; the receiver argument is not stored.
 */
public class BoolArrayToken extends c.b.e.b0.a_2<boolean[]> {
    public BoolArrayToken(AlarmBroadcastReceiver alarmBroadcastReceiver) {
    }
}
