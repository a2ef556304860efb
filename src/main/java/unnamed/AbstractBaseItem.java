package unnamed;

/**
 * The type Abstract base item.
 *
 */
@SuppressWarnings("unused")
abstract public class AbstractBaseItem extends ItemBase implements ItemContract {
	/**
	 * The constant DEFAULT_FLAGS.
	 */
	public final static int DEFAULT_FLAGS;

	static {
		// Assigned in the static block, so it is not a compile-time constant and cannot be a
		// switch case label.
		DEFAULT_FLAGS = 0;
	}
}
