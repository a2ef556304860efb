/*
 * Holds one ScopeOwner reference, fixed at construction.
 */
package unnamed;

public final class ScopeHolder {

    public final ScopeOwner owner;

    public ScopeHolder(ScopeOwner owner) {
        this.owner = owner;
    }
}
