/*
 * Captures a presenter and a position at construction and, each time it runs, passes that same
 * position to the presenter's onPosition.
 */
package unnamed;

public final class PositionRunnable implements Runnable {
    public final PositionPresenter presenter;
    public final int position;

    public PositionRunnable(PositionPresenter positionPresenter, int i) {
        this.presenter = positionPresenter;
        this.position = i;
    }

    @Override
    public final void run() {
        this.presenter.onPosition(this.position);
    }
}
