package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderSelector {
    public final DataSource2 sortOrderDao;

    public SortOrderSelector(DataSource2 sortOrderDAO) {
        Intrinsics.checkNotNullParameter(sortOrderDAO, "sortOrderDAO");
        sortOrderDao = sortOrderDAO;
    }

    /**
     * selectedOrder indexes SettingsEntity.SORT_ORDERS; the returned value is the stored sort
     * order.
     */
    public final int selectSortOrder(int selectedOrder) {
        SettingsEntity old;
        int sortOrder;
        DataSource2 dao = this.sortOrderDao;
        // An unmanaged copy of the stored settings takes the new order and is then written back.
        old = dao.getRealm().copyFromRealm(dao.getSettings());
        try {
            sortOrder = SettingsEntity.SORT_ORDERS[selectedOrder];
        } catch (IndexOutOfBoundsException unused) {
            // An out-of-range selection falls back to the first sort order.
            Integer[] iArr = SettingsEntity.SORT_ORDERS;
            sortOrder = iArr[0];
        }
        // The order is stored even when the selection fell back to the first order.
        old.sortId = sortOrder;
        dao.getRealm().executeTransaction(new SortOrderTransaction(dao, old));
        return sortOrder;
    }
}
