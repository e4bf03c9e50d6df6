// Stand-in for the ad service's AdListener: ad services are not rebuilt here (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Never called by the stand-in, since no ad ever fills. */
    public void onAdLoaded() {
    }
}
