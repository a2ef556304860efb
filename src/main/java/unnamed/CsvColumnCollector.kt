/*
 * Builds header-keyed columns from a CSV stream: the longest line so far is the header,
 * header-length rows fill its columns, and rows one value short go to columnValues instead.
 */
package unnamed

import com.opencsv.CSVReader
import java.util.LinkedList

internal class CsvColumnCollector(private val columnValues: ArrayList<LinkedList<String>>) :
    (CSVReader) -> LinkedHashMap<String, LinkedList<String>> {
    override fun invoke(csv: CSVReader): LinkedHashMap<String, LinkedList<String>> {
        var fields: LinkedHashMap<String, LinkedList<String>> = linkedMapOf()
        for (csvLine in csv) {
            val line = csvLine ?: emptyArray()
            when {
                // A longer line becomes the new header and drops all collected values, so "a, b
                // ,c" after a 2-field header gives empty columns a, b and c.
                line.size > fields.size -> fields = line.map {
                    kotlin.Pair(
                        it.trim(),
                        LinkedList<String>()
                    )
                }.toMap(linkedMapOf())
                // Values equal to their column name are skipped, which drops repeats of the header
                // line.
                line.size == fields.size -> fields.keys.toTypedArray()
                    .zip(line)
                    .forEach { (key, value) ->
                        if (key != value) fields[key]?.add(value.trim())
                    }

                // a line one value shorter than the header
                fields.size - line.size == 1 ->
                    if (columnValues.size == line.size) {
                        // Short-row values are stored untrimmed, unlike header-length rows.
                        line.forEachIndexed { index, value -> columnValues[index].add(value) }
                    } else {
                        // A change in short-row width restarts columnValues from this row.
                        columnValues.clear()
                        for (i in line.indices) {
                            columnValues.add(LinkedList(listOf(line[i])))
                        }
                    }
            }
        }
        return fields
    }
}
