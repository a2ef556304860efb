package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderSelector {
    public final DataSource2 sortOrderDao;

    public SortOrderSelector(DataSource2 sortOrderDAO) {
        Intrinsics.checkNotNullParameter(sortOrderDAO, "sortOrderDAO");
        sortOrderDao = sortOrderDAO;
    }

    /**
     * selectedOrder indexes SettingsEntity.sortOrders; the returned value is the posted sort
     * order.
     */
    public final int selectSortOrder(int selectedOrder) {
        SettingsEntity old;
        int sortOrder;
        DataSource2 dao = this.sortOrderDao;
        // Settings are read before posting so the event carries the previous state alongside the
        // new order.
        old = dao.getSettings();
        try {
            sortOrder = SettingsEntity.sortOrders[selectedOrder];
        } catch (IndexOutOfBoundsException unused) {
            // An out-of-range selection falls back to the first sort order.
            int[] iArr = SettingsEntity.sortOrders;
            sortOrder = iArr[0];
        }
        // The event is posted even when the selection fell back to the first order.
        dao.database.getEventBus().post(new SortOrderEvent(old, sortOrder));
        return sortOrder;
    }
}
