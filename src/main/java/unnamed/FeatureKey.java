/*
 * Identifies a feature for a given API key as a value pair. equals compares both parts with
 * Objects.equal, and hashCode hashes the same two parts with Arrays.hashCode, so equal keys hash
 * alike. toString labels the parts key and feature.
 */
package unnamed;

import java.util.Arrays;

public final class FeatureKey {
    public final ApiKey key;
    public final Feature feature;

    public FeatureKey(ApiKey apiKey, Feature feature) {
        this.key = apiKey;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof already rejects null, so a null argument returns false.
        if (obj != null && obj instanceof FeatureKey) {
            FeatureKey that = (FeatureKey) obj;
            if (Objects.equal(this.key, that.key) &&
                    Objects.equal(this.feature, that.feature)) {
                return true;
            }
            }
        return false;

    }

    @Override
    public final int hashCode() {

        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper toStringHelper = new Objects.ToStringHelper(this);
        toStringHelper.add(this.key, "key");
        toStringHelper.add(this.feature, "feature");
        return toStringHelper.toString();
    }
}
