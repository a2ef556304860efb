/*
 * Writes a CacheSizeData into an ObjectEncoderContext as two fields, the current and the maximum
 * cache size in bytes, through one shared INSTANCE. The two field descriptors are built once in
 * the static initializer, each carrying a TagAnnotation entry that holds its field number.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheSizeEncoder implements Encoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldDescriptor currentCacheSizeDescriptor;
    public static final FieldDescriptor maxCacheSizeDescriptor;

    static {
        // Field numbers 1 and 2 identify the current and maximum sizes; each map is copied and
        // wrapped unmodifiable, so a descriptor's properties cannot be changed afterwards.
        Tag tag0 = new Tag(1);
        HashMap hashMap0 = new HashMap<>();
        hashMap0.put(TagAnnotation.class, tag0);
        currentCacheSizeDescriptor = new FieldDescriptor("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(hashMap0)));
        Tag tag1 = new Tag(2);
        HashMap hashMap1 = new HashMap<>();
        hashMap1.put(TagAnnotation.class, tag1);
        maxCacheSizeDescriptor = new FieldDescriptor("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(hashMap1)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        // Both casts throw ClassCastException when the arguments are not the expected types.
        CacheSizeData cacheSizeData = (CacheSizeData) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        objectEncoderContext2.add(currentCacheSizeDescriptor, cacheSizeData.currentCacheSizeBytes);
        objectEncoderContext2.add(maxCacheSizeDescriptor, cacheSizeData.maxCacheSizeBytes);
    }
}
