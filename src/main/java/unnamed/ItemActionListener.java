/*
 * A menu callback for one sheet row: item id 0 calls the adapter's onSheetSelected with the row's
 * sheetId, id 1 calls onRefresh.createViewModel.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The context menu of a sheet row: item 0 asks to delete the sheet, item 1 starts reordering.
 */
public final class ItemActionListener implements Function1<Integer, Boolean> {
    public final SheetListAdapter adapter;
    public final SheetItemDescriptor sheet;

    public ItemActionListener(SheetListAdapter adapter, SheetItemDescriptor sheet) {
        this.adapter = adapter;
        this.sheet = sheet;
    }

    @Override
    public final Boolean invoke(Integer itemId) {
        if (itemId == 0 && adapter.onSheetSelected != null) {
            adapter.onSheetSelected.invoke(sheet.sheetId);
        } else if (itemId == 1 && adapter.onRefresh != null) {
            adapter.onRefresh.createViewModel();
        }
        // TRUE for every id, so other ids, or a null adapter callback, do nothing but still count
        // as handled.
        return Boolean.TRUE;
    }
}
