package app.timer.ui;

import com.obrolia.cycletimer.MainActivity;

public final class UpdateTickRunnable implements Runnable {

    public final MainActivity.TickTask host;

    public UpdateTickRunnable(MainActivity.TickTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        long remainingTime;

        // Only refresh while a timer is set and the screen state is not -1
        if (host.activity.timer != null && host.activity.screenState != -1) {

            // Update the list items regardless of selection
            host.activity.listAdapter.notifyDataSetChanged();

            // Only update the main timer display if a valid item is selected
            if (host.activity.timers.size() > 0 && host.activity.selectedIndex > -1) {

                // Remaining time = durationMillis + startedAt - current time
                long duration = host.activity.timers.get(host.activity.selectedIndex).durationMillis;
                // Example: startedAt 1,000,000, duration 60,000 and now 1,030,000 leave 30,000 ms.
                remainingTime = duration + host.activity.timers.get(host.activity.selectedIndex).startedAt;
                remainingTime -= System.currentTimeMillis();

                // Clamped so an expired timer shows zero instead of a negative countdown.
                if (remainingTime < 0L) {
                    remainingTime = 0L;
                }
                MainActivity.updateCountdownViews(host.activity, remainingTime);
            }
        }
    }
}
