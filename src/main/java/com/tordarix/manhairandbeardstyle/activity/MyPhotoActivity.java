/*
 * onCreate does its setup in this order: it applies a bundled typeface to the layout and the
 * toolbar title, shows and loads two banners only when online, installs the toolbar as the action
 * bar, and then runs bindRecyclerView, loadPhotos and setUpViews. photoPaths is the state these
 * steps share: loadPhotos fills a new list, and PhotoGridAdapter keeps whichever list object it
 * receives. The action bar title comes from the LayoutManager intent extra, while the custom
 * toolbar title is fixed text. The home button finishes the screen.
 */
package com.tordarix.manhairandbeardstyle.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.core.adapter.PhotoGridAdapter;
import app.gallery.core.adapter.RecyclerAdapterBase;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordarix.manhairandbeardstyle.R;
import com.tordarix.manhairandbeardstyle.util_.AppUtils;
import com.tordarix.manhairandbeardstyle.util_.FontUtils;

import java.util.ArrayList;

/**
 * Shows the paths from AppUtils.getPhotoPaths() in a two-column grid, with top and bottom banner ads.
 */
public class MyPhotoActivity extends AppCompatActivity {


    Typeface typeface;
    Toolbar toolbar;
    Activity activity;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerAdapterBase adapter;
    /**
     * Starts empty and is replaced by loadPhotos, not cleared, so the adapter has to be created
     * after that replacement.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    LinearLayout bottomAddLayout;
    LinearLayout topAddLayout;

    /**
     * Loads the bottom and top banners with separate requests built from one extras bundle; the
     * bundle sets under-age-of-consent treatment and an MA content cap.
     */
    private void loadAds() {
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
     * Builds the layout manager and adapter, then attaches the adapter; both steps need the
     * recyclerView found by bindRecyclerView.
     */
    private void setUpViews() {

        configureRecyclerView();
        attachAdapter();
    }

    private void bindRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
    }

    private void loadPhotos() {
        photoPaths = new ArrayList<>();

        // Copies into a fresh list, so photoPaths never aliases the list returned by
        // AppUtils.getPhotoPaths().
        for (int i = 0; i < AppUtils.getPhotoPaths().size(); i++) {
            photoPaths.add(AppUtils.getPhotoPaths().get(i));

        }
        // Sets the action bar title from the caller's LayoutManager extra; this runs after
        // onCreate has installed the toolbar as the action bar.
        getSupportActionBar().setTitle(getIntent().getStringExtra("LayoutManager"));

    }

    private void attachAdapter() {
        recyclerView.setAdapter(adapter);
    }

    // configures the RecyclerView and creates its adapter
    private void configureRecyclerView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps the photoPaths object it is given here; a later reassignment of the
        // field would not reach it.
        adapter = new PhotoGridAdapter(this, photoPaths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myphoto_activity);
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        // Applies the bundled font to the views under myphoto_root through FontUtils.
        FontUtils.setTypeface((ViewGroup) findViewById(R.id.myphoto_root), typeface);

        bottomAddLayout = (LinearLayout) findViewById(R.id.bottomAddView);
        topAddLayout = (LinearLayout) findViewById(R.id.topAddView);

        // Both banner containers are shown and loaded only when AppUtils.isOnline returns true.
        // Otherwise they are collapsed with GONE.
        if (AppUtils.isOnline(activity)) {
            topAddLayout.setVisibility(View.VISIBLE);
            bottomAddLayout.setVisibility(View.VISIBLE);
            loadAds();

        } else {
            topAddLayout.setVisibility(View.GONE);
            bottomAddLayout.setVisibility(View.GONE);
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("My Photo Gallery");
        title.setTypeface(typeface);

        // Order matters: the view is looked up first, then the list is filled, then the adapter is
        // built from it. Running setUpViews before loadPhotos would give the adapter the empty
        // initial list, and the grid would show nothing.
        bindRecyclerView();
        loadPhotos();
        setUpViews();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home finishes the activity, but the call still falls through to the superclass,
            // whose result is returned.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
