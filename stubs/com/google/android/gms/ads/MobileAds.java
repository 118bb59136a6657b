// Stand-in for Google's ad SDK, which is not served here; an ad service is not rebuilt. It makes
// no request anywhere and logs what the app hands it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "initialize with app id " + applicationCode);
    }
}
