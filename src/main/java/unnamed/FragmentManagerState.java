/*
 * Carries fragment manager state through a Parcel. It holds a list of fragment entries, their
 * string tags, an array of back stack records, an index, and the tag of the primary navigation
 * fragment. The Parcel constructor and writeToParcel handle the five fields in the same order. Any
 * change to one of them must be mirrored in the other, or the fields read back misaligned.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressLint("BanParcelableUsage")
public final class FragmentManagerState implements Parcelable {
    public static final Creator<FragmentManagerState> CREATOR =
            new Creator<FragmentManagerState>() {
                @Override
                public FragmentManagerState createFromParcel(Parcel in) {
                    return new FragmentManagerState(in);
                }

                @Override
                public FragmentManagerState[] newArray(int size) {
                    return new FragmentManagerState[size];
                }
            };
    public ArrayList<androidx.fragment.app.l> fragments;
    public ArrayList<String> tags;
    public androidx.fragment.app.b[] backStackRecords;
    public int activeIndex;
    /**
     * Can stay null; writeString and readString pass null through unchanged.
     */
    public String primaryNavActiveTag = null;

    /**
     * Leaves the list and array fields null until the caller sets them.
     */
    public FragmentManagerState() {
    }

    public FragmentManagerState(Parcel in) {
        fragments = in.createTypedArrayList(androidx.fragment.app.l.CREATOR);
        tags = in.createStringArrayList();
        backStackRecords = in.createTypedArray(androidx.fragment.app.b.CREATOR);
        activeIndex = in.readInt();
        primaryNavActiveTag = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fragments);
        dest.writeStringList(tags);
        dest.writeTypedArray(backStackRecords, flags);
        dest.writeInt(activeIndex);
        dest.writeString(primaryNavActiveTag);
    }
}
