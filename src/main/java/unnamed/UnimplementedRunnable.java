/*
 * Runnable whose run always throws; throw null raises a NullPointerException.
 */
package unnamed;

public final class UnimplementedRunnable implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
