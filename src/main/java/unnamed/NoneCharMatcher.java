/*
 * Base matcher whose string form is always "CharMatcher.none()".
 */
package unnamed;

public abstract class NoneCharMatcher extends SchedulerHelper {
	public final String description = "CharMatcher.none()";

	@Override
	public final String toString() {
		return this.description;
	}
}
