package b.l.b;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Stand-in for androidx's dialog fragment under its shrunk name, handing on to
 * android.app.DialogFragment. q0 is cancelable and r0 shows-dialog, both read when it is created.
 */
public class l extends DialogFragment {
    public boolean q0 = true;
    public boolean r0 = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(q0);
        setShowsDialog(r0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return v0(savedInstanceState);
    }

    public Dialog v0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public Activity g() {
        return getActivity();
    }

    public Context k() {
        return getContext();
    }

    public Resources y() {
        return getResources();
    }

    public String C(int id) {
        return getString(id);
    }
}
