/*
 * Holds and parses the navigation arguments of the transfer-adding screen. fromBundle requires
 * transferId, sheetInvoked and type, rejects null strings, and defaults transferInfo to null and
 * addRecordMode to false. equals, hashCode and toString cover all five fields, like a value class.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class TransferAddFragmentArgs implements NavArgs {
	public final String transferId;
	public final String sheetInvoked;
	public final long type;
	public final TransferAddFragment.TransferInfo transferInfo;
	public final boolean addRecordMode;

	public TransferAddFragmentArgs(String transferId, String sheetInvoked, long type,
			TransferAddFragment.TransferInfo transferInfo, boolean addRecordMode) {
		this.transferId = transferId;
		this.sheetInvoked = sheetInvoked;
		this.type = type;
		this.transferInfo = transferInfo;
		this.addRecordMode = addRecordMode;
	}

	public static TransferAddFragmentArgs fromBundle(Bundle bundle) {
		// Only this key's presence is checked through CutoutInsetsListener.hasBundleKey; the later
		// keys use containsKey.
		if (!CutoutInsetsListener.hasBundleKey(bundle, "bundle", TransferAddFragmentArgs.class, "transferId")) {
			throw new IllegalArgumentException("Required argument \"transferId\" is missing and does not have an android:defaultValue");
		}
		// A present but null string is rejected apart from a missing key, so each required string
		// has two distinct error messages.
		String transferId = bundle.getString("transferId");
		if (transferId == null) {
			throw new IllegalArgumentException("Argument \"transferId\" is marked as non-null but was passed a null value.");
		}
		if (!bundle.containsKey("sheetInvoked")) {
			throw new IllegalArgumentException("Required argument \"sheetInvoked\" is missing and does not have an android:defaultValue");
		}
		String sheetInvoked = bundle.getString("sheetInvoked");
		if (sheetInvoked == null) {
			throw new IllegalArgumentException("Argument \"sheetInvoked\" is marked as non-null but was passed a null value.");
		}
		if (!bundle.containsKey("type")) {
			throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
		}
		// type has no null check because getLong returns a primitive.
		long type = bundle.getLong("type");
		TransferAddFragment.TransferInfo transferInfo;
		if (bundle.containsKey("transferInfo")) {
			// This type check runs only when the key is present. A TransferInfo that is neither
			// Parcelable nor Serializable throws even if the stored value is null.
			if (!Parcelable.class.isAssignableFrom(TransferAddFragment.TransferInfo.class) && !Serializable.class.isAssignableFrom(TransferAddFragment.TransferInfo.class)) {
				throw new UnsupportedOperationException(TransferAddFragment.TransferInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			// bundle.get returns the stored object, and the cast fails with a ClassCastException
			// if it is of another type.
			transferInfo = (TransferAddFragment.TransferInfo) bundle.get("transferInfo");
		} else {
			transferInfo = null;
		}
		// A missing addRecordMode key means false.
		boolean addRecordMode = bundle.containsKey("addRecordMode") ? bundle.getBoolean("addRecordMode") : false;
		return new TransferAddFragmentArgs(transferId, sheetInvoked, type, transferInfo, addRecordMode);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TransferAddFragmentArgs)) {
			return false;
		}
		TransferAddFragmentArgs args = (TransferAddFragmentArgs) other;
		// Intrinsics.areEqual compares with equals and treats two nulls as equal, which matters
		// for a null transferInfo.
		if (!Intrinsics.areEqual(this.transferId, args.transferId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.sheetInvoked, args.sheetInvoked)) {
			return false;
		}
		if (this.type != args.type) {
			return false;
		}
		if (!Intrinsics.areEqual(this.transferInfo, args.transferInfo)) {
			return false;
		}
		return this.addRecordMode == args.addRecordMode;
	}

	@Override
	public int hashCode() {
		// The two strings are mixed through HashUtil.combine. transferId is dereferenced directly,
		// so it must be non-null, as fromBundle ensures.
		int result = HashUtil.combine(this.sheetInvoked, this.transferId.hashCode() * 31, 31);
		// The long is folded into an int by XOR of its halves. For example, type 0x100000002 gives
		// 0x100000003, and the int cast keeps 3. A null transferInfo adds 0.
		result = ((result + (int) (this.type ^ this.type >>> 32)) * 31 + (this.transferInfo == null ? 0 : this.transferInfo.hashCode())) * 31;
		// Equal objects give equal inputs to every step, so the hash stays consistent with equals
		// when HashUtil.combine depends only on its arguments.
		return result + (this.addRecordMode ? 1 : 0);
	}

	@Override
	public String toString() {
		// The output reads as "TransferAddFragmentArgs(transferId=…, sheetInvoked=…, type=…,
		// transferInfo=…, addRecordMode=", with the flag and ')' passed to
		// HashUtil.appendAndClose.
		return HashUtil.appendAndClose(new StringBuilder("TransferAddFragmentArgs(transferId=").append(this.transferId)
				.append(", sheetInvoked=").append(this.sheetInvoked).append(", type=").append(this.type)
				.append(", transferInfo=").append(this.transferInfo).append(", addRecordMode="), this.addRecordMode, ')');
	}
}
