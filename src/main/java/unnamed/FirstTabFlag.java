/*
 * Maps a line-visibility array to its first flag, at index 0, for LiveData mapping.
 */
package unnamed;

public final class FirstTabFlag<I, O> implements androidx.arch.core.util.Function {
	@Override
	public final Object apply(final Object obj) {
		final Boolean[] flags = (Boolean[]) obj;
		boolean visible = flags[0].booleanValue();
		return visible;
	}
}
