/*
 * Collects five numeric entries, fills an empty one with 0, and once all five have text sends them
 * as double extras to Result. It also registers ad test devices and posts a banner load that is
 * sized once the container has a width. Its extra keys use the same strings as the first five in
 * Calculation, but here the third to fifth hold gst, dis and ada rather than quantities.
 */
package com.example.pmc;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    EditText et1;
    EditText et2;
    EditText et3,et4,et5;
    boolean isAllFieldsChecked = false;

    Button btcalc;
    /**
     * Keys for the extras sent to Result; each is put with a double value, in the order mrp, rate,
     * gst, dis, ada.
     */
    public static final String EXTRA_NUMBER1 = "com.example.pmc.EXTRA_NUMBER1";
    public static final String EXTRA_NUMBER2 = "com.example.pmc.EXTRA_NUMBER2";
    public static final String EXTRA_NUMBER3 = "com.example.pmc.EXTRA_NUMBER3";
    public static final String EXTRA_NUMBER4 = "com.example.pmc.EXTRA_NUMBER4";
    public static final String EXTRA_NUMBER5 = "com.example.pmc.EXTRA_NUMBER5";


    private AdView adView;
    private FrameLayout adContainerview;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerview = findViewById(R.id.ad_view_container);
        // Runs after layout so that the container reports a real width to getAdSize.
        adContainerview.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        adContainerview = findViewById(R.id.ad_view_container);
        btcalc = findViewById(R.id.btcalc);
        et1 = findViewById(R.id.etmrp);
        et2 = findViewById(R.id.etrate);
        et3 = findViewById(R.id.etgst);
        et4 = findViewById(R.id.etdis);
        et5 = findViewById(R.id.etada);

        btcalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field becomes 0 and ends this click without sending anything. With only
                // et4 blank, the first press writes 0 into it and the second press sends the
                // values.
                isAllFieldsChecked = CheckAllField();

                if (isAllFieldsChecked) {
                    /*Get inputs*/
                    double mrp =Double.parseDouble(et1.getText().toString());
                    double rate =Double.parseDouble(et2.getText().toString());
                    double gst =Double.parseDouble(et3.getText().toString());
                    double dis =Double.parseDouble(et4.getText().toString());
                    double ada =Double.parseDouble(et5.getText().toString());
                    /*pass values */
                    Intent i = new Intent(MainActivity.this, Result.class);
                    i.putExtra(EXTRA_NUMBER1, mrp);
                    i.putExtra(EXTRA_NUMBER2, rate);
                    i.putExtra(EXTRA_NUMBER3, gst);
                    i.putExtra(EXTRA_NUMBER4, dis);
                    i.putExtra(EXTRA_NUMBER5, ada);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * Checks et1 to et5 in order, writes "0" into the first empty one and returns false. Only text
     * of length zero counts as empty, so spaces pass. Returns true when every field has text.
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
 

        return true;
    }

    /**
     * Puts a new AdView in the container each time it runs, then sets the unit ID and adaptive
     * size before loadAd.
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
     * Gives the banner width in dp as the container width in pixels divided by density, truncated;
     * 1440 px at density 3.5 gives 411.4, so 411 dp. Falls back to the screen width when layout
     * has not yet given the container a width.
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
