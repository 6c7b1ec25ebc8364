// Stand-in for Google Mobile Ads (no ad service here): the members this app calls, nothing more.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
