/*
 * Runs CsvColumnCollector over CSV text read by OpenCSV's CSVReader and checks the map it returns.
 * Keys follow the header's order, and each key maps to that column's values, one per row in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.opencsv.CSVReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.junit.Test;

/** The CSV import's first step: a file's columns and their values, as the import repository reads them. */
public class CsvColumnCollectorTest {
    /**
     * Each call builds a new collector with an empty list and reads the whole text once.
     */
    private static LinkedHashMap<String, LinkedList<String>> columns(String csv) {
        return new CsvColumnCollector(new ArrayList<>()).invoke(new CSVReader(new StringReader(csv)));
    }

    @Test
    public void headerNamesTheColumnsAndEachRowAddsItsValues() {
        LinkedHashMap<String, LinkedList<String>> fields = columns(
                "Date,Amount,Comment\n2024-01-02,12.5,\"Lunch, office\"\n2024-01-03, 7 ,Bus\n");

        assertEquals(Arrays.asList("Date", "Amount", "Comment"), new ArrayList<>(fields.keySet()));
        assertEquals(Arrays.asList("2024-01-02", "2024-01-03"), fields.get("Date"));
        // values are trimmed; a quoted comma stays inside its value
        assertEquals(Arrays.asList("12.5", "7"), fields.get("Amount"));
        assertEquals(Arrays.asList("Lunch, office", "Bus"), fields.get("Comment"));
    }

    @Test
    public void aLongerLineBecomesTheHeader() {
        // "Report" has one field and "Date,Amount" has two, so the two-field line becomes the
        // header and "Report" yields no column.
        LinkedHashMap<String, LinkedList<String>> fields = columns("Report\nDate,Amount\n2024-01-02,3\n");

        assertEquals(Arrays.asList("Date", "Amount"), new ArrayList<>(fields.keySet()));
        assertEquals(Arrays.asList("3"), fields.get("Amount"));
    }
}
