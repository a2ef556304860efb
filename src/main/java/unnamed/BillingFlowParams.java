/*
 * Holds the values for starting a purchase flow, plus a nested SubscriptionUpdateParams whose
 * builder checks that old-purchase information is given in one form only. Fields are public and
 * set directly.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * An object with parameters necessary to initiate billing flow.
 */
public final class BillingFlowParams {
    public boolean vrPurchaseFlow;

    public BaseList skuDetails;

    public String accountId;
    public String obfuscatedProfileId;
    public boolean offerPersonalized;
    public ArrayList skuDetailsList;
    public SubscriptionUpdateParams subscriptionUpdateParams;

    public static final class BillingFlowParamsBuilder {
}

    /**
     * Parameters of a subscription update.
     */
    public static final class SubscriptionUpdateParams {
        public int replacementMode = 0;
        public String oldPurchaseToken;
        public String oldPurchaseId;

        public static final class SubscriptionUpdateParamsBuilder {

            public String oldPurchaseToken;
            public String oldPurchaseId;
            public int replacementMode = 0;
            public boolean requiresOldPurchase;

            /**
             * Checks run in order: if both forms are present the build fails first; if neither is
             * present it fails unless requiresOldPurchase is true; otherwise the three values are
             * copied into a new result.
             */
            public final SubscriptionUpdateParams build() {
                //Validate parameters
                int oldPurchaseFlag = TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasOldPurchase = !TextUtils.isEmpty(oldPurchaseId);
                if (oldPurchaseFlag != 0 && hasOldPurchase) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // The check is negated: when requiresOldPurchase is true it is skipped, and a
                // result with both values empty is returned.
                if (!this.requiresOldPurchase && oldPurchaseFlag == 0 && !hasOldPurchase) {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                } else {

                    SubscriptionUpdateParams result = new SubscriptionUpdateParams();
                    result.oldPurchaseToken = this.oldPurchaseToken;
                    result.replacementMode = this.replacementMode;
                    result.oldPurchaseId = this.oldPurchaseId;
                    return result;
                }

            }

        }
    }

}
