/*
 * Stand-in for Google Play Billing (under the names this app calls): the acknowledge parameters, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

public class a_2 {
    final String purchaseToken;

    private a_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a_3 b() {
        return new a_3();
    }

    public static class a_3 {
        private String purchaseToken;

        public void b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }

        public a_2 a() {
            return new a_2(purchaseToken);
        }
    }
}
