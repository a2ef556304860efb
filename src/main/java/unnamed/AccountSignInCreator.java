/*
 * Rebuilds an AccountRequest from a safe-parcel Parcel. It reads tagged fields in a loop while the
 * data position is below end, and dispatches on each header's field id. Id 1 is the version code,
 * 2 an Account, 3 the int sessionId and 4 a GoogleSignInAccount; any other id is handed to
 * SafeParcelReader.s. Fields that never appear keep their initial zero or null values in the
 * request.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountSignInCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int end = SafeParcelReader.t(parcel);
        int versionCode = 0;
        int sessionId = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id, while the full
            // header is still passed to each reader call.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId == 2) {
                    account = SafeParcelReader.e(parcel, header, Account.CREATOR);
                } else if (fieldId == 3) {
                    sessionId = SafeParcelReader.p(parcel, header);
                } else if (fieldId != 4) {
                    SafeParcelReader.s(parcel, header);
                } else {
                    googleSignInAccount = SafeParcelReader.e(parcel, header, GoogleSignInAccount.CREATOR);
                }
            } else {
                versionCode = SafeParcelReader.p(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        // Arguments follow the constructor's order (version, account, session, sign-in account),
        // which is not the field-id order.
        return new AccountRequest(versionCode, account, sessionId, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
