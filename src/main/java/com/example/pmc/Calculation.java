/*
 * Collects seven numeric entries from a form, fills an empty one with 0, and once every field has
 * text sends them as double extras to ResultCompond. It also registers ad test devices and posts a
 * banner load to run after the ad container has been laid out. It starts loading an interstitial
 * that a handler shows four seconds after creation if it has arrived. The load callback and the
 * delayed runnable share mInterstitialAd, and onDestroy clears the handler.
 */
package com.example.pmc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class Calculation extends AppCompatActivity {

    EditText et1;
    EditText et2;
    EditText et3,et4,et5,et6,et7,et8,et9,et10;
    boolean isAllFieldsChecked = false;

    Button btcalc;
    /**
     * Intent extra keys for the values sent to ResultCompond; this class puts only the first
     * seven, and MainActivity defines keys with the same strings.
     */
    public static final String EXTRA_NUMBER1 = "com.example.pmc.EXTRA_NUMBER1";
    public static final String EXTRA_NUMBER2 = "com.example.pmc.EXTRA_NUMBER2";
    public static final String EXTRA_NUMBER3 = "com.example.pmc.EXTRA_NUMBER3";
    public static final String EXTRA_NUMBER4 = "com.example.pmc.EXTRA_NUMBER4";
    public static final String EXTRA_NUMBER5 = "com.example.pmc.EXTRA_NUMBER5";
    public static final String EXTRA_NUMBER6 = "com.example.pmc.EXTRA_NUMBER6";
    public static final String EXTRA_NUMBER7 = "com.example.pmc.EXTRA_NUMBER7";
    public static final String EXTRA_NUMBER8 = "com.example.pmc.EXTRA_NUMBER8";
    public static final String EXTRA_NUMBER9 = "com.example.pmc.EXTRA_NUMBER9";
    public static final String EXTRA_NUMBER10 = "com.example.pmc.EXTRA_NUMBER10";

    /**
     * Stays null until the load callback delivers an ad, and is set back to null if loading fails;
     * the delayed runnable checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private final Handler handler = new Handler();

    private AdView adView;
    private FrameLayout adContainerview;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation);
        // The test device list is set globally through MobileAds before any request in this screen
        // is built.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerview = findViewById(R.id.ad_view_container);
        // Defers the banner load until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerview.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Starts an asynchronous interstitial load as soon as the screen is created; the callback
        // only stores the result and does not show it.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("FadeMove", "onAdLoaded");
                    }


                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("FadeMove", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }



                });
        // Four seconds after creation the ad is shown if it has loaded; if it is still loading or
        // has failed, only a log line is written and no retry is scheduled.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Calculation.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        }, 4000);

        btcalc = findViewById(R.id.btcalc);
        et1 = findViewById(R.id.etmrp);
        et2 = findViewById(R.id.etrate);
        et3 = findViewById(R.id.etqty);
        et4 = findViewById(R.id.etfqty);
        et5 = findViewById(R.id.etgst);
        et6 = findViewById(R.id.etdisp);
        et7 = findViewById(R.id.etada);
        et8 = findViewById(R.id.totqty);
        et9 = findViewById(R.id.mrptotal);
        et10 = findViewById(R.id.ratetotal);

        btcalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with blank fields fills only the first blank with 0 and sends nothing;
                // further presses fill the rest, until all seven have text and the values are
                // sent.
                isAllFieldsChecked = CheckAllField();
                if (isAllFieldsChecked) {
                /*Get inputs*/
                    double mrp =Double.parseDouble(et1.getText().toString());
                    double rate =Double.parseDouble(et2.getText().toString());
                    double qty =Double.parseDouble(et3.getText().toString());
                    double free =Double.parseDouble(et4.getText().toString());
                    double gst =Double.parseDouble(et5.getText().toString());
                    double dis =Double.parseDouble(et6.getText().toString());
                    double ada =Double.parseDouble(et7.getText().toString());
                    /*pass values */
                    Intent i = new Intent(Calculation.this, ResultCompond.class);
                    // Each value goes under the key for its position, from mrp under EXTRA_NUMBER1
                    // to ada under EXTRA_NUMBER7, so the keys, not the field names, carry the
                    // order.
                    i.putExtra(EXTRA_NUMBER1, mrp);
                    i.putExtra(EXTRA_NUMBER2, rate);
                    i.putExtra(EXTRA_NUMBER3, qty);
                    i.putExtra(EXTRA_NUMBER4, free);
                    i.putExtra(EXTRA_NUMBER5, gst);
                    i.putExtra(EXTRA_NUMBER6, dis);
                    i.putExtra(EXTRA_NUMBER7, ada);

                    startActivity(i);
                }
            }
        });

    }

    /**
     * Checks et1 through et7 in order and stops at the first empty one, writing "0" into it and
     * returning false. Only text of length zero counts as empty, so spaces pass. Returns true when
     * all seven fields hold text.
     */
    private boolean CheckAllField()
    {

        if(et1.getText().toString().isEmpty()) {
            this.et1.setText("0");
            return false;
        }

        if(et2.getText().toString().isEmpty()) {
            this.et2.setText("0");
            return false;
        }
        if(et3.getText().toString().isEmpty()) {
            this.et3.setText("0");
            return false;
        }
        if(et4.getText().toString().isEmpty()) {
            this.et4.setText("0");
            return false;
        }
        if(et5.getText().toString().isEmpty()) {
            this.et5.setText("0");
            return false;
        }
        if(et6.getText().toString().isEmpty()) {
            this.et6.setText("0");
            return false;
        }
        if(et7.getText().toString().isEmpty()) {
            this.et7.setText("0");
            return false;
        }



        return true;
    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay is up shows no interstitial and is not held by it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Replaces whatever the container holds with a fresh AdView, then sets the unit ID and
     * adaptive size before loadAd is called.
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
     * Converts the container width from pixels to dp, truncating, for an anchored adaptive banner;
     * 1080 px at density 2.75 gives 392.7, so 392 dp. If the container has not been laid out, its
     * width is 0 and the screen width is used instead.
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
