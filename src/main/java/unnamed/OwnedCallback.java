/*
 * Registry entry that also keeps its CallbackOwner next to the registry and key passed to
 * CallbackRegistry.Entry.
 */
package unnamed;

public final class OwnedCallback extends CallbackRegistry.Entry {
	public final CallbackOwner owner;

	public OwnedCallback(CallbackOwner owner, CallbackRegistry registry, String key) {
		super(registry, key);
		this.owner = owner;
	}
}
