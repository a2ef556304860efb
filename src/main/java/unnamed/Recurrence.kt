package unnamed

/**
 * A record's recurrence as the recurrence pane posts it (SheetState.recurrence): the repeat kind
 * (0 none), the week day it falls on and whether a reminder is shown.
 */
data class Recurrence(val value: Int, val weekday: Int, val notify: Boolean)
