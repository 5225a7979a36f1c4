/*
 * Shows the entry menu: one button opens MainActivity and the other opens Calculation, each
 * through a plain intent with no extras. The screen also registers the ad test devices and posts
 * an adaptive banner load to run once the ad container has been laid out, using the same banner
 * code as the two form screens.
 */
package com.example.pmc;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class Home extends AppCompatActivity {
    Button btncompond, btnsimple;
    private AdView adView;
    private FrameLayout adContainerview;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The test device setting is global to MobileAds, and each screen here sets it again with
        // the same list.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerview = findViewById(R.id.ad_view_container);
        // Posting waits until the container has been measured, so getAdSize gets its real width.
        adContainerview.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        adContainerview = findViewById(R.id.ad_view_container);
        btnsimple = findViewById(R.id.btnsimple);
        btncompond = findViewById(R.id.btncompond);

        btnsimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Home.this, MainActivity.class);
                startActivity(i);
            }
        });
        btncompond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Home.this, Calculation.class);
                startActivity(i);
            }
        });

    }


    /**
     * Clears the container before adding the new AdView so that only one banner sits in it, then
     * sets the unit ID and size ahead of loadAd.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerview.removeAllViews();
        adContainerview.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * The width in dp is the pixel width divided by density and truncated; a 720 px container at
     * density 2.0 gives 360 dp. A width of 0 means the container has no layout yet, and the screen
     * width is used instead.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerview.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
