/*
 * UI events modelled as nested subclasses of TabEvents. Events without data are singletons exposed
 * as INSTANCE and compare by identity. Events with data are value classes whose equals, hashCode
 * and toString cover every field, so two events with the same ids are interchangeable as map keys
 * or in comparisons. Most constructors reject null strings through Intrinsics, but
 * CreateNewTransferRecord and ShowDeleteWholeSeriesConfirmationDialog do not. Constructor argument
 * orders differ between classes.
 */
package unnamed;

import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * The base class holds no data; consumers tell events apart by subclass.
 */
public abstract class TabEvents {

    /**
     * Data-free event that keeps Object's identity equals, so compare it against INSTANCE.
     */
    public static final class OpenHome extends TabEvents {
        public static final OpenHome INSTANCE = new OpenHome();
    }

    public static final class OpenCopyRecordScreen extends TabEvents {
        public final String recordId;
        public final int recordType;
        public final String sheetId;

        /**
         * Argument order is recordType, recordId, sheetId, while OpenRecordScreen takes sheetId
         * before itemId. Because the ids are all strings, a swap compiles silently.
         */
        public OpenCopyRecordScreen(int recordType, String recordId, String sheetId) {
            super();
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            this.recordId = recordId;
            this.recordType = recordType;
            this.sheetId = sheetId;
        }

        /**
         * Compares recordId, then recordType, then sheetId. Intrinsics.areEqual treats two nulls
         * as equal, though the constructor already forbids them.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof rejects null and other event types before the cast.
            if (!(other instanceof OpenCopyRecordScreen)) {
                return false;
            }
            OpenCopyRecordScreen that = (OpenCopyRecordScreen) other;
            if (!Intrinsics.areEqual(this.recordId, that.recordId)) {
                return false;
            }
            if (this.recordType != that.recordType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sheetId, that.sheetId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier combination in field order. With recordId "a" (hash 97),
            // recordType 2 and sheetId "b" (hash 98): (97*31 + 2)*31 + 98 = 93377.
            int i = ((this.recordId.hashCode() * 31) + this.recordType) * 31;
            return this.sheetId.hashCode() + i;
        }

        @Override
        public final String toString() {
            // Prints recordId, recordType and sheetId in that order, e.g.
            // OpenCopyRecordScreen(recordId=a, recordType=2, sheetId=b).
            return new StringBuilder("OpenCopyRecordScreen(recordId=").append(this.recordId).append(", recordType=").append(this.recordType)
                    .append(", sheetId=").append(this.sheetId).append(')').toString();
        }
    }

    /**
     * Same fields, argument order and equality rules as OpenCopyRecordScreen, but a distinct type,
     * so a split event never equals a copy event with the same ids.
     */
    public static final class OpenSplitRecordScreen extends TabEvents {
        public final String recordId;
        public final int recordType;
        public final String sheetId;

        public OpenSplitRecordScreen(int recordType, String recordId, String sheetId) {
            super();
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            this.recordId = recordId;
            this.recordType = recordType;
            this.sheetId = sheetId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenSplitRecordScreen)) {
                return false;
            }
            OpenSplitRecordScreen that = (OpenSplitRecordScreen) other;
            if (!Intrinsics.areEqual(this.recordId, that.recordId)) {
                return false;
            }
            if (this.recordType != that.recordType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sheetId, that.sheetId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Same formula as OpenCopyRecordScreen, so equal ids give equal hash codes across the
            // two types; equals still tells them apart by class.
            int i = ((this.recordId.hashCode() * 31) + this.recordType) * 31;
            return this.sheetId.hashCode() + i;
        }

        @Override
        public final String toString() {
            return new StringBuilder("OpenSplitRecordScreen(recordId=").append(this.recordId).append(", recordType=").append(this.recordType)
                    .append(", sheetId=").append(this.sheetId).append(')').toString();
        }
    }

    /**
     * Carries only the sheet id; equality and hash code are those of the string.
     */
    public static final class OpenSheetSettings extends TabEvents {
        public final String sheetId;

        public OpenSheetSettings(String sheetId) {
            super();
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            this.sheetId = sheetId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenSheetSettings)) {
                return false;
            }
            OpenSheetSettings that = (OpenSheetSettings) other;
            if (!Intrinsics.areEqual(this.sheetId, that.sheetId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.sheetId.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("OpenSheetSettings(sheetId=").append(this.sheetId).append(')').toString();
        }
    }

    public static final class OpenRecordScreen extends TabEvents {
        public final String itemId;
        public final int recordType;
        public final String sheetId;

        /**
         * The constructor takes recordType, sheetId, itemId, but equals, hashCode and toString
         * list sheetId, itemId, recordType.
         */
        public OpenRecordScreen(int recordType, String sheetId, String itemId) {
            super();
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            Intrinsics.checkNotNullParameter(itemId, "itemId");
            this.sheetId = sheetId;
            this.itemId = itemId;
            this.recordType = recordType;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenRecordScreen)) {
                return false;
            }
            OpenRecordScreen that = (OpenRecordScreen) other;
            if (!Intrinsics.areEqual(this.sheetId, that.sheetId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.itemId, that.itemId)) {
                return false;
            }
            if (this.recordType != that.recordType) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // sheetId's hash times 31 is combined with itemId by HashHelpers.combine, and
            // recordType is added last.
            int i = this.sheetId.hashCode() * 31;
            return HashHelpers.combine(this.itemId, i, 31) + this.recordType;
        }

        @Override
        public final String toString() {
            return new StringBuilder("OpenRecordScreen(sheetId=").append(this.sheetId).append(", itemId=").append(this.itemId)
                    .append(", recordType=").append(this.recordType).append(')').toString();
        }
    }

    /**
     * Identifies the record and sheet only, with no record type; both ids must be non-null.
     */
    public static final class OpenMoveRecordScreen extends TabEvents {
        public final String recordId;
        public final String sheetId;

        public OpenMoveRecordScreen(String recordId, String sheetId) {
            super();
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            this.recordId = recordId;
            this.sheetId = sheetId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenMoveRecordScreen)) {
                return false;
            }
            OpenMoveRecordScreen that = (OpenMoveRecordScreen) other;
            if (!Intrinsics.areEqual(this.recordId, that.recordId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sheetId, that.sheetId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: recordId "a" and sheetId "b" give 97*31 + 98 = 3105.
            int i = this.recordId.hashCode() * 31;
            return this.sheetId.hashCode() + i;
        }

        @Override
        public final String toString() {
            return new StringBuilder("OpenMoveRecordScreen(recordId=").append(this.recordId).append(", sheetId=").append(this.sheetId).append(')').toString();
        }
    }

    /**
     * Carries one non-null image GUID; equality is that of the string.
     */
    public static final class OpenImage extends TabEvents {
        public final String imageGuid;

        public OpenImage(String imageGuid) {
            super();
            Intrinsics.checkNotNullParameter(imageGuid, "imageGuid");
            this.imageGuid = imageGuid;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenImage)) {
                return false;
            }
            OpenImage that = (OpenImage) other;
            if (!Intrinsics.areEqual(this.imageGuid, that.imageGuid)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.imageGuid.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("OpenImage(imageGuid=").append(this.imageGuid).append(')').toString();
        }
    }

    /**
     * No null checks here, unlike most data events. A null sheetId or transferInfo makes hashCode
     * throw NullPointerException, while equals and toString still work because areEqual and string
     * concatenation accept null.
     */
    public static final class CreateNewTransferRecord extends TabEvents {
        public final int recordType;
        public final String sheetId;
        /**
         * Its own equals and hashCode decide this event's equality and hash.
         */
        public final TransferAddFragment.TransferInfo transferInfo;

        public CreateNewTransferRecord(String sheetId, int recordType, TransferAddFragment.TransferInfo transferInfo) {
            this.sheetId = sheetId;
            this.recordType = recordType;
            this.transferInfo = transferInfo;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CreateNewTransferRecord)) {
                return false;
            }
            CreateNewTransferRecord that = (CreateNewTransferRecord) other;
            if (!Intrinsics.areEqual(this.sheetId, that.sheetId)) {
                return false;
            }
            if (this.recordType != that.recordType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.transferInfo, that.transferInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int i = ((this.sheetId.hashCode() * 31) + this.recordType) * 31;
            return this.transferInfo.hashCode() + i;
        }

        @Override
        public final String toString() {
            // Built by string concatenation, so null fields print as null.
            return "CreateNewTransferRecord(sheetId=" + this.sheetId + ", recordType=" + this.recordType + ", transferInfo=" + this.transferInfo + ")";
        }
    }

    /**
     * Data-free singleton; equal only to itself.
     */
    public static final class EditRecordEvent extends TabEvents {
        public static final EditRecordEvent INSTANCE = new EditRecordEvent();
    }

    /**
     * Data-free singleton; equal only to itself.
     */
    public static final class AddRecordEvent extends TabEvents {
        public static final AddRecordEvent INSTANCE = new AddRecordEvent();
    }

    /**
     * Constructor order is the count first, then recordId. There is no null check on recordId, and
     * a null makes hashCode throw NullPointerException.
     */
    public static final class ShowDeleteWholeSeriesConfirmationDialog extends TabEvents {
        public final String recordId;
        /**
         * Number of records in the series, compared with != in equals.
         */
        public final long recordsInSeries;

        public ShowDeleteWholeSeriesConfirmationDialog(long recordsInSeries, String recordId) {
            this.recordId = recordId;
            this.recordsInSeries = recordsInSeries;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowDeleteWholeSeriesConfirmationDialog)) {
                return false;
            }
            ShowDeleteWholeSeriesConfirmationDialog that = (ShowDeleteWholeSeriesConfirmationDialog) other;
            if (!Intrinsics.areEqual(this.recordId, that.recordId)) {
                return false;
            }
            if (this.recordsInSeries != that.recordsInSeries) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The long count is folded to an int by XOR-ing its high and low 32 bits, as
            // Long.hashCode does. Example: recordId "a" and 3 records give 97*31 + (3 ^ 0) = 3010.
            int i = this.recordId.hashCode() * 31;
            long j = this.recordsInSeries;
            return i + ((int) (j ^ (j >>> 32)));
        }

        @Override
        public final String toString() {
            return "ShowDeleteWholeSeriesConfirmationDialog(recordId=" + this.recordId + ", recordsInSeries=" + this.recordsInSeries + ")";
        }
    }

    /**
     * Carries only the record id, which is rejected if null.
     */
    public static final class ShowSeriesConfirmationDialog extends TabEvents {
        public final String recordId;

        public ShowSeriesConfirmationDialog(String recordId) {
            super();
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            this.recordId = recordId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowSeriesConfirmationDialog)) {
                return false;
            }
            ShowSeriesConfirmationDialog that = (ShowSeriesConfirmationDialog) other;
            if (!Intrinsics.areEqual(this.recordId, that.recordId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hash equals the record id's string hash; "a" gives 97.
            return this.recordId.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("ShowSeriesConfirmationDialog(recordId=").append(this.recordId).append(')').toString();
        }
    }

    /**
     * Data-free singleton, compared by identity.
     */
    public static final class Cancelled extends TabEvents {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    /**
     * The transfer button with another sheet to send to: opens the transfer screen.
     */
    public static final class TransferOptions extends TabEvents {
        /**
         * equals is not overridden, so compare with INSTANCE by identity.
         */
        public static final TransferOptions INSTANCE = new TransferOptions();
    }

    /**
     * A sync is due after the screen came back from settings.
     */
    public static final class Sync extends TabEvents {
        /**
         * equals is not overridden, so compare with INSTANCE by identity.
         */
        public static final Sync INSTANCE = new Sync();
    }
}
