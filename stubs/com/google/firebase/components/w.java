/*
 * Stand-in for Firebase components: a lazy provider, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.components;

import com.google.firebase.n.b_2;

/** Asks its provider once, on the first get, and keeps the answer. */
public class w<T> implements b_2<T> {
    private b_2<T> provider;
    private volatile T instance;

    public w(b_2<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        // A null answer is not kept, unlike Firebase Lazy, which keeps null too.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = provider.get();
                    provider = null;
                }
            }
        }
        return instance;
    }
}
