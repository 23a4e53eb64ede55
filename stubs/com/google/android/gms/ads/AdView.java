/*
 * Stand-in for Google Mobile Ads (the banner view), which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** A banner that shows nothing; a load completes on the main thread and its listener hears it. */
public class AdView extends View {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every load succeeds in this stub and onAdFailedToLoad is never called, unlike Google Mobile
     * Ads, where a load can fail when no ad is available.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Nothing plays in a banner that shows nothing, so pausing and resuming have nothing to do.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
