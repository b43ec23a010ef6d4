package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for androidx's notification builder under its shrunk name, handing on to
 * android.app.Notification.Builder. n holds icon, time, ticker and flags; e title, f text,
 * i_2 priority, g content intent, h full-screen intent.
 */
public class h {
    public final Notification n = new Notification();
    public CharSequence e;
    public CharSequence f;
    public int i_2;
    public PendingIntent g;
    public PendingIntent h;
    private final Context context;

    public h(Context context, String channelId) {
        this.context = context;
    }

    /** The text as the notification takes it. */
    public static CharSequence b(CharSequence text) {
        return text;
    }

    public void c(int flag, boolean on) {
        n.flags = on ? n.flags | flag : n.flags & ~flag;
    }

    public Notification a() {
        Notification built = new Notification.Builder(context)
                .setSmallIcon(n.icon)
                .setWhen(n.when)
                .setTicker(n.tickerText)
                .setContentTitle(e)
                .setContentText(f)
                .setPriority(i_2)
                .setContentIntent(g)
                .setFullScreenIntent(h, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .build();
        built.flags |= n.flags;
        return built;
    }
}
