/*
 * Stand-in for Firebase heartbeat, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.m;

/** Something that takes part in heartbeats; the set of them is handed to the heartbeat piece. */
public interface e {
}
