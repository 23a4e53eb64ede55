/*
 * Stand-in for Play Core tasks, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.android.play.core.tasks;

/** A task that has already finished, successfully, with its result. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /**
     * Always true, unlike Play Core, where failed tasks give false.
     */
    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }
}
