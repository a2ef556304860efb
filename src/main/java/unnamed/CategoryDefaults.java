/*
 * Holds a single constant.
 */
package unnamed;

/**
 * Ids of the categories that are not stored as such.
 */
public final class CategoryDefaults {
    // The "not set" category of records without a category (see SettingsRepository.getItem).
    public static final long DEFAULT_ID = -2L;

    /**
     * Private so no instance can be made.
     */
    private CategoryDefaults() {
    }
}
