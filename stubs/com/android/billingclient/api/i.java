/*
 * Stand-in for Google Play Billing (under the names this app calls): the product-details query, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class i {
    final List<String> skus;
    final String type;

    private i(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus = new ArrayList<>();
        private String type;

        public void b(List<String> skus) {
            this.skus = new ArrayList<>(skus);
        }

        public void c(String type) {
            this.type = type;
        }

        public i a() {
            return new i(skus, type);
        }
    }
}
