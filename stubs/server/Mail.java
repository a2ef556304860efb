package server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One mail that CurrencyServer (the stand-in for the app's e-mail server) accepted on send_email:
 * the request's Accept-Language and its form fields as sent, without the api key.
 */
public final class Mail {
    public final String language;
    public final Map<String, String> fields;

    Mail(String language, Map<String, String> fields) {
        this.language = language;
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    /** The form field of that name, or null. */
    public String get(String name) {
        return fields.get(name);
    }

    @Override
    public String toString() {
        return "Mail[" + language + "] " + fields;
    }
}
