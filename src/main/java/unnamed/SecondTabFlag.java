/*
 * Maps a line-visibility array to its second flag, at index 1, for LiveData mapping.
 */
package unnamed;

public final class SecondTabFlag<I, O> implements androidx.arch.core.util.Function {
	@Override
	public final Object apply(final Object obj) {
		final Boolean[] flags = (Boolean[]) obj;
		boolean visible = flags[1].booleanValue();
		return visible;
	}
}
