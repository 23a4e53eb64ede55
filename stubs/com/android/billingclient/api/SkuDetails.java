/*
 * Stand-in for Google Play Billing (under the names this app calls): a product, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

/** A product as the store lists it: c() its id, d() its title, b() its type, a() all of it as JSON. */
public class SkuDetails {
    private final String sku;
    private final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String a() {
        return "{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\"}";
    }

    public String b() {
        return type;
    }

    public String c() {
        return sku;
    }

    public String d() {
        return sku;
    }
}
