// Stand-in for Google's ad SDK, which is not served here; an ad service is not rebuilt. The banner
// view shows nothing and logs each load that the app asks for.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner load for " + getResources().getResourceEntryName(getId()));
    }
}
