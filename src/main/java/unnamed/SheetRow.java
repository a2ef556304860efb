/*
 * Immutable row of ten text cells for one sheet entry, checked for null at construction except
 * date and currency, and flattened by toArray in a fixed column order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SheetRow {
    /**
     * Column order is date, sheet name, income, expenses, currency, transfer, category, comment,
     * place, address; reordering here shifts every column index in the result.
     */
    public final String[] toArray() {
        return new String[]{this.date, this.sheetName, this.amountIncome, this.amountExpences, this.currency, this.transfer, this.category, this.comment, this.place, this.address};
    }

    public SheetRow(String date, String sheetName, String amountIncome, String amountExpences, String currency, String transfer, String category, String comment, String place, String address) {
        // date and currency are not checked, so they may be null and then appear as null entries
        // in toArray's result.
        Intrinsics.checkNotNullParameter(sheetName, "sheetName");
        Intrinsics.checkNotNullParameter(amountIncome, "amountIncome");
        Intrinsics.checkNotNullParameter(amountExpences, "amountExpences");
        Intrinsics.checkNotNullParameter(transfer, "transfer");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(address, "address");
        this.date = date;
        this.sheetName = sheetName;
        this.amountIncome = amountIncome;
        this.amountExpences = amountExpences;
        this.currency = currency;
        this.transfer = transfer;
        this.category = category;
        this.comment = comment;
        this.place = place;
        this.address = address;
    }

    public final String date;
    public final String sheetName;
    public final String amountIncome;
    public final String amountExpences;
    public final String currency;
    public final String transfer;
    public final String category;
    public final String comment;
    public final String place;
    public final String address;
}
