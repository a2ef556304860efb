package unnamed

class RecordDateComparator : Comparator<RecordEntity> {
    /**
     * Arguments are swapped, so the newest date comes first and null dates sort last.
     */
    override fun compare(a: RecordEntity, b: RecordEntity): Int = compareValues(b.date, a.date)
}
