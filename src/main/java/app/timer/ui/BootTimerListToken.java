/*
 * Fixes ArrayList<TimerEntry> as a Gson type token's type by subclassing; the receiver argument is
 * not stored.
 */
package app.timer.ui;

import com.google.gson.reflect.TypeToken;
import com.obrolia.cycletimer.BootBroadcastReceiver;

import java.util.ArrayList;

public class BootTimerListToken extends TypeToken<ArrayList<TimerEntry>> {
    public BootTimerListToken(BootBroadcastReceiver bootBroadcastReceiver) {
    }
}
