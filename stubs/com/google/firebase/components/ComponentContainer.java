/*
 * Stand-in for Firebase components: the container a factory reads, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> T a(Class<T> type);

    <T> Set<T> b(Class<T> type);
}
