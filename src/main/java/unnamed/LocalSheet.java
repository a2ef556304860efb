/*
 * Parcelable description of a sheet with id, title, currency, date and selection flag, plus a
 * shared DO_NOT_IMPORT placeholder. getDisplayTitle shows a localized label for the placeholder,
 * which it recognizes by id. equals, hashCode, toString and the parcel form use only the five
 * constructor fields. The mutable styledTitle and position are left out of all of them, and they
 * are reset to empty and -1 whenever an instance is rebuilt from a parcel.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.mellabex.costtrack.android.R;
import kotlin.jvm.internal.Intrinsics;

public final class LocalSheet
implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final LocalSheetCreator CREATOR;
    public static final LocalSheet DO_NOT_IMPORT;
    public final String sheetId;
    public final String title;
    public final String currency;
    public final String date;
    public final boolean selected;
    public SpannableString styledTitle;
    public int position;

    static {
        CREATOR = new LocalSheetCreator();
        // Placeholder entry that getDisplayTitle recognizes, as it does any sheet with the same
        // id, by comparing ids.
        DO_NOT_IMPORT = new LocalSheet("do not import", "do not import", "", "");
    }

    public LocalSheet(String id, String title, String currency, String date) {
        this(id, title, currency, date, false);
    }

    /**
     * Kotlin's checks throw if any string argument is null.
     */
    public LocalSheet(String id, String title, String currency, String date, boolean selected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(date, "date");
        this.sheetId = id;
        this.title = title;
        this.currency = currency;
        this.date = date;
        this.selected = selected;
        this.styledTitle = new SpannableString("");
        // Every construction, including a read from a parcel, sets position to -1 and styledTitle
        // to an empty span.
        this.position = -1;
    }

    public final String getDisplayTitle(Context context) {
        String displayTitle;
        Intrinsics.checkNotNullParameter(context, "context");
        String doNotImportId = DO_NOT_IMPORT.sheetId;
        // Only the id is compared, so the placeholder's stored title is never shown and is
        // replaced by the csv_do_not_import string.
        if (!Intrinsics.areEqual(this.sheetId, doNotImportId)) {
            displayTitle = this.title;
        } else {
            displayTitle = context.getString(R.string.csv_do_not_import);
            Intrinsics.checkNotNullExpressionValue(displayTitle, "context.getString(R.string.csv_do_not_import)");
        }
        return displayTitle;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LocalSheet)) {
            return false;
        }
        LocalSheet other = (LocalSheet)object;
        String otherId = other.sheetId;
        if (!Intrinsics.areEqual(this.sheetId, otherId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, other.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        // styledTitle and position are not compared, so two sheets that differ only in those
        // fields are equal.
        return this.selected == other.selected;
    }

    @Override
    public final int hashCode() {
        // Starts from the id's hash times 31 and folds in title, currency and date with multiplier
        // 31 through HashUtil.combine. It then adds 1 when selected and 0 otherwise.
        int result = this.sheetId.hashCode() * 31;
        int withTitle = HashUtil.combine(this.title, result, 31);
        int withCurrency = HashUtil.combine(this.currency, withTitle, 31);
        int withDate = HashUtil.combine(this.date, withCurrency, 31);
        int selected = this.selected ? 1 : 0;
        return withDate + (selected != 0 ? 1 : selected);
    }

    @Override
    public final String toString() {
        // The builder stops after "selected=", and appendAndClose receives the flag and the ')'
        // that finish the text.
        return HashUtil.appendAndClose(new StringBuilder("LocalSheet(id=").append(this.sheetId).append(", title=").append(this.title).append(", currency=")
                .append(this.currency).append(", date=").append(this.date).append(", selected="), this.selected, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The four strings are written in constructor order, and createFromParcel must read them
        // back in the same order. styledTitle and position are not written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // selected is written last as an int, 1 when true and 0 when false.
        parcel.writeString(this.sheetId);
        parcel.writeString(this.title);
        parcel.writeString(this.currency);
        parcel.writeString(this.date);
        parcel.writeInt(this.selected ? 1 : 0);
    }

    public static final class LocalSheetCreator
    implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            LocalSheetCreator localSheetCreator = LocalSheet.CREATOR;
            String id = parcel.readString();
            // A null string in the parcel fails here with an exception before reaching the
            // constructor.
            Intrinsics.checkNotNull(id);
            String title = parcel.readString();
            Intrinsics.checkNotNull(title);
            String currency = parcel.readString();
            Intrinsics.checkNotNull(currency);
            String date = parcel.readString();
            Intrinsics.checkNotNull(date);
            // Any nonzero int reads as true, which matches the 1 or 0 written by writeToParcel.
            boolean selected = parcel.readInt() != 0;
            return new LocalSheet(id, title, currency, date, selected);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Android's reading of typed
            // Parcelable arrays expects.
            return new LocalSheet[size];
        }
    }
}
