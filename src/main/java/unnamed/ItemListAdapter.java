/*
 * Binds ListAdapterBase to Item2 without adding any members.
 */
package unnamed;

public final class ItemListAdapter extends ListAdapterBase<Item2> {

}
