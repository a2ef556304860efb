package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An event with a title, category, source, timestamps and string metadata.
 */
public abstract class MetadataEvent {

    /**
     * Returns the name of this event
     */
    public abstract String getTitle();

    /**
     * Returns the category of this event
     */
    public abstract Integer getCategory();

    /**
     * Returns the event's source
     */
    public abstract MetadataSource getSource();

    public abstract long getCreatedAt();

    public abstract long getUpdatedAt();

    public abstract Map<String, String> getMetadata();

    /**
     * A missing key gives an empty string rather than null.
     */
    public final String getString(String s) {
        String s1 = getMetadata().get(s);
        return s1 != null ? s1 : "";
    }

    /**
     * A missing key gives 0; a present value that is not a decimal integer throws
     * NumberFormatException.
     */
    public final int getMetadataInt(String key) {
        String type = getMetadata().get(key);
        return type != null ? Integer.parseInt(type) : 0;
    }

    /**
     * Creates a builder holding a copy of this event's values.
     */
    public final RequestData.EventBuilder toBuilder() {
        RequestData.EventBuilder builder = new RequestData.EventBuilder();
        builder.setTitle(getTitle());
        builder.category = getCategory();
        builder.setSource(getSource());
        builder.createdAt = getCreatedAt();
        builder.updatedAt = getUpdatedAt();
        // The map is copied into a new HashMap, so edits through the builder leave this event's
        // metadata unchanged.
        builder.autoMetadata = new HashMap<>(getMetadata());
        return builder;
    }

    /**
     * The base builder for {@link MetadataEvent} objects.
     */
    public abstract static class Builder {

        /**
         * Inserts a value into the auto metadata map for the specified key.
         */
        public final void putMetadata(String key, String value) {
            // Every Builder is treated as a RequestData.EventBuilder, and any other subclass fails
            // with ClassCastException. Throws IllegalStateException until autoMetadata is set.
            Map<String, String> fields = ((RequestData.EventBuilder) this).autoMetadata;
            if (fields == null) {
                throw new IllegalStateException("Property \"autoMetadata\" has not been set");
            }
            fields.put(key, value);
        }
    }
}
