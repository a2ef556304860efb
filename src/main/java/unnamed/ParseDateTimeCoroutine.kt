/*
 * Turns each CSV record's date or time text into epoch milliseconds by finding one
 * SimpleDateFormat pattern that parses every non-blank text. The pattern list is built
 * concurrently while the texts are extracted. The result is stored in the converter's dateTimes
 * and also returned.
 */
package unnamed

import com.mellabex.costtrack.android.tools.csv.ImportException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun CsvRecordConverter.parseDateTime(format: DateFormatOption, records: List<CsvRecord>): List<Long> =
    coroutineScope {
        // Runs alongside the text extraction below and is awaited before any parsing starts.
        val deferredPatterns = async {
            when (format) {
                DateFormatOption.DateAndTime, DateFormatOption.DateTime -> DateTimeUtils.generateDatePatterns(
                    true, false, false, 0
                )
                DateFormatOption.None -> listOf()
                DateFormatOption.Date -> DateTimeUtils.generateDatePatterns(
                    false, true, false, 0
                )
                DateFormatOption.Time -> DateTimeUtils.generateDatePatterns(
                    false, false, true, 0
                )
            }
        }
        // Missing or blank texts become null and are later given the base time. In DateAndTime
        // mode, empty date and time give " ", which is blank.
        val texts = records.map {
            when (format) {
                DateFormatOption.DateAndTime -> "${it.date} ${it.time}"
                DateFormatOption.DateTime -> it.dateTime
                DateFormatOption.None -> null
                DateFormatOption.Date -> it.date
                DateFormatOption.Time -> it.time
            }.takeIf { it?.isBlank() == false }
        }
        val patterns = deferredPatterns.await()
        val start = System.currentTimeMillis()
        dateTimes = try {
            // Captured once, so every null text, and every record under None, gets the same
            // instant.
            val base = Calendar.getInstance()
            var timestamps: List<Long>? = null
            if (format == DateFormatOption.None) {
                timestamps = texts.map { base.timeInMillis }
            } else {
                // the first pattern that parses every text wins
                for (pattern in patterns) {
                    val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                    // Strict parsing makes a mismatching pattern throw instead of rolling fields
                    // over; month 13 is rejected rather than becoming January of the next year.
                    dateFormat.isLenient = false
                    // Any failure on any text, whether a parse exception or a null from parse,
                    // discards this pattern and tries the next. A pattern is kept only if all
                    // texts succeed.
                    timestamps = runCatching {
                        texts.map {
                            if (it != null) {
                                CsvRecordConverter.alignDateTime(format, base, dateFormat.parse(it)!!.time)
                            } else {
                                base.timeInMillis
                            }
                        }
                    }.getOrNull()
                    if (timestamps != null) {
                        Logger3.log("date time format = ${dateFormat.toPattern()}")
                        break
                    }
                }
                // Also reached when the pattern list is empty.
                if (timestamps == null) {
                    throw ImportException.DateTimeNotRecognized.INSTANCE
                }
            }
            timestamps
        } catch (e: Throwable) {
            Logger3.log("parse date time completed with error in ${System.currentTimeMillis() - start} millis")
            throw e
        } finally {
            Logger3.log("parse date time completed in ${System.currentTimeMillis() - start} millis")
        }
        // Non-null here because the try block either assigns a list or throws.
        dateTimes!!
    }
