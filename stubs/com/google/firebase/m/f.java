/*
 * Stand-in for Firebase heartbeat, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.m;

/** Tells which heartbeat is due for an SDK. */
public interface f {
    a_2 a(String sdk);

    enum a_2 {NONE, SDK, GLOBAL, COMBINED}
}
