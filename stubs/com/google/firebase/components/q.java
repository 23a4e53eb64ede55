/*
 * Stand-in for Firebase components: a dependency, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.components;

/** A dependency of a component: one required instance (i) or the set of all instances (j). */
public class q {
    final Class<?> type;
    final boolean set;

    /**
     * No null check on type, unlike Firebase Dependency, which throws.
     */
    private q(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static q i(Class<?> type) {
        return new q(type, false);
    }

    public static q j(Class<?> type) {
        return new q(type, true);
    }
}
