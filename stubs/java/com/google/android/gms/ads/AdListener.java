// Stand-in for Google Mobile Ads (no ad service here): the listener that hears an ad's outcome.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
