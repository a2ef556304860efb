/*
 * Bundles a source's runtime class, as a one-element type list and a class signature, with a
 * caller-owned StringBuilder and a writer built over the same source.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public final class SignatureHolder {
    public final List<Type> types;
    public final ClassSignature classSignature;
    public final StringBuilder builder;
    public final SignatureWriter writer;

    public SignatureHolder(SignatureSource source, StringBuilder builder) {
        Class sourceClass = source.getClass();
        this.types = Arrays.asList(new Type[]{sourceClass});
        this.classSignature = ClassSignature.forClass(sourceClass, true);
        this.builder = builder;
        this.writer = new SignatureWriter(source);
    }
}
