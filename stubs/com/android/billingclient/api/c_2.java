/*
 * Stand-in for Google Play Billing (under the names this app calls): the client, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A store with no payment behind it: the connection succeeds, product details answer for the ids
 * asked, no purchase is owned, and a purchase flow ends unpaid (user canceled).
 */
public class c_2 {
    private final h purchasesListener;

    private c_2(h purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static a_2 c(Context context) {
        return new a_2();
    }

    public void f(e listener) {
        // In this stub the listener hears OK before f returns, while Play Billing reports setup
        // later, once it has bound to the store's service.
        listener.a(new g(0));
    }

    public Purchase.a_2 d(String type) {
        return new Purchase.a_2(new ArrayList<>());
    }

    public void e(i params, j listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        listener.a(new g(0), details);
    }

    public void b(Activity activity, f params) {
        purchasesListener.a(new g(1), null);
    }

    public void a(com.android.billingclient.api.a_2 params, b_2 listener) {
        listener.a(new g(params.purchaseToken != null ? 0 : 5));
    }

    public static class a_2 {
        private h purchasesListener;

        public void c(h purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        // Pending purchases are the only kind this store could have; nothing to switch on.
        public void b() {
        }

        public c_2 a() {
            return new c_2(purchasesListener);
        }
    }
}
