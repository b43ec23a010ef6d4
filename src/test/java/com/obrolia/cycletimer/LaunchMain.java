/*
 * Launches MainActivity under Robolectric with native graphics at xxhdpi, waits briefly and drains
 * the main looper. It then prints the title, the visible texts of each list row and of any dialog
 * that is showing, and saves PNG screenshots of the activity and that dialog. It asserts nothing;
 * the printed lines and images are its whole output.
 */
package com.obrolia.cycletimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches MainActivity as Android would, lets the first tick run, prints what the
 * screen shows and writes screenshots of the activity and the showing dialog to target/.
 * Run with: mvn -q test -Dtest=LaunchMain
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class LaunchMain {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(300);
        // idle() runs the main-looper tasks queued so far, so what is read below already reflects
        // them.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows the ListView has built are its children, so rows scrolled out of view are
            // not printed.
            System.out.println("Row " + i + ": " + texts(list.getChildAt(i)));
        }
        screenshot(activity.getWindow().getDecorView(), "target/main-screen.png");
        // The latest dialog may already have been dismissed, so it is printed and drawn only while
        // it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
            screenshot(dialog.getWindow().getDecorView(), "target/dialog.png");
        }
    }

    private static List<CharSequence> texts(View view) {
        List<CharSequence> found = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so hidden text is left
        // out.
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Depth-first, so the texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void screenshot(View view, String path) throws Exception {
        // Uses the view's laid-out size; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
