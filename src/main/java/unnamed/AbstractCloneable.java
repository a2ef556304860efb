package unnamed;

/**
 * Base for types that must supply their own copy; both clone entry points end in an exception.
 */
public abstract class AbstractCloneable implements CloneableSupertype {

    @Override
    public final Object clone() {
        return cloneSelf();
    }

    @Override
    public final CloneableSupertype cloneSelf() {
        // Always throws, and is final, so subclasses cannot override it; clone() therefore never
        // returns normally.
        throw new UnsupportedOperationException("clone() should be implemented by subclasses.");
    }

}
