/*
 * Displays one image file in a zoomable view and lets the user share it. The path arrives in the
 * ImagePath intent extra, is stored in imagePath and loaded with Picasso; showAdThenShare reads
 * the same field when the done action is chosen. An interstitial ad is created and preloaded on
 * each onCreate and reloaded after every close, so it is normally ready by the time the user
 * shares. Banners appear only when AppUtils.isOnline reports a connection. shareImage sends a
 * FileProvider content URI to a chooser.
 */
package com.tordarix.manhairandbeardstyle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tordarix.manhairandbeardstyle.R;
import com.tordarix.manhairandbeardstyle.util_.AppUtils;
import com.tordarix.manhairandbeardstyle.util_.FontUtils;
import com.tordarix.manhairandbeardstyle.util_.TouchImageView;

import java.io.File;

public class ZoomActivity extends AppCompatActivity implements View.OnClickListener {
    TouchImageView imageView;
    /**
     * Stays empty until onCreate reads the extra; every share branch skips sharing while it is
     * still empty.
     */
    String imagePath = "";
    Typeface typeface;
    Toolbar toolbar;
    private Activity activity;
    /**
     * Each onCreate gives this screen its own ad.
     */
    public InterstitialAd interstitialAd;
    LinearLayout topAddLayout;
    LinearLayout bottomAddLayout;

    /**
     * Bottom and top banners use separate requests that share one extras bundle with the
     * under-age-of-consent flag and the MA content cap.
     */
    private void loadBannerAds() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        Bundle extras = new Bundle();

        extras.putBoolean("tag_for_under_age_of_consent", true);
        extras.putString("max_ad_content_rating", "MA");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(adRequest);
        AdView mAdView_top = (AdView) findViewById(R.id.adView_top);
        AdRequest adRequest_top = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView_top.loadAd(adRequest_top);
    }

    /**
     * Starts a new interstitial load with the same extras as the banners; it is called at startup
     * and after each close, whatever the result of the online check.
     */
    private void loadInterstitialAd() {
        Bundle extras = new Bundle();
        extras.putBoolean("tag_for_under_age_of_consent", true);
        extras.putString("max_ad_content_rating", "MA");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        interstitialAd.loadAd(adRequest);

    }


    /**
     * Shares right away when no interstitial is ready; otherwise sharing waits until the ad is
     * closed.
     */
    public void showAdThenShare() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                // Set on close because loadInterstitialAd then starts a new load that reports to
                // this same listener; if that load fails, onAdFailedToLoad would share a second
                // time without this flag.
                boolean closed;

                @Override
                public void onAdClosed() {
                    closed = true;
                    loadInterstitialAd();
                    if (!imagePath.equals("")) shareImage(imagePath);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (!closed && !imagePath.equals("")) shareImage(imagePath);
                }

            });
        } else {
            if (!imagePath.equals("")) shareImage(imagePath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which would otherwise make
        // it throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zoomactivity);
        activity = this;
        imageView = (TouchImageView) findViewById(R.id.image);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.FullSizeBannerID));
        // This first listener only reloads the ad after a close, so one stays ready;
        // showAdThenShare later installs its own listener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
        topAddLayout = (LinearLayout) findViewById(R.id.topAddView);
        bottomAddLayout = (LinearLayout) findViewById(R.id.bottomAddView);

        if (AppUtils.isOnline(activity)) {
            topAddLayout.setVisibility(View.VISIBLE);
            bottomAddLayout.setVisibility(View.VISIBLE);
            loadBannerAds();

        } else {
            topAddLayout.setVisibility(View.GONE);
            bottomAddLayout.setVisibility(View.GONE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        FontUtils.setTypeface((ViewGroup) findViewById(R.id.moreapp_root), typeface);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("My Photo");
        title.setTypeface(typeface);

        // The caller must supply the ImagePath extra; the path is both displayed here and shared
        // later. Picasso loads the file asynchronously and sets it on the view when it is ready.
        imagePath = getIntent().getExtras().getString("ImagePath");
        File imgFile = new File(imagePath);
        Picasso.with(activity).load(imgFile).into(imageView);
        imageView.invalidate();

    }

    /**
     * Inflates menu_zoom, whose action_done item triggers sharing in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_zoom, menu);
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;

            // The done action goes through the interstitial before sharing.
            case R.id.action_done:
                showAdThenShare();
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds an ACTION_SEND intent with a subject, a message that ends in a store link built from
     * this app's package name, and the image as EXTRA_STREAM. The user then picks the target app
     * from a chooser.
     */
    public void shareImage(String imgPath) {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"@gmail.com"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.photo_share_subject));
        Resources resources = getResources();
        emailIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.photo_share_message) + "\n\nDownload it by clicking http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        emailIntent.setType("image/png");
        // The stream is a content URI that the target may read; the MIME type is always image/png.
        emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", new File(imgPath)));
        // The URI authority is the package name followed by .fileprovider, and this grant lets
        // whichever app the user picks read that URI.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(emailIntent, "Share via..."));
    }

}
