/*
 * Stand-in for Google Play Billing (under the names this app calls): the acknowledge listener, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

public interface b_2 {
    void a(g billingResult);
}
