/*
 * Holds a request's config, transformation list, cache policy and name in final fields. The nested
 * Builder carries the same fields with null, empty-list and empty-name defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestParams {
    public static final int EMPTY_FLAGS;
    public final RequestConfig header;
    public final CachePolicy policy;
    public final List<Transformation> transformations;
    public final String name;

    static {
        Collections.unmodifiableList(new ArrayList());
        EMPTY_FLAGS = 0;
    }

    public RequestParams(RequestConfig requestHeader, List<Transformation> transformations, CachePolicy defaultCachePolicy, String name) {
        this.header = requestHeader;
        // The caller's list is stored as given, not copied, so changes the caller makes later show
        // through here.
        this.transformations = transformations;
        this.policy = defaultCachePolicy;
        this.name = name;
    }

    public static final class Builder {
        public RequestConfig header = null;
        public final ArrayList transformations = new ArrayList<>();
        public CachePolicy policy = null;
        public String name = "";
    }
}
