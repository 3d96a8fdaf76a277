/*
 * Robolectric tests for the video page and its helper views. One test drives a VideoActivity's
 * MediaView through surface creation, destruction and re-creation against a ShadowMediaPlayer
 * registered for the test URL. It then checks that the controls hide on a timer and that the first
 * control closes the page. The other tests call the completion, error and touch listeners directly
 * on their views and read the resulting state, scale or visibility. The state numbers are the raw
 * int values of MediaView's currentState. idle() is needed wherever a view posts work, because the
 * main looper only runs queued tasks when the test advances it.
 */
package app.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.fendasz.moku.planet.ui.activity.VideoActivity;
import com.fendasz.moku.planet.ui.customview.LoadingView;
import com.fendasz.moku.planet.ui.customview.MediaView;
import com.fendasz.moku.planet.ui.customview.ZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {
    /**
     * The same string is registered with ShadowMediaPlayer and passed as EXTRA_URL, so the
     * player's data source finds the registered MediaInfo; any other string would find none.
     */
    private static final String URL = "https://example.com/intro.mp4";

    /**
     * Runs every task already due on the main looper without moving its clock, so delayed posts
     * stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoPlaysPausesShowsItsControlsAndCloses() {
        // MediaInfo(5000, 0) describes a 5000 ms clip with no preparation delay, so preparing
        // completes as soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra(VideoActivity.EXTRA_URL, URL)).setup().get();
        MediaView video = page.mediaView;
        SurfaceHolder holder = video.surfaceHolder;
        // Takes the first callback registered on the fake surface holder, which is the MediaView's
        // own. The test calls it by hand because Robolectric never creates a real surface.
        SurfaceHolder.Callback surface = shadowOf(video.surfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next();
        surface.surfaceCreated(holder);
        // Idling lets the posted prepare finish; playback then starts and the state reaches 4.
        idle();
        assertEquals(4, video.currentState);
        assertTrue(video.mediaPlayer.isPlaying());
        // Losing the surface moves the view to state 5. Re-creating it returns to 4 without
        // another idle, so resuming needs no posted work.
        surface.surfaceDestroyed(holder);
        assertEquals(5, video.currentState);
        surface.surfaceCreated(holder);
        assertEquals(4, video.currentState);
        // A tap shows the controls, and after 3000 ms of looper time they are gone again, so the
        // hide delay is at most 3000 ms.
        video.performClick();
        assertEquals(View.VISIBLE, video.controlsLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, video.controlsLayout.getVisibility());
        ((android.view.ViewGroup) video.controlsLayout).getChildAt(0).performClick();
        // The close control still responds while its layout is GONE, because performClick runs the
        // listener whatever the visibility.
        assertTrue(page.isFinishing());
    }

    @Test
    public void playbackEndsOnlyWhenNotLoopingAndFailsOnError() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra(VideoActivity.EXTRA_URL, URL)).setup().get();
        MediaView video = page.mediaView;
        // Setting fields directly avoids real playback. With looping on, completion leaves state 4
        // untouched.
        video.looping = true;
        video.currentState = 4;
        new MediaCompletionListener(video).onCompletion(null);
        assertEquals(4, video.currentState);
        video.looping = false;
        new MediaCompletionListener(video).onCompletion(null);
        // Without looping, completion moves the view to 7, and an error then moves it to 8 even
        // from the completed state. Both listeners get a null player, so on these paths they act
        // only on the view they were built with.
        assertEquals(7, video.currentState);
        new MediaErrorListener(video).onError(null, 1, 0);
        assertEquals(8, video.currentState);
    }

    @Test
    public void doubleTapZoomsTheImageToItsMiddleScale() {
        // The image is attached to a real activity and the looper is idled, so it is laid out with
        // its starting matrix before any touch arrives.
        Activity host = Robolectric.setupActivity(Activity.class);
        ZoomImageView image = new ZoomImageView(host);
        image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        host.setContentView(image);
        idle();
        // Two down/up pairs 100 ms apart at the same point form a double tap, and every event
        // shares the same uptime base t.
        long t = SystemClock.uptimeMillis();
        ZoomTouchListener touch = new ZoomTouchListener(image);
        touch.onTouch(image, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        touch.onTouch(image, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        touch.onTouch(image, MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 50, 50, 0));
        touch.onTouch(image, MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, 50, 50, 0));
        // Two seconds of looper time lets any animated zoom finish before the scale is read; the
        // comparison allows an error of 0.01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(image.midScale, image.getScale(), 0.01f);
    }

    @Test
    public void loadingOverlayHidesOnATouchOnlyWhenCancelable() {
        // The overlay starts visible and not cancelable, so the first touch is ignored. Once
        // cancelable is set, the next touch hides it. The null event shows the listener does not
        // read the event on these paths.
        LoadingView loading = new LoadingView(RuntimeEnvironment.getApplication());
        LoadingTouchListener touch = new LoadingTouchListener(loading);
        touch.onTouch(loading, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        loading.cancelable = true;
        touch.onTouch(loading, null);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
