/*
 * Robolectric tests of Material_Activity: the result of tapping an image in the grid, the toolbar
 * navigation button with the drawer open and closed, the content sliding along with the drawer's
 * animation, and a drawer item's checked toggle.
 */
package com.tordarix.manhairandbeardstyle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.tordarix.manhairandbeardstyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Material_ActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts from a newly created
     * activity.
     */
    private final Material_Activity activity = Robolectric.setupActivity(Material_Activity.class);
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer);

    /**
     * The toolbar's navigation icon is an ImageButton child, so clicking every such child reaches
     * it.
     */
    private void clickNavigationButton() {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void tappingAnImageFinishesWithItsFields() {
        RecyclerView grid = activity.findViewById(R.id.card_recycler_view);
        // Position 1 must already be laid out, or findViewHolderForAdapterPosition returns null.
        // It is the local santa_2 item, whose URL field is empty.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("IsLocal_Image", false));
        assertEquals(R.drawable.santa_2, result.getIntExtra("Image", 0));
        assertEquals("", result.getStringExtra("Image_Url"));
    }

    @Test
    public void navigationButtonFinishesWhileTheDrawerIsOpen() {
        // The activity starts with its drawer open, and the button then finishes the activity
        // instead of closing the drawer.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        clickNavigationButton();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigationButtonOpensTheClosedDrawerAndTheContentSlidesWithIt() {
        View frame = activity.findViewById(R.id.frame);
        View navigation = activity.findViewById(R.id.navigation_view);
        // Closing without animation puts the drawer in a known closed state, with the content
        // frame untranslated.
        drawer.closeDrawer(Gravity.START, false);
        assertEquals(0f, frame.getTranslationX(), 0f);

        clickNavigationButton();
        View window = activity.getWindow().getDecorView();
        // DrawerLayout advances its settle animation while drawing, so the window is drawn every
        // frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        boolean slidPartway = false;
        // Allows up to 100 frames of 16 ms, about 1.6 s of fake time, and stops once the drawer
        // reports open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
            // The drawer's shown part is its right edge; the content moves by width x offset, i.e. by that much.
            float shown = navigation.getRight();
            assertEquals(shown, frame.getTranslationX(), 0.5f);
            // At least one frame must catch the drawer strictly between closed and open, so a jump
            // straight to open fails the test.
            slidPartway |= shown > 0 && shown < navigation.getWidth();
        }
        assertTrue(slidPartway);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(navigation.getWidth(), frame.getTranslationX(), 0.5f);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingTheDrawerItemTogglesItsCheckedState() {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        MenuItem item = navigation.getMenu().findItem(R.id.santa);
        // performIdentifierAction runs the item's selection handling; two taps show that it
        // toggles the check rather than only setting it.
        navigation.getMenu().performIdentifierAction(R.id.santa, 0);
        assertTrue(item.isChecked());
        navigation.getMenu().performIdentifierAction(R.id.santa, 0);
        assertFalse(item.isChecked());
    }
}
