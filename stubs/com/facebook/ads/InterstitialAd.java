/*
 * Stand-in for the Facebook Audience Network ad SDK, which no registry serves: what the app calls,
 * and no more. It answers as an SDK with no ad to serve: every load ends in a no-fill error.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad for one placement.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    /**
     * This stub ignores the context and the placement id; the SDK's ad uses the placement id to
     * request its ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper, as the SDK does, with onError and NO_FILL.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * Nothing is ever loaded, so nothing is shown.
     */
    public boolean show() {
        return false;
    }
}
