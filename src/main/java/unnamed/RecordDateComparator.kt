package unnamed

class RecordDateComparator : Comparator<Record> {
    /**
     * Arguments are swapped, so the newest date comes first and equal dates keep their order.
     */
    override fun compare(a: Record, b: Record): Int = compareValues(b.createdDate, a.createdDate)
}
