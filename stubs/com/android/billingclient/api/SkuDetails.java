package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's SkuDetails (com.android.billingclient:billing), in place of the
 * served library, whose client needs the Play Store's billing service: a product as the store
 * describes it in JSON.
 */
public final class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    /** "inapp" or "subs". */
    public String getType() {
        return json.optString("type");
    }

    /** The formatted price with its currency, e.g. "$4.99". */
    public String getPrice() {
        return json.optString("price");
    }
}
