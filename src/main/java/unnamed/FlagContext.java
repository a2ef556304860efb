/*
 * Factory that binds one Uri to named flags with defaults, producing boolean, long or
 * string-coerced flags; every flag made here receives this context and so shares its uri.
 */
package unnamed;

import android.net.Uri;

public final class FlagContext {
    public final Uri uri;

    public FlagContext(Uri uri) {
        this.uri = uri;
    }

    public final BooleanFlag createFileRequest(String name, boolean defaultValue) {
        Object lock = FlagBase.LOCK;
        return new BooleanFlag(this, name, defaultValue);
    }

    public final LongFlag createSizedRequest(long defaultValue, String name) {
        Object lock = FlagBase.LOCK;
        return new LongFlag(this, name, defaultValue);
    }

    public final StringCoercer createPairRequest(String name, String defaultValue) {
        Object lock = FlagBase.LOCK;
        return new StringCoercer(this, name, defaultValue);
    }
}
