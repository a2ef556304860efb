/*
 * Navigation directions to the findMorePlacesAction destination, carrying latitude, longitude,
 * place name and input locale as string arguments, with value equality over all four fields.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;
import kotlin.jvm.internal.Intrinsics;

public final class FindMorePlacesAction implements NavDirections {
    public final String currentInputLocale;
    public final String latitude;
    public final String longitude;
    public final String placeName;

    public FindMorePlacesAction(String latitude, String longitude, String placeName, String currentInputLocale) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeName = placeName;
        this.currentInputLocale = currentInputLocale;
    }

    @Override
    public final Bundle getArguments() {
        // Bundle keys must match the destination's argument names exactly, or the receiving screen
        // finds no value.
        Bundle result = new Bundle();
        result.putString("latitude", this.latitude);
        result.putString("longitude", this.longitude);
        result.putString("placeName", this.placeName);
        result.putString("currentInputLocale", this.currentInputLocale);
        return result;
    }

    @Override
    public final int getActionId() {
        // Identifies the navigation action that these arguments are handed to.
        return R.id.findMorePlacesAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FindMorePlacesAction)) {
            return false;
        }
        FindMorePlacesAction other = (FindMorePlacesAction) obj;
        // areEqual compares with null-safe equality, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.latitude, other.latitude) || !Intrinsics.areEqual(this.longitude, other.longitude) || !Intrinsics.areEqual(this.placeName, other.placeName) || !Intrinsics.areEqual(this.currentInputLocale, other.currentInputLocale)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Calls hashCode directly on latitude and currentInputLocale, so both must be non-null or
        // NullPointerException follows; each field's hash comes from the same values equals
        // compares, keeping equal objects' hashes equal.
        return this.currentInputLocale.hashCode() + HashUtil.combine(this.placeName, HashUtil.combine(this.longitude, this.latitude.hashCode() * 31, 31), 31);
    }

    public String toString() {
        return new StringBuilder("FindMorePlacesAction(latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", placeName=").append(this.placeName).append(", currentInputLocale=").append(this.currentInputLocale).append(')').toString();
    }
}
