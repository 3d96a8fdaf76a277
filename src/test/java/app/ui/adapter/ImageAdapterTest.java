/*
 * Tests two adapters. ImageAdapter creates a ZoomImageView page in a pager and decodes its image
 * from a file path off the main thread. TagFormAdapter renders tag names and uses a different text
 * color for the selected tag. The image test waits by polling the main looper. The tag test calls
 * getView directly, without any list view.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendasz.moku.planet.source.bean.TagForm;
import com.fendasz.moku.planet.ui.customview.ZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageAdapterTest {

    @Test
    public void galleryPagesShowTheirDecodedImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getFilesDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 30-pixel width checked below ties the shown drawable to this file.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FrameLayout pager = new FrameLayout(activity);
        ZoomImageView page = (ZoomImageView) new ImageAdapter(Collections.singletonList(file.getPath())).instantiateItem(pager, 0);
        // Decoding finishes later, so the loop sleeps and idles the main looper up to 100 times,
        // about 2 seconds.
        for (int i = 0; i < 100 && page.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(30, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        // instantiateItem adds the page to the container itself.
        assertEquals(1, pager.getChildCount());
    }

    @Test
    public void tagGridShowsNamesAndTheSelectedTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFormAdapter adapter = new TagFormAdapter();
        // With no tag list set, the count is 0.
        assertEquals(0, adapter.getCount());
        TagForm a = new TagForm();
        a.name = "游戏";
        TagForm b = new TagForm();
        b.name = "阅读";
        b.setSelect(true);
        adapter.tagForms = Arrays.asList(a, b);
        TextView first = (TextView) adapter.getView(0, null, new FrameLayout(activity));
        TextView second = (TextView) adapter.getView(1, null, new FrameLayout(activity));
        assertEquals("游戏", first.getText().toString());
        // The selected tag is drawn in white, and the unselected one in 0xFF424242.
        assertEquals(0xFFFFFFFF, second.getCurrentTextColor());
        assertEquals(0xFF424242, first.getCurrentTextColor());
    }
}
