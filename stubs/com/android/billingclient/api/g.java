/*
 * Stand-in for Google Play Billing (under the names this app calls): the billing result, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

/** The result of a billing call: 0 OK, 1 user canceled, 7 item already owned. */
public class g {
    private final int responseCode;

    public g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
