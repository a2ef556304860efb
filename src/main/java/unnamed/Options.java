/*
 * Two static helpers: a Realm query by a numeric field, and the ending of a built string.
 */
package unnamed;

import io.realm.RealmQuery;

/**
 * Realm lookup of one object by a numeric key field.
 */
public final class Options {
    private Options() {
    }

    /** The first object whose field equals id, or null when there is none. */
    public static <E> E findByLong(long id, RealmQuery<E> query, String field) {
        return query.equalTo(field, id).findFirst();
    }

    /** The last field of a data class's toString and its closing bracket. */
    public static String appendAndClose(StringBuilder builder, int value, char closing) {
        // The int is appended as decimal text, so 5 with ')' ends the string in "5)".
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
