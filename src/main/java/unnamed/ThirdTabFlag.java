/*
 * Maps a line-visibility array to its third flag, at index 2, for LiveData mapping.
 */
package unnamed;

public final class ThirdTabFlag<I, O> implements androidx.arch.core.util.Function {
	@Override
	public final Object apply(final Object obj) {
		final Boolean[] flags = (Boolean[]) obj;
		boolean visible = flags[2].booleanValue();
		return visible;
	}
}
