/*
 * Stand-in for Firebase components: a provider, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.n;

public interface b_2<T> {
    T get();
}
