/*
 * Runnable that keeps a fragment list and, when run, passes the list together with the value 4 to
 * a static call in androidx.fragment.app.
 */
package unnamed;

import java.util.ArrayList;

public final class DumpFragmentsTask implements Runnable {
    public final ArrayList fragments;

    public DumpFragmentsTask(ArrayList fragments) {
        this.fragments = fragments;
    }

    @Override
    public final void run() {
        androidx.fragment.app.t.j(4, fragments);
    }
}
