package app.timer.ui;

import com.obrolia.cycletimer.BootBroadcastReceiver;

import java.util.ArrayList;

/**
 * The type argument ArrayList<TimerEntry> is fixed by subclassing; the receiver argument is not stored.
 */
public class BootTimerListToken extends c.b.e.b0.a_2<ArrayList<TimerEntry>> {
    public BootTimerListToken(BootBroadcastReceiver bootBroadcastReceiver) {
    }
}
