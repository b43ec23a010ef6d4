package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for androidx's alert dialog under its shrunk name, handing on to android.app.AlertDialog.
 */
public class g extends AlertDialog {
    public g(Context context, int theme) {
        super(context, theme);
    }

    /** The builder: a.i is the dialog's view, b(View) sets it and a() creates the dialog. */
    public static class a_2 {
        public final Params a = new Params();
        private final Context context;
        private final int theme;

        public a_2(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public a_2 b(View view) {
            a.i = view;
            return this;
        }

        public g a() {
            g dialog = new g(context, theme);
            dialog.setView(a.i);
            return dialog;
        }
    }

    public static class Params {
        public View i;
    }
}
