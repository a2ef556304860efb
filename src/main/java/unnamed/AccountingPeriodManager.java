/*
 * Passes period changes to the Gateway it is given, either moving by a number of periods or
 * restarting from the current time.
 */
package unnamed;

/**
 * Period holder seen by the sheets list toolbar and DataResetter; the period itself lives in
 * Gateway.
 */
public final class AccountingPeriodManager {
    public final Gateway gateway;

    public AccountingPeriodManager(Gateway gateway) {
        this.gateway = gateway;
    }

    /** Moves the period by count periods (the toolbar's previous/next buttons). */
    public final void shiftPeriod(int count) {
        gateway.shift(count);
    }

    /** After a reset the period starts again at today, under the reset settings. */
    public final void resetPeriods() {
        // The calendar is set to now before update, so update sees the current time on the
        // Gateway's calendar; calling update first would use the old time.
        gateway.getCalendar().setTimeInMillis(DateTimeUtils.nowMillis());
        gateway.update();
    }
}
