/*
 * Shows the settings screen, sets up AdMob and loads its banner ad once, when the screen is
 * created.
 */
package com.ixlenex.triviadice;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class SettingsActivity extends AppCompatActivity {
    ImageView back;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        //code for Google AdMob right below.
        MobileAds.initialize(this, getString(R.string.adMobAppID));

        // Unlike the roll screen, which requests an ad on every roll, this screen loads its banner
        // ad only once.
        mAdView = findViewById(R.id.settingsPageAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
