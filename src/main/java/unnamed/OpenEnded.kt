package unnamed

/**
 * A stored filter bound of -1 or -2 is open: the range runs from the first or to the last record.
 */
fun Long.isOpenEnded(): Boolean = this == -1L || this == -2L
