/*
 * Declares a source of a Locale together with a tag object that goes with it.
 */
package unnamed;

import java.util.Locale;

public interface LocaleProvider {
    Object getTag();

    Locale get();
}
