/*
 * Models a JSON error body with a numeric code, a message and a list of error items; each item
 * holds a reason, message, domain, location type and location. Both classes build on
 * JsonWriterNode. Their field setters delegate to the base withField and return the same object so
 * calls can chain, and every copy path ends in the base copy cast back to the concrete type. The
 * static block registers the item class with ModelRegistry when ErrorResponse is initialised.
 */
package unnamed;

import java.util.List;

public final class ErrorResponse extends JsonWriterNode {
    @JsonField
    private int code;

    @JsonField
    private String message;

    @JsonField
    private List<ErrorItem> errors;

    @Override
    public final JsonWriterNode withField(Object property, String value) {
        super.withField(property, value);
        return this;
    }

    @Override
    public final Model setField(Object property, String value) {
        // setField and withField both go through the base withField, so either form sets the same
        // value.
        super.withField(property, value);
        return this;
    }

    @Override
    public final Object clone() {
        // clone is the only method here that calls the base copy; duplicate and copy both route
        // through it, and super avoids recursing into the override.
        return (ErrorResponse) super.copy();
    }

    @Override
    public final Model duplicate() {
        return (ErrorResponse) clone();
    }

    @Override
    public final JsonWriterNode copy() {
        return (ErrorResponse) clone();
    }

    public static final class ErrorItem extends JsonWriterNode {
        @JsonField
        private String reason;

        @JsonField
        private String message;

        @JsonField
        private String domain;

        @JsonField
        private String locationType;

        @JsonField
        private String location;

        @Override
        public final JsonWriterNode withField(Object property, String value) {
            super.withField(property, value);
            return this;
        }

        @Override
        public final Model setField(Object property, String value) {
            super.withField(property, value);
            return this;
        }

        @Override
        public final Object clone() {
            return (ErrorItem) super.copy();
        }

        @Override
        public final Model duplicate() {
            return (ErrorItem) clone();
        }

        @Override
        public final JsonWriterNode copy() {
            return (ErrorItem) clone();
        }
    }

    static {
        // Runs once, at class initialisation, so the nested item type is registered before any
        // ErrorResponse is used.
        ModelRegistry.register(ErrorItem.class);
    }
}
