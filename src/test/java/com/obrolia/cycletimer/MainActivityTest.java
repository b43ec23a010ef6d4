/*
 * Drives MainActivity as Robolectric launches it, with timers saved beforehand through App.save,
 * and checks what the screen shows, what lands in the preferences and when the single pending
 * alarm rings. Timers are placed relative to the test's start time, so expected remaining and
 * alarm times follow from whole hours and days, with a 55-second margin where minutes are shown.
 * Most taps go through real views and dialogs, and most tests read back the saved JSON or the
 * alarm to confirm each change was kept.
 */
package com.obrolia.cycletimer;

import static com.obrolia.cycletimer.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs J1 to J13, through MainActivity as Android launches it, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Taken when the test object is built, before any launch, so every start time the app stamps
     * later is at least now.
     */
    private final long now = System.currentTimeMillis();

    /**
     * True when the activity's window carries FLAG_KEEP_SCREEN_ON.
     */
    private static boolean keepsScreenOn(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * The duration dialog's five pickers in order; the first three hold the days' digits and the
     * last two the hours', as the duration test shows.
     */
    private static final int[] PICKERS = {R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4, R.id.numberPicker5};

    /** Reads the duration dialog's pickers, then sets them to the given digits. */
    private static String setPickers(MainActivity activity, int... digits) {
        // Each value is read before it is overwritten, so the string is what the dialog showed on
        // opening; digits needs at least five entries.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            NumberPicker picker = inDialog(activity, PICKERS[i]);
            shown.append(picker.getValue());
            picker.setValue(digits[i]);
        }
        return shown.toString();
    }

    /**
     * Opens the main menu with the menu button, then taps the given entry in the dialog it shows.
     */
    private static void openMenu(MainActivity activity, int entry) {
        click(activity.findViewById(R.id.menu));
        click(inDialog(activity, entry));
    }

    @Test
    public void openLoadsSavedStateSchedulesTheAlarmAndAsksForTheBatteryExemption() {
        MainActivity saving = save(timer("Tea", DAY, now - HOUR), timer("Bread", 2 * DAY, 0));
        // Index 3 is the flag keep-screen-on follows, so the launch below must leave the window
        // without it.
        saving.toggles[3] = false;
        saving.textSize = 140;
        MainActivity.saveState(saving);
        MainActivity activity = launch();
        assertEquals(140, activity.textSize);
        assertEquals(2, list(activity).getChildCount());
        assertEquals("Bread", text(list(activity).getChildAt(1), R.id.timer_delete));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
        assertFalse(keepsScreenOn(activity));
        // Only Tea runs: started an hour ago for a day, it ends at now - HOUR + DAY; Bread has
        // startedAt 0 and sets no alarm.
        assertEquals(now - HOUR + DAY, alarmAt());
        // No battery exemption is granted here, so launching shows the battery prompt.
        assertTrue(activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.call1), text(activity.dialog.getWindow().getDecorView(), R.id.tex2));
    }

    @Test
    public void rowsShowTitleAndTimeAndATapElsewhereGivesFeedback() {
        // Tea has DAY - HOUR + 55 s left, about 23 h 0 m 55 s, so the row reads 0d 23h 0m as long
        // as the launch takes under 55 seconds.
        MainActivity activity = launch(timer("Tea", DAY, now - HOUR + 55000), timer("Bread", 2 * DAY + 3 * HOUR, 0));
        View running = list(activity).getChildAt(0);
        View stopped = list(activity).getChildAt(1);
        assertEquals("Tea", text(running, R.id.timer_delete));
        assertEquals("0d 23h 0m", text(running, R.id.timer_edit_large));
        assertEquals("1d 0h 0m", text(running, R.id.timer_action));
        assertEquals("2d 3h 0m", text(stopped, R.id.timer_edit_large));
        assertEquals("Start", text(stopped, R.id.list_add_button));
        // A click on the row itself, not on one of its views, gives the 20 ms vibration and the
        // pit sound.
        shadowOf(list(activity)).performItemClick(1);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.pit));
        assertEquals(2, activity.dialogType);
    }

    @Test
    public void startSavesTheStartSchedulesItsAlarmAndShowsTheAd() {
        MainActivity activity = launch(timer("Tea", DAY, now - HOUR), timer("Bread", HOUR, 0));
        Object ad = activity.interstitialAd;
        tapRow(activity, 1, R.id.list_add_button);
        long started = activity.timers.get(1).startedAt;
        assertTrue(started >= now);
        assertTrue(saved("listSaveData").contains("\"startedAt\":" + started));
        // Bread now ends at about now + 1 h, before Tea's now + 23 h, so the one alarm moves to
        // Bread.
        assertEquals(started + HOUR, alarmAt());
        assertNotSame(ad, activity.interstitialAd);
    }

    @Test
    public void stopSavesAndCancelsItsAlarmWhileOthersStillRing() {
        MainActivity activity = launch(timer("Tea", DAY, now - HOUR), timer("Bread", HOUR, now - 1000));
        assertEquals(now - 1000 + HOUR, alarmAt());
        tapRow(activity, 1, R.id.list_subtract_button);
        assertEquals(0, activity.timers.get(1).startedAt);
        assertTrue(saved("listSaveData").contains("\"startedAt\":0"));
        // With Bread stopped, the alarm falls back to Tea's end; once Tea stops too, none is left.
        assertEquals(now - HOUR + DAY, alarmAt());
        tapRow(activity, 0, R.id.list_subtract_button);
        assertEquals(0, alarmAt());
    }

    @Test
    public void addTimerFromTheMenuAppendsANewEntry() {
        MainActivity activity = launch(timer("Tea", DAY, 0));
        // Set beforehand so the assertion below shows the add entry resets the selection to -1.
        activity.selectedIndex = 0;
        Object ad = activity.interstitialAd;
        openMenu(activity, R.id.lay6);
        assertEquals(-1, activity.selectedIndex);
        assertNotSame(ad, activity.interstitialAd);
        EditText name = inDialog(activity, R.id.editText);
        assertEquals("", name.getText().toString());
        name.setText("Eggs");
        click(inDialog(activity, R.id.yes));
        assertEquals(2, activity.timers.size());
        // The new entry is appended after Tea, so it is row 1.
        assertEquals("Eggs", text(list(activity).getChildAt(1), R.id.timer_delete));
        assertTrue(saved("listSaveData").contains("Eggs"));
    }

    @Test
    public void renameFromTheRowTitle() {
        MainActivity activity = launch(timer("Tea", DAY, 0), timer("Bread", DAY, 0));
        tapRow(activity, 1, R.id.timer_delete);
        EditText name = inDialog(activity, R.id.editText);
        assertEquals("Bread", name.getText().toString());
        name.setText("Soup");
        click(inDialog(activity, R.id.yes));
        assertEquals("Soup", activity.timers.get(1).title);
        assertTrue(saved("listSaveData").contains("Soup"));
    }

    @Test
    public void durationDialogShowsAndSavesDaysAndHours() {
        MainActivity activity = launch(timer("Tea", DAY, 0), timer("Bread", 3 * DAY + 12 * HOUR, now - HOUR));
        tapRow(activity, 1, R.id.timer_action);
        Rect fifth = new Rect();
        // A visible rectangle of nonzero width shows the fifth picker fits on screen.
        assertTrue(inDialog(activity, R.id.numberPicker5).getGlobalVisibleRect(fifth));
        assertTrue(fifth.width() > 0);
        // 3 days 12 hours reads as 003 and 12; setting 001 and 18 gives DAY + 18 * HOUR.
        assertEquals("00312", setPickers(activity, 0, 0, 1, 1, 8));
        click(inDialog(activity, R.id.yes));
        assertEquals(DAY + 18 * HOUR, activity.timers.get(1).durationMillis);
        // Changing the duration stops the running timer and keeps its title.
        assertEquals(0, activity.timers.get(1).startedAt);
        assertEquals("Bread", activity.timers.get(1).title);
        assertEquals("1d 18h 0m", text(list(activity).getChildAt(1), R.id.timer_edit_large));
        assertTrue(saved("listSaveData").contains("\"durationMillis\":" + (DAY + 18 * HOUR)));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void zeroDurationIsIgnored() {
        MainActivity activity = launch(timer("Tea", 2 * HOUR, 0));
        tapRow(activity, 0, R.id.timer_action);
        setPickers(activity, 0, 0, 0, 0, 0);
        click(inDialog(activity, R.id.yes));
        assertEquals(2 * HOUR, activity.timers.get(0).durationMillis);
        // An all-zero duration is rejected: the old duration stays and the dialog remains open
        // until no is tapped.
        assertTrue(activity.dialog.isShowing());
        click(inDialog(activity, R.id.no));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void remainingTimeFollowsTheTickAlsoAfterReturningToTheApp() throws Exception {
        save(timer("Tea", DAY, 0), timer("Bread", 2 * DAY, now - HOUR + 55000));
        // pause() then resume() checks that the tick runs again after returning to the app.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
        idle();
        tapRow(activity, 1, R.id.timer_edit_large);
        View shown = activity.countdownView;
        // Bread has 2 * DAY - HOUR + 55 s left, so the countdown shows 1 day, 23 hours, 0 minutes.
        assertEquals("1 23 0", text(shown, R.id.count1) + " " + text(shown, R.id.count2) + " " + text(shown, R.id.count3));
        // Moving the start back a day leaves 0d 23h 0m; the tick must redraw both the open
        // countdown and the row within the 2.1 s wait.
        activity.timers.get(1).startedAt -= DAY;
        Thread.sleep(2100);
        idle();
        assertEquals("0", text(shown, R.id.count1));
        assertEquals("0d 23h 0m", text(list(activity).getChildAt(1), R.id.timer_edit_large));
        click(inDialog(activity, R.id.yes));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void timerMenuMovesDeletesAndOpensEditAndTime() {
        MainActivity activity = launch(timer("A", DAY, 0), timer("B", DAY, 0), timer("C", DAY, 0));
        tapRow(activity, 1, R.id.layout_item_right_btn1);
        click(inDialog(activity, R.id.menuUp));
        tapRow(activity, 1, R.id.layout_item_right_btn1);
        click(inDialog(activity, R.id.menuDown));
        // A B C: moving B up gives B A C, then moving A, now at row 1, down gives B C A.
        assertEquals("B C A", activity.timers.get(0).title + " " + activity.timers.get(1).title + " " + activity.timers.get(2).title);
        assertTrue(saved("listSaveData").matches(".*B.*C.*A.*"));
        tapRow(activity, 2, R.id.layout_item_right_btn1);
        // Row 2 holds A after the moves, so deleting it leaves B and C.
        click(inDialog(activity, R.id.menuGomi));
        assertEquals(2, activity.timers.size());
        assertFalse(saved("listSaveData").contains("\"A\""));
        tapRow(activity, 0, R.id.layout_item_right_btn1);
        click(inDialog(activity, R.id.menuEdit));
        assertEquals("B", ((EditText) inDialog(activity, R.id.editText)).getText().toString());
        tapRow(activity, 1, R.id.layout_item_right_btn1);
        click(inDialog(activity, R.id.menuTime));
        assertEquals(7, activity.dialogType);
        tapRow(activity, 1, R.id.layout_item_right_btn1);
        click(inDialog(activity, R.id.back));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void moveUpOnTheFirstAndDownOnTheLastChangeNothing() {
        MainActivity activity = launch(timer("A", DAY, 0), timer("B", DAY, 0));
        tapRow(activity, 0, R.id.layout_item_right_btn1);
        click(inDialog(activity, R.id.menuUp));
        assertFalse(activity.dialog.isShowing());
        tapRow(activity, 1, R.id.layout_item_right_btn1);
        click(inDialog(activity, R.id.menuDown));
        assertEquals("A B", activity.timers.get(0).title + " " + activity.timers.get(1).title);
    }

    @Test
    public void timerMenuShowsResetAndTimeByStateAndResetRestarts() {
        // Never has startedAt 0, Running has about a day left, and Ended's hour ran out an hour
        // ago.
        MainActivity activity = launch(timer("Never", DAY, 0), timer("Running", DAY, now - 1000), timer("Ended", HOUR, now - 2 * HOUR));
        // Reset and time visibility per row: a timer never started offers only time, a running one
        // neither, an ended one only reset.
        String[] expected = {"GONE VISIBLE", "GONE GONE", "VISIBLE GONE"};
        for (int row = 0; row < 3; row++) {
            tapRow(activity, row, R.id.layout_item_right_btn1);
            assertEquals(expected[row], (inDialog(activity, R.id.menuReset).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE")
                    + " " + (inDialog(activity, R.id.menuTime).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
        }
        // The menu still open is row 2's, so reset restarts Ended; its new end, restarted + HOUR,
        // comes before Running's and takes the alarm.
        click(inDialog(activity, R.id.menuReset));
        long restarted = activity.timers.get(2).startedAt;
        assertTrue(restarted >= now);
        assertEquals(restarted + HOUR, alarmAt());
    }

    @Test
    public void mainMenuShowsItsEntriesAndCloses() {
        MainActivity activity = launch(timer("Tea", DAY, 0));
        click(activity.findViewById(R.id.menu));
        // The main menu and the settings dialog share these rows; the menu shows these four and
        // hides the other three.
        int[] shown = {R.id.lay1, R.id.lay5, R.id.lay6, R.id.lay7};
        for (int id : shown) {
            assertEquals(View.VISIBLE, inDialog(activity, id).getVisibility());
        }
        for (int id : new int[] {R.id.lay2, R.id.lay3, R.id.lay4}) {
            assertEquals(View.GONE, inDialog(activity, id).getVisibility());
        }
        click(inDialog(activity, R.id.lay5));
        assertFalse(activity.dialog.isShowing());
        click(activity.findViewById(R.id.menu));
        click(inDialog(activity, R.id.back));
        assertFalse(activity.dialog.isShowing());
        click(activity.findViewById(R.id.menu));
        // The back key closes the menu just as the back button does.
        activity.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void deleteAllEmptiesTheListAndCancelsTheAlarm() {
        MainActivity activity = launch(timer("Tea", DAY, now - HOUR), timer("Bread", DAY, 0));
        openMenu(activity, R.id.lay7);
        // No leaves both timers in place.
        click(inDialog(activity, R.id.no));
        assertEquals(2, activity.timers.size());
        openMenu(activity, R.id.lay7);
        click(inDialog(activity, R.id.yes));
        assertEquals(0, activity.timers.size());
        assertEquals(-1, activity.selectedIndex);
        assertEquals("[]", saved("listSaveData"));
        assertEquals(0, alarmAt());
        assertEquals(0, list(activity).getCount());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void settingsSwitchesFollowRowTapsAndAreSaved() {
        // App.save stored the toggles [true, true, false, true], so the window starts with
        // keep-screen-on set.
        MainActivity activity = launch(timer("Tea", DAY, 0));
        assertTrue(keepsScreenOn(activity));
        openMenu(activity, R.id.lay1);
        Switch popUp = inDialog(activity, R.id.switch3);
        assertFalse(popUp.isChecked());
        assertTrue(((Switch) inDialog(activity, R.id.switch1)).isChecked());
        // Each settings row flips the switch of the same number: lay3 sets index 2, lay4 clears
        // index 3, giving [true, true, true, false].
        click(inDialog(activity, R.id.lay3));
        assertTrue(popUp.isChecked());
        click(inDialog(activity, R.id.lay4));
        assertFalse(keepsScreenOn(activity));
        assertEquals("[true,true,true,false]", saved("set"));
        // lay5 belongs to the main menu and is hidden in the settings view.
        assertEquals(View.GONE, inDialog(activity, R.id.lay5).getVisibility());
        click(inDialog(activity, R.id.back));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void stateSavedByOneLaunchLoadsInTheNext() {
        // Called with no timers, launch saves nothing, so the activity starts from whatever the
        // preferences already hold.
        MainActivity first = launch();
        openMenu(first, R.id.lay6);
        ((EditText) inDialog(first, R.id.editText)).setText("Eggs");
        click(inDialog(first, R.id.yes));
        tapRow(first, 0, R.id.list_add_button);
        openMenu(first, R.id.lay1);
        // lay1 in the settings dialog clears toggles[0], which the next launch must load as false.
        click(inDialog(first, R.id.lay1));
        MainActivity next = launch();
        assertEquals("Eggs", next.timers.get(0).title);
        assertEquals(first.timers.get(0).startedAt, next.timers.get(0).startedAt);
        assertFalse(next.toggles[0]);
    }

    @Test
    public void batteryPromptAsksForTheExemptionOrCloses() {
        MainActivity activity = launch();
        // Yes opens the system request to skip battery optimizations for this package and closes
        // the prompt.
        click(inDialog(activity, R.id.yes));
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:com.obrolia.cycletimer", asked.getDataString());
        assertFalse(activity.dialog.isShowing());
        activity = launch();
        click(inDialog(activity, R.id.no));
        assertFalse(activity.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        // Once the package is exempt, a launch shows no dialog at all.
        shadowOf(power).setIgnoringBatteryOptimizations("com.obrolia.cycletimer", true);
        assertNull(launch().dialog);
    }
}
