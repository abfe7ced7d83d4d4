// Stand-in for the ad library's listener (play-services-ads is not served here). The stand-in
// ads never load, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
