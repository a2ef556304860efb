/*
 * Fills %s placeholders in a template with string forms of the arguments, and never fails because
 * of a bad argument.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LenientFormatter {
    public static String format(String template, Object... args) {
        int argIndex = 0;
        // Each element of args is replaced in place by its string. null becomes "null", and a
        // toString that throws is logged as a warning and replaced by "<class@hexhash threw
        // exceptionClass>".
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectName = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectName), (Throwable) e);
                    arg = "<" + objectName + " threw " + e.getClass().getName() + ">";
                }
            }
            args[index] = arg;
        }
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int templateStart = 0;
        int placeholderStart = 0;
        while (true) {
            // Substitution stops as soon as either the arguments or the %s markers run out.
            // Leftover markers stay as text; for example, ("a %s b %s", 1) gives "a 1 b %s".
            if (argIndex >= args.length || (placeholderStart = template.indexOf("%s", templateStart)) == -1) {
                break;
            }
            sb.append((CharSequence) template, templateStart, placeholderStart);
            sb.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        sb.append((CharSequence) template, templateStart, template.length());
        // Arguments without a matching placeholder are appended in brackets.
        if (argIndex < args.length) {
            // For example, ("x %s", 1, 2) gives "x 1 [2]".
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                sb.append(", ");
                sb.append(args[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
