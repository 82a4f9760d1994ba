/*
 * Presents a picker screen with three parts: a navigation drawer that is open at launch, a
 * two-column grid of built-in drawable images, and a bottom banner ad that is requested only when
 * AppUtils.isOnline reports a connection. onCreate wires the views and ends with setupImageGrid,
 * which builds the list through loadImages and hands it to ImageGridAdapter. While the drawer
 * slides, the content frame is shifted by the same distance, so the drawer pushes the content
 * aside instead of covering it. Tapping an image sends its local flag, drawable id and URL back to
 * the caller as a RESULT_OK intent and closes the screen.
 */
package com.tordarix.manhairandbeardstyle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.core.adapter.ImageGridAdapter;
import app.gallery.core.model.ImageItem;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.tordarix.manhairandbeardstyle.R;
import com.tordarix.manhairandbeardstyle.util_.AppUtils;

import java.util.ArrayList;

public class Material_Activity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    Activity activity;
    /**
     * Last offset applied by the animation branch of onDrawerSlide. Each new TranslateAnimation
     * starts from it, so the frame moves on from where the previous step left it.
     */
    private float previousTranslationX = 0;
    /**
     * Static, so the list most recently built by loadImages is shared by every instance of this
     * activity.
     */
    private static ArrayList<ImageItem> images;
    private RelativeLayout frameLayout;
    LinearLayout bottomAddLayout;

    /**
     * Requests the bottom banner with AdMob network extras that flag the request as under the age
     * of consent and cap ad content at the MA rating; it is called only from the online branch of
     * onCreate.
     */
    private void loadAds() {
        Bundle extras = new Bundle();
        extras.putBoolean("tag_for_under_age_of_consent", true);
        extras.putString("max_ad_content_rating", "MA");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_main);
        frameLayout = (RelativeLayout) findViewById(R.id.frame);
        activity = this;
        bottomAddLayout = (LinearLayout) findViewById(R.id.bottomAddView);

        // The ad container is shown and ads are requested only when AppUtils.isOnline returns true.
        // Otherwise it is set to GONE, so it takes no layout space.
        if (AppUtils.isOnline(activity)) {
            bottomAddLayout.setVisibility(View.VISIBLE);
            loadAds();

        } else {
            bottomAddLayout.setVisibility(View.GONE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Flips the item's checked state and returns true so the change is displayed; the
                // drawer stays open and no other screen is started.
                if (item.isChecked()) item.setChecked(false);

                else item.setChecked(true);

                return true;
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // A transparent scrim keeps the content undimmed while the drawer is open.
        drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

        // Links the toolbar's navigation button to the drawer; the open and close overrides
        // re-apply the back-arrow icon after the toggle's own handling, so the toolbar keeps that
        // icon.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            }

            // slides the content along with the drawer
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Moves the frame by the drawer's visible width: a 300 px drawer at slideOffset
                // 0.5 shifts it 150 px, and at 1.0 the full 300 px.
                float moveFactor = navigationView.getWidth() * slideOffset;

                // API 11 and later move the view directly; older versions use a zero-length
                // animation that holds its end position through setFillAfter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    frameLayout.setTranslationX(moveFactor);
                else {
                    TranslateAnimation anim = new TranslateAnimation(previousTranslationX, moveFactor, 0, 0);
                    anim.setDuration(0);
                    anim.setFillAfter(true);
                    frameLayout.startAnimation(anim);
                    previousTranslationX = moveFactor;
                }
            }


        };
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation button closes the whole screen when the drawer is open and opens
                // the drawer otherwise; because the drawer starts open, the first tap finishes the
                // activity.
                if (drawerLayout.isDrawerOpen(Gravity.START))
                    finish();
                else
                    drawerLayout.openDrawer(Gravity.START);
            }
        });


        // Makes the toggle the drawer's listener, so the toggle's slide, open and close overrides
        // run on drawer events.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // The drawer starts open, and the back-arrow icon is set after syncState so that the
        // toggle's indicator does not replace it.
        drawerLayout.openDrawer(Gravity.START);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setupImageGrid("Santa");


    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a fresh list of two drawable-backed items, each marked local with an empty URL,
     * stores it in the static field and returns it.
     */
    private ArrayList<ImageItem> loadImages(String category) {

        images = new ArrayList<>();
        images.add(new ImageItem(true, R.drawable.santa_1, ""));
        images.add(new ImageItem(true, R.drawable.santa_2, ""));

        return images;
    }

    private void setupImageGrid(String category) {
        // Two columns; setHasFixedSize tells the RecyclerView that changes to the adapter's
        // contents do not alter its own size.
        RecyclerView recyclerView = findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        ArrayList<ImageItem> images = loadImages(category);
        recyclerView.setAdapter(new ImageGridAdapter(activity, images, new ImageGridAdapter.ImageClickListener() {

            @Override
            public void onImageClick(ImageItem imageItem) {
                // The result carries IsLocal_Image, Image (the drawable id) and Image_Url; the
                // caller receives it only if it started this activity for a result.
                Intent intent = new Intent();
                intent.putExtra("IsLocal_Image", imageItem.islocal_image());
                intent.putExtra("Image", imageItem.getLocal_image());
                intent.putExtra("Image_Url", imageItem.getImage_url());
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }


}
