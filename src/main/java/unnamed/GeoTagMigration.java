/*
 * Realm migration step that fills each record's geoTagNormalized with its geoTag lowercased under
 * the default locale. Static helpers sit beside it: they map small 1-based int codes to names,
 * test bit flags, and run Kotlin-style null checks around string, menu and writer calls. Several
 * lookups throw NullPointerException on an unknown code, while resultStatusName and
 * quotaPolicyName return the string "null".
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class GeoTagMigration implements RealmObjectSchema.Function {
    /**
     * flag is a 1-based bit position: flag 3 tests mask 4, so flags 6 gives true.
     */
    public static final boolean hasFlag(int flag, int flags) {
        if (flag == 0) {
            // throw null raises NullPointerException, the same failure the lookups below use.
            throw null;
        }
        return (1 << flag - 1 & flags) != 0;
    }

    /**
     * Lowercases with the default locale, and only codes 1 and 2 are accepted; for example, 1
     * gives "user".
     */
    public static final String ownerTypeNameLowerCase(int type) {
        return ownerTypeName(type).toLowerCase();
    }

    /**
     * Codes 1 to 28 map to standard Java system property keys, and any other code throws
     * NullPointerException.
     */
    public static String systemPropertyKey(int property) {
        if (property == 1) {
            return "java.version";
        }
        if (property == 2) {
            return "java.vendor";
        }
        if (property == 3) {
            return "java.vendor.url";
        }
        if (property == 4) {
            return "java.home";
        }
        if (property == 5) {
            return "java.vm.specification.version";
        }
        if (property == 6) {
            return "java.vm.specification.vendor";
        }
        if (property == 7) {
            return "java.vm.specification.name";
        }
        if (property == 8) {
            return "java.vm.version";
        }
        if (property == 9) {
            return "java.vm.vendor";
        }
        if (property == 10) {
            return "java.vm.name";
        }
        if (property == 11) {
            return "java.specification.version";
        }
        if (property == 12) {
            return "java.specification.vendor";
        }
        if (property == 13) {
            return "java.specification.name";
        }
        if (property == 14) {
            return "java.class.version";
        }
        if (property == 15) {
            return "java.class.path";
        }
        if (property == 16) {
            return "java.library.path";
        }
        if (property == 17) {
            return "java.io.tmpdir";
        }
        if (property == 18) {
            return "java.compiler";
        }
        if (property == 19) {
            return "java.ext.dirs";
        }
        if (property == 20) {
            return "os.name";
        }
        if (property == 21) {
            return "os.arch";
        }
        if (property == 22) {
            return "os.version";
        }
        if (property == 23) {
            return "file.separator";
        }
        if (property == 24) {
            return "path.separator";
        }
        if (property == 25) {
            return "line.separator";
        }
        if (property == 26) {
            return "user.name";
        }
        if (property == 27) {
            return "user.home";
        }
        if (property != 28) {
            throw null;
        }
        return "user.dir";
    }

    /**
     * Never returns false: 1 to 4 give true, and anything else throws NullPointerException.
     */
    public static boolean isValid(int value) {
        if (value == 1) {
            return true;
        }
        if (value == 2) {
            return true;
        }
        if (value == 3) {
            return true;
        }
        if (value != 4) {
            throw null;
        }
        return true;
    }

    /**
     * The fragment is appended through its toString, and a null fragment appends "null".
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Both messages are used only when a null check fails, and the result follows the device
     * locale.
     */
    public static String toLowerCaseChecked(String localeMessage, String text, String resultMessage) {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, localeMessage);
        String lowerCase = text.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, resultMessage);
        return lowerCase;
    }

    /**
     * Appends to the caller's builder, so the result includes anything already in it and the
     * builder keeps the additions.
     */
    public static String appendAndBuild(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Any nonzero present passes silently.
     */
    public static void checkPresent(int present, String name) {
        if (present == 0) {
            // Throws the NullPointerException Kotlin gives a null non-null parameter.
            Intrinsics.checkNotNullParameter(null, name);
        }
    }

    public static void writeEntry(PropertyWriter writer, String name, String value, String text) {
        writer.beginEntry();
        writer.writePair(name, value);
        writer.writeValue(text);
    }

    /**
     * Only menu and inflater are null-checked; the items are inflated into target, which may be a
     * different menu.
     */
    public static void inflateMenu(Menu menu, String menuName, MenuInflater inflater, String inflaterName, int menuRes, Menu target) {
        Intrinsics.checkNotNullParameter(menu, menuName);
        Intrinsics.checkNotNullParameter(inflater, inflaterName);
        inflater.inflate(menuRes, target);
    }

    /**
     * Only 1 and 2 are valid, and other codes throw NullPointerException.
     */
    public static String ownerTypeName(int type) {
        if (type == 1) {
            return "USER";
        }
        if (type != 2) {
            throw null;
        }
        return "TEAM";
    }

    /**
     * Unknown codes return the four-character string "null", not a null reference.
     */
    public static String resultStatusName(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "TRANSIENT_ERROR";
        }
        if (status == 3) {
            return "FATAL_ERROR";
        }
        if (status == 4) {
            return "INVALID_PAYLOAD";
        }
        return "null";
    }

    /**
     * Codes other than 1 and 2 likewise return the string "null".
     */
    public static String quotaPolicyName(int policy) {
        if (policy == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        if (policy == 2) {
            return "DROP_WORK_REQUEST";
        }
        return "null";
    }

    /**
     * Expects geoTag to be non-null. Lowercasing uses the default locale, so "Paris" becomes
     * "paris", but results can differ by locale, as with the Turkish dotless i.
     */
    @Override
    public void apply(DynamicRealmObject record) {
        String string = record.getString("geoTag");
        Intrinsics.checkNotNullExpressionValue(string, "geoTag");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String string2 = string.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(string2, "this as java.lang.String).toLowerCase(locale)");
        record.setString("geoTagNormalized", string2);
    }
}
