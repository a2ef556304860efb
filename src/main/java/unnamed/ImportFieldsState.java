/*
 * Describes how the columns of a CSV import map onto record fields. It holds thirteen ImportField
 * slots, each built from string resources, and a list of the same objects in a fixed order.
 * getDateFormat decides from these slots which date layout applies. It chooses by which of
 * dateTime, date and time are set to a column other than the default. equals, hashCode and
 * toString cover every slot and the list, so two states compare by value.
 */
package unnamed;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ImportFieldsState {
    public final ImportField address;
    public final ImportField amount;
    public final ImportField amountExpenses;
    public final ImportField amountIncome;
    public final ImportField category;
    public final ImportField comment;
    public final ImportField costSheet;
    public final ImportField currency;
    public final ImportField date;
    public final ImportField dateTime;
    /**
     * Holds the same ImportField objects as the named fields, in the order category, costSheet,
     * dateTime, date, time, amount, amountExpenses, amountIncome, currency, comment, place,
     * address, transfer.
     */
    public final List<ImportField> fieldsList;
    public final ImportField place;
    public final ImportField time;
    public final ImportField transfer;

    public ImportFieldsState() {
        this(null);
    }

    /**
     * The argument is not used. The no-argument constructor passes null.
     */
    public ImportFieldsState(Object obj) {
        // Each field gets a label resource and a prompt resource. date and amountExpenses are the
        // two built with no prompt resource and 14 instead of 12 as the last argument.
        ImportField importField = new ImportField(R.string.csv_category, R.string.csv_select_column_category, null, 12);
        ImportField importField2 = new ImportField(R.string.csv_cost_sheet, R.string.csv_select_column_cost_sheet, null, 12);
        ImportField importField3 = new ImportField(R.string.csv_date_time, R.string.csv_select_column_date_time, null, 12);
        ImportField importField4 = new ImportField(R.string.csv_date, null, null, 14);
        ImportField importField5 = new ImportField(R.string.csv_time, R.string.csv_select_column_date_time_separate, null, 12);
        ImportField importField6 = new ImportField(R.string.csv_amount, R.string.csv_select_column_amount, null, 12);
        ImportField importField7 = new ImportField(R.string.csv_amount_expence, null, null, 14);
        ImportField importField8 = new ImportField(R.string.csv_amount_income, R.string.csv_select_column_amount_separate, null, 12);
        ImportField importField9 = new ImportField(R.string.csv_currency, R.string.csv_select_column_currency, null, 12);
        ImportField importField10 = new ImportField(R.string.csv_comment, R.string.csv_select_column_comment, null, 12);
        ImportField importField11 = new ImportField(R.string.csv_place, R.string.csv_select_column_place, null, 12);
        ImportField importField12 = new ImportField(R.string.csv_address, R.string.csv_select_column_address, null, 12);
        ImportField importField13 = new ImportField(R.string.csv_transfer, R.string.csv_select_column_transfer, null, 12);
        // The order of this array sets the order of fieldsList and so the order of the fields
        // wherever the list is shown.
        List list = ListUtils.listOfOrEmpty(new ImportField[]{importField, importField2, importField3, importField4, importField5, importField6, importField7, importField8, importField9, importField10, importField11, importField12, importField13});
        // The named fields are set to the same instances that went into the list, so a field read
        // by name and the same field read from the list are one object.
        this.category = importField;
        this.costSheet = importField2;
        this.dateTime = importField3;
        this.date = importField4;
        this.time = importField5;
        this.amount = importField6;
        this.amountExpenses = importField7;
        this.amountIncome = importField8;
        this.currency = importField9;
        this.comment = importField10;
        this.place = importField11;
        this.address = importField12;
        this.transfer = importField13;
        this.fieldsList = list;
    }

    /**
     * A non-default dateTime column wins over date and time. Otherwise, both date and time
     * non-default gives DateAndTime, only date gives Date, only time gives Time, and neither gives
     * None.
     */
    public final DateFormatOption getDateFormat() {
        if (!this.dateTime.isDefaultColumn()) {
            return DateFormatOption.DateTime.INSTANCE;
        }
        ImportField importField = this.date;
        boolean isDefaultColumn = importField.isDefaultColumn();
        ImportField importField2 = this.time;
        // Once dateTime is default, both date and time being non-default gives DateAndTime.
        // Reaching the expression means at least one of them is default.
        if (isDefaultColumn || importField2.isDefaultColumn()) {
            // Tracing the cases: date non-default with time default gives (true || true) then
            // (false || false), which is Date. Date default with time non-default fails the first
            // test and gives Time. Both default give None.
            return (!importField.isDefaultColumn() || importField2.isDefaultColumn()) ? (importField.isDefaultColumn() || !importField2.isDefaultColumn()) ? DateFormatOption.None.INSTANCE : DateFormatOption.Date.INSTANCE : DateFormatOption.Time.INSTANCE;
        }
        return DateFormatOption.DateAndTime.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportFieldsState)) {
            return false;
        }
        ImportFieldsState importFieldsState = (ImportFieldsState) obj;
        // Compares every named field and then the list, using null-tolerant equality.
        return Intrinsics.areEqual(this.category, importFieldsState.category) && Intrinsics.areEqual(this.costSheet, importFieldsState.costSheet) && Intrinsics.areEqual(this.dateTime, importFieldsState.dateTime) && Intrinsics.areEqual(this.date, importFieldsState.date) && Intrinsics.areEqual(this.time, importFieldsState.time) && Intrinsics.areEqual(this.amount, importFieldsState.amount) && Intrinsics.areEqual(this.amountExpenses, importFieldsState.amountExpenses) && Intrinsics.areEqual(this.amountIncome, importFieldsState.amountIncome) && Intrinsics.areEqual(this.currency, importFieldsState.currency) && Intrinsics.areEqual(this.comment, importFieldsState.comment) && Intrinsics.areEqual(this.place, importFieldsState.place) && Intrinsics.areEqual(this.address, importFieldsState.address) && Intrinsics.areEqual(this.transfer, importFieldsState.transfer) && Intrinsics.areEqual(this.fieldsList, importFieldsState.fieldsList);
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier chain in declaration order starting from category, with
        // fieldsList added last without a further multiply.
        return this.fieldsList.hashCode() + ((this.transfer.hashCode() + ((this.address.hashCode() + ((this.place.hashCode() + ((this.comment.hashCode() + ((this.currency.hashCode() + ((this.amountIncome.hashCode() + ((this.amountExpenses.hashCode() + ((this.amount.hashCode() + ((this.time.hashCode() + ((this.date.hashCode() + ((this.dateTime.hashCode() + ((this.costSheet.hashCode() + (this.category.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field in the same order that equals and hashCode use.
        return "ImportRecordMap(category=" + this.category + ", costSheet=" + this.costSheet + ", dateTime=" + this.dateTime + ", date=" + this.date + ", time=" + this.time + ", amount=" + this.amount + ", amountExpenses=" + this.amountExpenses + ", amountIncome=" + this.amountIncome + ", currency=" + this.currency + ", comment=" + this.comment + ", place=" + this.place + ", address=" + this.address + ", transfer=" + this.transfer + ", fieldsList=" + this.fieldsList + ')';
    }
}
