package unnamed

import java.io.Writer

/**
 * Writes CSV rows with the given column separator: a value holding the separator, a quote or a
 * line break is quoted, its quotes doubled; rows end with CRLF.
 */
class CsvWriter(private val writer: Writer, private val separator: Char) {
    fun writeRow(values: Array<out String?>, buffer: StringBuilder) {
        buffer.setLength(0)
        values.forEachIndexed { i, value ->
            if (i > 0) buffer.append(separator)
            val text = value ?: ""
            if (text.any { it == separator || it == '"' || it == '\n' || it == '\r' }) {
                buffer.append('"').append(text.replace("\"", "\"\"")).append('"')
            } else {
                buffer.append(text)
            }
        }
        buffer.append("\r\n")
        writer.write(buffer.toString())
    }

    fun close() {
        writer.close()
    }
}
