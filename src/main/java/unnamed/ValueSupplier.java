/*
 * Generic contract whose only method, createViewModel, returns a value of type R.
 */
package unnamed;

public interface ValueSupplier<R> {
	R createViewModel();
}
