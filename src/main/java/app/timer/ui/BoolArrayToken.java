/*
 * Carries the boolean[] type to Gson so that JSON can be read back into a primitive array.
 */
package app.timer.ui;

import com.google.gson.reflect.TypeToken;
import com.obrolia.cycletimer.AlarmBroadcastReceiver;

public class BoolArrayToken extends TypeToken<boolean[]> {
    public BoolArrayToken(AlarmBroadcastReceiver alarmBroadcastReceiver) {
    }
}
