/*
 * Stand-in for Google Play Billing (under the names this app calls): the purchases-updated listener, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

import java.util.List;

public interface h {
    void a(g billingResult, List<Purchase> purchases);
}
