package unnamed

import java.io.BufferedReader
import java.io.Closeable
import java.io.Reader

/**
 * Reads CSV text as one array of values per line. Values are separated by commas; a value in
 * double quotes may hold commas, line breaks and doubled quotes (""). A line ends at \n, \r\n or \r.
 */
class CSVReader(reader: Reader) : Iterable<Array<String>>, Closeable {
    private val input = BufferedReader(reader)

    override fun iterator(): Iterator<Array<String>> = generateSequence { readLine() }.iterator()

    override fun close() = input.close()

    /** The values of the next line, or null at the end of the text. */
    private fun readLine(): Array<String>? {
        var c = input.read()
        if (c == -1) return null
        val values = ArrayList<String>()
        val value = StringBuilder()
        var quoted = false
        while (c != -1) {
            val ch = c.toChar()
            if (quoted) {
                if (ch == '"') {
                    input.mark(1)
                    if (input.read() == '"'.code) value.append('"') else { input.reset(); quoted = false }
                } else {
                    value.append(ch)
                }
            } else when (ch) {
                '"' -> quoted = true
                ',' -> { values.add(value.toString()); value.setLength(0) }
                '\n' -> break
                '\r' -> { input.mark(1); if (input.read() != '\n'.code) input.reset(); break }
                else -> value.append(ch)
            }
            c = input.read()
        }
        values.add(value.toString())
        return values.toTypedArray()
    }
}
