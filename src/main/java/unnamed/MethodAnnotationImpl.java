/*
 * Singleton instance of the member-less annotation MethodAnnotation3: it equals any
 * MethodAnnotation3, hashes to 0 as an annotation without members does, and prints as @ followed
 * by the annotation's class name and ().
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class MethodAnnotationImpl implements MethodAnnotation3 {
    public static final MethodAnnotationImpl INSTANCE = new MethodAnnotationImpl();

    @Override
    public final Class<? extends Annotation> annotationType() {
        return MethodAnnotation3.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MethodAnnotation3;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + MethodAnnotation3.class.getName() + "()";
    }
}
