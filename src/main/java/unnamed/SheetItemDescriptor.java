/*
 * Holds display values for a sheet: identifiers, title and colours, balances as styled text,
 * record counts and abbreviated income and expense totals. It follows the Kotlin data-class
 * pattern of value-based equals, hashCode and toString. Equality and hashing leave out recordsSum
 * and sheetBalanceConverted, so two descriptors differing only there are equal. All fields are
 * final and set once by the constructor.
 */
package unnamed;

import android.text.SpannableString;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class SheetItemDescriptor {

    public final String sheetId;

    public final String title;

    public final int titleColor;

    public final int backgroundColor;

    /**
     * Not read by equals or hashCode; only toString shows it.
     */
    public final BigDecimal recordsSum;

    public final SpannableString sheetBalance;

    public final SpannableString sheetBalanceConverted;

    public final int balanceColor;

    public final String modifiedDate;

    public final long incomeRecordsCount;

    public final AbbreviationText incomeBalance;

    public final long expenseRecordCount;

    public final AbbreviationText expenseBalance;

    /**
     * Only sheetId and title are null-checked; every other reference argument may be null.
     */
    public SheetItemDescriptor(String sheetId, String title, int titleColor, int backgroundColor, BigDecimal recordsSum, SpannableString sheetBalance, SpannableString sheetBalanceConverted, int balanceColor, String modifiedDate, long incomeRecordsCount, AbbreviationText incomeBalance, long expenseRecordCount, AbbreviationText expenseBalance) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Intrinsics.checkNotNullParameter(title, "title");
        this.sheetId = sheetId;
        this.title = title;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
        this.recordsSum = recordsSum;
        this.sheetBalance = sheetBalance;
        this.sheetBalanceConverted = sheetBalanceConverted;
        this.balanceColor = balanceColor;
        this.modifiedDate = modifiedDate;
        this.incomeRecordsCount = incomeRecordsCount;
        this.incomeBalance = incomeBalance;
        this.expenseRecordCount = expenseRecordCount;
        this.expenseBalance = expenseBalance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SheetItemDescriptor)) return false;
        // Intrinsics.areEqual is a null-safe equals, so two null balances or dates match.
        return Intrinsics.areEqual(this.sheetId, ((SheetItemDescriptor) other).sheetId) && Intrinsics.areEqual(this.title, ((SheetItemDescriptor) other).title) && this.titleColor == ((SheetItemDescriptor) other).titleColor && this.backgroundColor == ((SheetItemDescriptor) other).backgroundColor && Intrinsics.areEqual(this.sheetBalance, ((SheetItemDescriptor) other).sheetBalance) && this.balanceColor == ((SheetItemDescriptor) other).balanceColor && Intrinsics.areEqual(this.modifiedDate, ((SheetItemDescriptor) other).modifiedDate) && this.incomeRecordsCount == ((SheetItemDescriptor) other).incomeRecordsCount && Intrinsics.areEqual(this.incomeBalance, ((SheetItemDescriptor) other).incomeBalance) && this.expenseRecordCount == ((SheetItemDescriptor) other).expenseRecordCount && Intrinsics.areEqual(this.expenseBalance, ((SheetItemDescriptor) other).expenseBalance);
    }

    /**
     * Hashes the same fields equals compares, so equal descriptors hash alike. sheetBalance,
     * incomeBalance, expenseBalance and modifiedDate may be null; a null field hashes as 0.
     */
    @Override
    public final int hashCode() {
        // Each step multiplies the running result by 31 before adding the next field, in the same
        // field order equals uses.
        int result = this.sheetId.hashCode() * 31;
        result = ((HashHelpers.combine(this.title, result, 31) + this.titleColor) * 31 + this.backgroundColor) * 31;
        result = (((this.sheetBalance == null ? 0 : this.sheetBalance.hashCode()) + result) * 31 + this.balanceColor) * 31;
        result = (result + (this.modifiedDate == null ? 0 : this.modifiedDate.hashCode())) * 31;
        long recordCount = this.incomeRecordsCount;
        // A long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does, so
        // a count of 5 hashes as 5.
        result = ((this.incomeBalance == null ? 0 : this.incomeBalance.hashCode()) + (result + (int) (recordCount ^ recordCount >>> 32)) * 31) * 31;
        recordCount = this.expenseRecordCount;
        // Applies the same folding to expenseRecordCount with the operands swapped, which gives
        // the same value.
        return (this.expenseBalance == null ? 0 : this.expenseBalance.hashCode()) + (result + (int) (recordCount >>> 32 ^ recordCount)) * 31;
    }

    @Override
    public final String toString() {
        // Lists all thirteen fields, including the two that equality ignores, and null fields
        // print as "null".
        return "SheetItemDescriptor(sheetId=" + this.sheetId + ", title=" + this.title + ", titleColor=" + this.titleColor + ", backgroundColor=" + this.backgroundColor + ", recordsSum=" + this.recordsSum + ", sheetBalance=" + this.sheetBalance + ", sheetBalanceConverted=" + this.sheetBalanceConverted + ", balanceColor=" + this.balanceColor + ", modifiedDate=" + this.modifiedDate + ", incomeRecordsCount=" + this.incomeRecordsCount + ", incomeBalance=" + this.incomeBalance + ", expenseRecordCount=" + this.expenseRecordCount + ", expenseBalance=" + this.expenseBalance + ")";
    }
}
