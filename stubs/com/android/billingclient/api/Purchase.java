/*
 * Stand-in for Google Play Billing (under the names this app calls): a purchase, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

import java.util.List;

/** b() is the state (1 purchased), c() the purchase token, e() whether it was acknowledged. */
public class Purchase {
    private final int state;
    private final String token;
    private final boolean acknowledged;

    public Purchase(int state, String token, boolean acknowledged) {
        this.state = state;
        this.token = token;
        this.acknowledged = acknowledged;
    }

    public int b() {
        return state;
    }

    public String c() {
        return token;
    }

    public boolean e() {
        return acknowledged;
    }

    /** The answer to a purchases query. */
    public static class a_2 {
        private final List<Purchase> purchases;

        a_2(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> a() {
            return purchases;
        }
    }
}
