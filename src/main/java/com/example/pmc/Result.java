/*
 * Shows a per-unit margin breakdown. onCreate copies five numbers from the launching intent into
 * edit fields and then calls calc, which reads the fields back, works out discount, GST and
 * margin, and writes labelled results into text views. calc reads only the views and not the
 * intent, so it gives current results whenever it runs on edited fields. onCreate also starts an
 * anchored adaptive banner once its container is laid out, and loads an interstitial that a
 * handler tries to show four seconds later. onDestroy clears that pending attempt.
 */
package com.example.pmc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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

import java.text.DecimalFormat;
import java.util.Arrays;

public class Result extends AppCompatActivity {

    /**
     * Only the load callback sets this, and it stays null while loading is unfinished or has
     * failed, which the delayed show checks.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed runnable runs on that same thread.
     */
    private final Handler handler = new Handler();

    private AdView adView;

    private FrameLayout adContainerview;

    private static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000001";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Test device ids are registered before the ad requests below are built, so those requests
        // carry this configuration.
        RequestConfiguration configuration=
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();

        MobileAds.setRequestConfiguration(configuration);

        adContainerview=findViewById(R.id.ad_view_container);

        // Posting defers the banner until after layout, so getAdSize can read the container's real
        // width.
        adContainerview.post(new Runnable() {
           @Override
           public void run() {
               loadBanner();
           }

            });

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000002", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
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

        // This check runs once, after 4000 ms, and an interstitial that finishes loading later
        // than that is never shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Result.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        }, 4000);

        Intent intent=getIntent();

        // A missing extra reads as 0, so its field shows 0.0.
        Double num1,num2,num3,num4,num5;
        num1=intent.getDoubleExtra(MainActivity.EXTRA_NUMBER1,0);
        num2=intent.getDoubleExtra(MainActivity.EXTRA_NUMBER2,0);
        num3=intent.getDoubleExtra(MainActivity.EXTRA_NUMBER3,0);
        num4=intent.getDoubleExtra(MainActivity.EXTRA_NUMBER4,0);
        num5=intent.getDoubleExtra(MainActivity.EXTRA_NUMBER5,0);

        EditText ed1,ed2,ed3,ed4,ed5;
        ed1=findViewById(R.id.etmrp);
        ed2=findViewById(R.id.etrate);
        ed3=findViewById(R.id.etgst);
        ed4=findViewById(R.id.etdis);
        ed5=findViewById(R.id.etada);
        // Concatenation writes Double.toString output such as 100.0, which Double.parseDouble in
        // calc reads back unchanged.
        ed1.setText(num1 + "");
        ed2.setText(num2 + "");
        ed3.setText(num3 + "");
        ed4.setText(num4 + "");
        ed5.setText(num5 + "");

        calc(null);
    }

    /**
     * The view argument is never read, so onCreate passes null. Views are looked up on every call,
     * so each run uses the fields' current text.
     */
    public void calc(View view) {
        EditText ed1,ed2,ed3,ed4,ed5;
        ed1=findViewById(R.id.etmrp);
        ed2=findViewById(R.id.etrate);
        ed3=findViewById(R.id.etgst);
        ed4=findViewById(R.id.etdis);
        ed5=findViewById(R.id.etada);

        // Prints at most two decimals with thousands grouping, so 1234.567 becomes 1,234.57 and
        // 21.6 stays 21.6.
        DecimalFormat decfor = new DecimalFormat("###,###.##");

        TextView text1,text2,text3,text4,text5,text6,text7,text8,text9;
        text1=findViewById(R.id.txtmrp);
        text2=findViewById(R.id.txtrate);
        text3=findViewById(R.id.txtgst);
        text4=findViewById(R.id.txtdis1);
        text5=findViewById(R.id.txtdis2);
        text6=findViewById(R.id.txtmargp);
        text7=findViewById(R.id.txtmargin);
        text8=findViewById(R.id.txtgstamt);
        text9=findViewById(R.id.txtdispam);

        double mrp,rate,gst,dis,ada,amt1,amt2,margp,margam,gstam,disam;
        try {
            mrp=Double.parseDouble(ed1.getText().toString());
            rate=Double.parseDouble(ed2.getText().toString());
            gst=Double.parseDouble(ed3.getText().toString());
            dis=Double.parseDouble(ed4.getText().toString());
            ada=Double.parseDouble(ed5.getText().toString());
        } catch (NumberFormatException e) {
            // A field left blank, or holding only ".", keeps the breakdown as it was.
            return;
        }
        // Example with MRP 100, rate 80, GST 12, discount 10 and ADA 2: amt1 = 72, amt2 = 70,
        // gstam = 8.4, cost 78.4, margam = 21.6, margp = 21.6, disam = 8.
        amt1=rate-(rate * (dis/100));
        // ADA is a flat amount taken off after the percentage discount, and GST is then charged on
        // what remains.
        amt2=amt1-ada;
        gstam=amt2*(gst/100);
        // This is double arithmetic, so an MRP of 0 yields an infinite or NaN percentage instead
        // of throwing.
        margp=((mrp-(amt2+gstam))/mrp)*100;
        margam=mrp-(amt2+gstam);
        // The discount amount is taken on the full rate, before ADA is subtracted.
        disam=rate*(dis/100);


        text6.setText("Margin%:"+decfor.format(margp));
        text7.setText("Margin Amount:"+decfor.format(margam));

        text1.setText("MRP:"+decfor.format(mrp));
        text2.setText("RATE:"+decfor.format(rate));
        text3.setText("GST%:"+decfor.format(gst));
        text4.setText("DIS%:"+decfor.format(dis));
        text5.setText("ADA:"+decfor.format(ada)+"RS");

        text8.setText("GST AMT:"+ decfor.format(gstam) +"RS");
        text9.setText("DIS AMT:"+ decfor.format(disam) +"RS");

    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay is up shows no interstitial and is not held by it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Replaces anything already in the container with a new AdView, and sets its unit id and size
     * before loadAd.
     */
    private void loadBanner(){
        adView=new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerview.removeAllViews();
        adContainerview.addView(adView);

        AdSize adSize=getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive size; for example, 1080 px
     * at density 2.625 gives 411 dp after the int cast truncates.
     */
    private AdSize getAdSize(){
        Display display=getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics=new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density=outMetrics.density;

        float adWidthPixels=adContainerview.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if(adWidthPixels==0){
            adWidthPixels=outMetrics.widthPixels;
        }
        int adWidth=(int) (adWidthPixels/density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }
}
