package app.timer.ui;

import com.obrolia.cycletimer.AlarmBroadcastReceiver;

import java.util.ArrayList;

/**
 * The type argument ArrayList<TimerEntry> is fixed by subclassing; the receiver argument is not
 * stored.
 */
public class TimerListToken extends c.b.e.b0.a_2<ArrayList<TimerEntry>> {
    public TimerListToken(AlarmBroadcastReceiver alarmBroadcastReceiver) {
    }
}
