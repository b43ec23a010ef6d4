package b.i.b;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for androidx's notification manager under its shrunk name, handing on to the
 * framework's NotificationManager. b(...) carries out a side-channel task on it directly.
 */
public class k {
    public final Context a_5;
    public final NotificationManager b_4;

    public k(Context context) {
        a_5 = context;
        b_4 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void b(Task task) {
        task.run(b_4);
    }

    public interface Task {
        void run(NotificationManager manager);
    }

    /** Cancels the tagged notification. */
    public static class a_2 implements Task {
        private final int id;
        private final String tag;

        public a_2(String packageName, int id, String tag) {
            this.id = id;
            this.tag = tag;
        }

        @Override
        public void run(NotificationManager manager) {
            manager.cancel(tag, id);
        }
    }

    /** Posts the tagged notification. */
    public static class b_2 implements Task {
        private final int id;
        private final String tag;
        private final Notification notification;

        public b_2(String packageName, int id, String tag, Notification notification) {
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }

        @Override
        public void run(NotificationManager manager) {
            manager.notify(tag, id, notification);
        }
    }
}
