/*
 * Robolectric tests of MyPhotoActivity against real files in the public Pictures folder. The grid
 * lists what savePhoto wrote and each cell opens ZoomActivity with its path, nothing saved gives
 * no cells, and both banners show or hide by connectivity. ZoomActivityTest reuses savePhoto.
 */
package com.tordarix.manhairandbeardstyle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.manhairandbeardstyle.R;
import com.tordarix.manhairandbeardstyle.util_.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotoActivityTest {

    /** Saves a small PNG in the app's photo folder, as the app's saved photos are kept. */
    static String savePhoto(String name) throws IOException {
        // This is the folder that AppUtils.getPhotoPaths lists, built from the shared PHOTO_FOLDER
        // constant so the two paths cannot drift apart.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtils.PHOTO_FOLDER);
        folder.mkdirs();
        File photo = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap; ZoomActivityTest checks the width of 40 to confirm that this file
            // was decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getAbsolutePath();
    }

    @Test
    public void gridShowsSavedPhotosAndEachCellOpensItsPhoto() throws IOException {
        // Sets are used because the listing order is not fixed. Equality proves both saved paths
        // were opened, whichever cell holds which.
        Set<String> saved = new HashSet<>();
        saved.add(savePhoto("first.png"));
        saved.add(savePhoto("second.png"));
        MyPhotoActivity activity = Robolectric.setupActivity(MyPhotoActivity.class);
        assertEquals("My Photo Gallery", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        RecyclerView grid = activity.findViewById(R.id.my_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each loop turn reads the
            // intent of its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ZoomActivity.class.getName(), intent.getComponent().getClassName());
            opened.add(intent.getStringExtra("ImagePath"));
        }
        assertEquals(saved, opened);

        // android.R.id.home is the toolbar's up item; selecting it must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPhotoFolderGivesEmptyGrid() {
        // This test calls savePhoto for nothing, and the adapter must then report zero cells.
        MyPhotoActivity activity = Robolectric.setupActivity(MyPhotoActivity.class);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void bannersShowOnlyWithConnectedNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        MyPhotoActivity online = Robolectric.setupActivity(MyPhotoActivity.class);
        // Robolectric's default active network is connected, so this first activity takes the
        // online case.
        assertTrue(connectivity.getActiveNetworkInfo().isConnected());
        assertEquals(View.VISIBLE, online.findViewById(R.id.topAddView).getVisibility());
        assertEquals(View.VISIBLE, online.findViewById(R.id.bottomAddView).getVisibility());

        // isOnline treats a null active network as offline. A new activity is needed because the
        // old one already chose its banners during setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MyPhotoActivity offline = Robolectric.setupActivity(MyPhotoActivity.class);
        assertEquals(View.GONE, offline.findViewById(R.id.topAddView).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.bottomAddView).getVisibility());
    }
}
