/*
 * Each case is a singleton object with no data. Values therefore compare by identity, and a when
 * over the sealed class can cover all five cases without an else.
 */
package unnamed

/**
 * Which date and time columns of the CSV file give each record's date: one column with date and
 * time, separate date and time columns, a date column only, a time column only, or none (records
 * get the time of the import). Chosen by ImportFieldsState.getDateFormat.
 */
sealed class DateFormatOption {
    object DateTime : DateFormatOption()
    object DateAndTime : DateFormatOption()
    object Date : DateFormatOption()
    object Time : DateFormatOption()
    object None : DateFormatOption()
}
