package b.l.b;

import android.app.FragmentTransaction;

/**
 * Stand-in for androidx's fragment transaction under its shrunk name, handing on to
 * android.app.FragmentTransaction.
 */
public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(c0 manager) {
        transaction = manager.activity.getFragmentManager().beginTransaction();
    }

    /** Adds the fragment under the tag; op 1, the only one called, means add. */
    public void e(int containerId, l fragment, String tag, int op) {
        transaction.add(containerId, fragment, tag);
    }

    /** Commits the transaction. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
