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
    public CloneableSupertype cloneSelf() {
        // Throws unless a subclass overrides it with its own copy, which clone() then returns.
        throw new UnsupportedOperationException("clone() should be implemented by subclasses.");
    }

}
