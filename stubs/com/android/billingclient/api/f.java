/*
 * Stand-in for Google Play Billing (under the names this app calls): the purchase-flow parameters, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

public class f {
    final SkuDetails skuDetails;

    private f(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a_2 e() {
        return new a_2();
    }

    public static class a_2 {
        private SkuDetails skuDetails;

        public void b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }

        public f a() {
            return new f(skuDetails);
        }
    }
}
