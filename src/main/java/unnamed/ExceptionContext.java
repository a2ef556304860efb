/*
 * Keeps label-value pairs and renders them after an optional message as a numbered block for error
 * reports. Entries are read only by formatContext, which expects each one to be a Pair whose first
 * value is a String.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

public final class ExceptionContext implements Serializable {
    public final ArrayList entries = new ArrayList();

    public final String formatContext(String str) {
        StringBuilder sbNew = new StringBuilder(256);
        if (str != null) {
            sbNew.append(str);
        }
        ArrayList arrayList = this.entries;
        // With no entries, the result is just the message, or an empty string when the message is
        // null.
        if (arrayList.size() > 0) {
            // The newline only separates the block from a message that came before it.
            if (sbNew.length() > 0) {
                sbNew.append('\n');
            }
            sbNew.append("Exception Context:\n");
            Iterator it = arrayList.iterator();
            int i = 0;
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                sbNew.append("\t[");
                // Numbering starts at 1, so two entries print as lines like "\t[1:key=value]" and
                // "\t[2:key=value]".
                int i2 = i + 1;
                sbNew.append(i2);
                sbNew.append(':');
                sbNew.append((String) pair.first());
                sbNew.append("=");
                Object objP = pair.second();
                if (objP == null) {
                    sbNew.append("null");
                } else {
                    String strObjectToString;
                    // A value whose toString throws must not break the whole report, so that
                    // value's stack trace is printed in its place.
                    try {
                        strObjectToString = objP.toString();
                    } catch (Exception e) {
                        StringWriter stringWriter = new StringWriter();
                        e.printStackTrace(new PrintWriter(stringWriter, true));
                        strObjectToString = "Exception thrown on toString(): " + stringWriter.getBuffer().toString();
                    }
                    sbNew.append(strObjectToString);
                }
                sbNew.append("]\n");
                i = i2;
            }
            sbNew.append("---------------------------------");
        }
        return sbNew.toString();
    }
}
