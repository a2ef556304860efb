/*
 * Plain holder for one parsed sheet record with seven mutable fields, and value-style equals,
 * hashCode and toString over all of them. The short constructors fill in defaults, and the full
 * constructor rejects a null in any of the five string fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SheetParsed {
    public String currency;

    public String date;

    public String globalId;

    public int includeInExpence;

    public String initBalance;

    public int order;

    public String title;

    public SheetParsed() {
        // Delegates to the one-argument form, so both build the same default record.
        this(0);
    }

    public SheetParsed(int i) {
        // Defaults are currency USD, includeInExpence 1, order 0, and empty date, globalId,
        // initBalance and title.
        this("USD", "", "", 1, "", 0, "");
    }

    public SheetParsed(String currency, String date, String globalId, int includeInExpence, String initBalance, int order, String title) {
        // Every string is null-checked before any assignment, so a failed check leaves no field
        // half-set.
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(globalId, "globalId");
        Intrinsics.checkNotNullParameter(initBalance, "initBalance");
        Intrinsics.checkNotNullParameter(title, "title");
        this.currency = currency;
        this.date = date;
        this.globalId = globalId;
        this.includeInExpence = includeInExpence;
        this.initBalance = initBalance;
        this.order = order;
        this.title = title;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof sends a null argument to false; fields are then compared in declaration order
        // and the first difference ends the check.
        if (!(o instanceof SheetParsed)) {
            return false;
        } else {
            SheetParsed other = (SheetParsed) o;
            if (!Intrinsics.areEqual(this.currency, other.currency)) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, other.date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.globalId, other.globalId)) {
                return false;
            } else if (this.includeInExpence != other.includeInExpence) {
                return false;
            } else if (!Intrinsics.areEqual(this.initBalance, other.initBalance)) {
                return false;
            } else if (this.order != other.order) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the seven fields equals compares, starting from currency's hash times 31 and
        // adding title last; since the fields are mutable, changing one after the object is placed
        // in a hash collection changes its hash.
        return this.title.hashCode() + (HashUtil.combine(this.initBalance, (HashUtil.combine(this.globalId, HashUtil.combine(this.date, this.currency.hashCode() * 31, 31), 31) + this.includeInExpence) * 31, 31) + this.order) * 31;
    }

    @Override
    public final String toString() {
        // Produces text like SheetParsed(currency=USD, date=, ...), with the helper given the
        // title and ')' to finish it.
        return CutoutInsetsListener.appendStringAndChar(new StringBuilder("SheetParsed(currency=").append(this.currency).append(", date=").append(this.date)
                .append(", globalId=").append(this.globalId).append(", includeInExpence=").append(this.includeInExpence).append(", initBalance=")
                .append(this.initBalance).append(", order=").append(this.order).append(", title="), this.title, ')');
    }
}
