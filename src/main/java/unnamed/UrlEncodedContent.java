/*
 * Writes the request data as name=value pairs joined by "&", escaping both names and values.
 * Iterable and array values become one pair per element. Null entries and null placeholders are
 * skipped. The first flag is threaded through every appendParam call, so "&" appears only between
 * pairs.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Map;

public final class UrlEncodedContent extends AbstractHttpContent {
    public Object content;

    public UrlEncodedContent(RequestData data) {
        super(UrlEncodedParser.MEDIA_TYPE);
        // Fails fast on null data.
        data.getClass();
        this.content = data;
    }

    /**
     * Returns the updated first flag; it becomes false only once a pair is actually written.
     */
    public static boolean appendParam(boolean first, BufferedWriter writer, String name, Object value) throws IOException {
        // Values that Data.isNull reports as null placeholders write nothing, exactly like a plain
        // null.
        if (value != null && !com.google.api.client.util.Data.isNull(value)) {
            if (first) {
                first = false;
            } else {
                writer.write("&");
            }
            writer.write(name);
            String stringValue;
            if (value instanceof Enum) {
                // An enum writes the name FieldInfo gives it, not its toString text.
                stringValue = FieldInfo.of((Enum) value).name;
            } else {
                stringValue = value.toString();
            }
            String escapedValue = Escapers.URI_ESCAPER.escape(stringValue);
            // An empty escaped value writes only the name, with no "=".
            if (escapedValue.length() != 0) {
                writer.write("=");
                writer.write(escapedValue);
            }
            return first;
        }
        return first;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        Iterator iterator;
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, getCharset()));
        boolean first = true;
        // For example, {a: [1, 2], b: "x"} writes "a=1&a=2&b=x".
        for (Map.Entry entry : com.google.api.client.util.Data.mapOf(this.content).entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                String escapedName = Escapers.URI_ESCAPER.escape((String) entry.getKey());
                Class<?> valueClass = value.getClass();
                if ((value instanceof Iterable) || valueClass.isArray()) {
                    iterator = Types.iterableOf(value).iterator();
                    while (iterator.hasNext()) {
                        first = appendParam(first, bufferedWriter, escapedName, iterator.next());
                    }
                } else {
                    first = appendParam(first, bufferedWriter, escapedName, value);
                }
            }
        }
        // Flushes without closing, so the caller's output stream stays open.
        bufferedWriter.flush();
    }
}
