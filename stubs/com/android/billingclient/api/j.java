/*
 * Stand-in for Google Play Billing (under the names this app calls): the product-details listener, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

import java.util.List;

public interface j {
    void a(g billingResult, List<SkuDetails> skuDetailsList);
}
