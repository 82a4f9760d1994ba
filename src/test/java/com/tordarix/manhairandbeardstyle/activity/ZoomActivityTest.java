/*
 * Robolectric tests of ZoomActivity opened with an ImagePath extra. They cover the photo loading
 * into its TouchImageView, sharing through a chooser with a content URI, an interstitial delaying
 * the share, an empty path sharing nothing, and pinch zoom clamped between the fit and four times
 * it.
 */
package com.tordarix.manhairandbeardstyle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tordarix.manhairandbeardstyle.R;
import com.tordarix.manhairandbeardstyle.util_.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoomActivityTest {

    private static ZoomActivity open(String path) {
        // setup drives the activity through create, start, resume and visible, so its views are
        // laid out when this returns.
        return Robolectric.buildActivity(ZoomActivity.class, new Intent().putExtra("ImagePath", path)).setup().get();
    }

    /** Opens the photo and waits, in a bounded loop, until Picasso has delivered it to the view. */
    private static TouchImageView openedPhoto(ZoomActivity activity) throws InterruptedException {
        TouchImageView image = activity.findViewById(R.id.image);
        // Picasso decodes on a background thread and posts the result to the main looper. Each
        // turn therefore gives it real time, then runs what it posted, and 100 turns cap the wait
        // at about 2 s.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(image.getDrawable());
        return image;
    }

    @Test
    public void showsThePhotoAndSharesIt() throws Exception {
        // As on a device, the public folders lie in external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        String path = MyPhotoActivityTest.savePhoto("photo.png");
        ZoomActivity activity = open(path);
        // 40 is savePhoto's bitmap width, which shows the saved file itself was decoded.
        assertEquals(40, openedPhoto(activity).getDrawable().getIntrinsicWidth());
        assertEquals("My Photo", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_done);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(activity.getString(R.string.photo_share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the assertion message, so a failure prints the whole text.
        assertTrue(text, text.startsWith(activity.getString(R.string.photo_share_message)));
        assertTrue(text, text.endsWith("details?id=" + activity.getPackageName()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI rather than a file path, so the receiving app reads it through the content
        // resolver; openInputStream proves it resolves.
        assertEquals("content", stream.getScheme());
        assertNotNull(activity.getContentResolver().openInputStream(stream));

        // An ad shown delays the share to its close; a failed reload after it shares nothing more.
        activity.interstitialAd.loaded = true;
        // With loaded set, isLoaded reports true, so this click shows the ad and holds the share
        // back.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The test fires the ad's close itself, and only then is the chooser started.
        activity.interstitialAd.listener.onAdClosed();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        activity.interstitialAd.listener.onAdFailedToLoad(0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPathSharesNothing() {
        ZoomActivity activity = open("");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pinchZoomsWithinItsBounds() throws Exception {
        TouchImageView image = openedPhoto(open(MyPhotoActivityTest.savePhoto("photo.png")));
        // fit is the matrix scale after fitImage, the baseline that MIN_SCALE and MAX_SCALE
        // multiply.
        float fit = scaleOf(image);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60));
        // POINTER_DOWN for pointer index 1, which is encoded in the action's upper bits. The two
        // fingers start 200 px apart.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 260));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 310));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 5, 315));
        assertTrue(scaleOf(image) > fit);
        // Spreading the fingers five times as far stops at the largest scale, pinching back at the fit.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -590, 910));
        assertEquals(fit * 4, scaleOf(image), 0.001f);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 310));
        // The span falls from 1500 to 300, a factor of 0.2. At scale 4 the floor MIN_SCALE / scale
        // is 0.25, so the clamp lands exactly on the fit.
        assertEquals(fit, scaleOf(image), 0.001f);
    }

    private static float scaleOf(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X equals the uniform scale, because fitImage and onScale scale both axes alike
        // and nothing rotates.
        return values[Matrix.MSCALE_X];
    }

    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // Pointer ids are 0 and 1, and every pointer sits at y 100, so only horizontal distance
        // counts. With a single x, only the first id is used.
        return MotionEvent.obtain(0, 0, action, xs.length, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0);
    }
}
