// Stand-in for Google's mobile ads SDK, which no registry here serves: a full-screen ad that, as on
// a device with no ad network, never loads; only a test's own call sets loaded or calls the listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public boolean loaded;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows nothing, where the SDK displays the ad full screen.
     */
    public void show() {
    }
}
