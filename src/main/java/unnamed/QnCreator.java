/*
 * Rebuilds ConnectionResult objects from a safe-parcel stream. createFromParcel reads the object
 * header to learn where the object ends, then walks each field header. It fills the four known
 * fields by id and skips the rest. Finally it checks that it stopped exactly at the end before
 * building the result.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QnCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: 0 for both ints and null for the
        // intent and the message.
        int versionCode = 0;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		PendingIntent pendingIntent = null;
		int statusCode = 0;
		String message = null;

		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// The field id is the low 16 bits of the header; each reader call still gets the full
			// header.
			char fieldId = (char) header;
			switch(fieldId){
				case '\001':
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case '\002':
					statusCode = SafeParcelReader.readInt(parcel, header);
					break;
				case '\003':
					pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
					break;
				case '\004':
					message = SafeParcelReader.createString(parcel, header);
					break;
				default:
					// Unknown ids are skipped rather than rejected, so a parcel with extra fields
					// still reads.
					SafeParcelReader.skipUnknownField(parcel, header);
			}
		}
		// Throws if the read position does not land exactly on end.
		SafeParcelReader.ensureAtEnd(parcel, end);

		return new ConnectionResult(versionCode, statusCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResult[size];
    }
}
