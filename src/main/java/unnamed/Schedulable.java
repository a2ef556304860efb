/*
 * Comparable item exposing its schedule, settings, priority, active flag and locked flag.
 */
package unnamed;

public interface Schedulable extends Comparable {

    boolean isActive();

    Schedule getSchedule();

    int getPriority();

    ScheduleSettings getSettings();

    boolean isLocked();
}
