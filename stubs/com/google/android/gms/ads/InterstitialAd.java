// Stand-in for the ad service's InterstitialAd: ad services are not rebuilt here (see README).
package com.google.android.gms.ads;

import android.content.Context;

/** No ad ever fills, so isLoaded stays false, the listener is never called and show does nothing. */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
