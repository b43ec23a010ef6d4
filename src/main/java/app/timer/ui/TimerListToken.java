/*
 * Captures the generic ArrayList<TimerEntry> type, which erasure would otherwise lose, so Gson can
 * rebuild the timer list.
 */
package app.timer.ui;

import com.google.gson.reflect.TypeToken;
import com.obrolia.cycletimer.AlarmBroadcastReceiver;

import java.util.ArrayList;

public class TimerListToken extends TypeToken<ArrayList<TimerEntry>> {
    public TimerListToken(AlarmBroadcastReceiver alarmBroadcastReceiver) {
    }
}
