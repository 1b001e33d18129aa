/*
 * Checks dp and sp conversion at xxhdpi, and the two PixelCopy-based screenshots of
 * ScreenShotUtils. The conversion test reads only the application context. The screenshot test
 * lays out an activity with a red LinearLayout holding a 50×40 SurfaceView. It then captures both
 * the whole window and the surface alone, and collects their result codes in one list.
 */
package com.allavio.util.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.util.util.file.ScreenShotUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts across the app size their views in dp through ScreenUtils.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ScreenUtilsTest {

    @Test
    public void convertsDpAndSpWithTheDisplayDensity() {
        // The xxhdpi qualifier on the class sets this density for every test in it.
        Context context = RuntimeEnvironment.getApplication();
        // xxhdpi is density 3; half a pixel rounds up.
        assertEquals(30, ScreenUtils.dip2px(context, 10));
        // 0.5 dp × 3 = 1.5 px; dip2px rounds it to 2 while dip2pxFloat keeps 1.5.
        assertEquals(2, ScreenUtils.dip2px(context, 0.5f));
        assertEquals(1.5f, ScreenUtils.dip2pxFloat(context, 0.5f), 0f);
        // sp uses the scaled density, which equals 3 at the default font scale: 12 × 3 = 36.
        assertEquals(36, ScreenUtils.sp2px(context, 12));
        // px2dip reverses the conversion: 30 / 3 = 10.
        assertEquals(10, ScreenUtils.px2dip(context, 30));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotsHandBackTheBitmapsTheCopiesFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        content.setBackgroundColor(Color.RED);
        SurfaceView surface = new SurfaceView(activity);
        content.addView(surface, 50, 40);
        activity.setContentView(content);
        // Idling runs the pending layout pass, so the decor view has a size to pass as the capture
        // size.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        List<Integer> results = new ArrayList<>();

        // The bitmaps come back at once, and each copy reports its PixelCopy result code to the
        // shared list when it completes.
        Bitmap shot = ScreenShotUtils.createBitmapBySurfaceView(activity.getWindow(), decor.getWidth(), decor.getHeight(), results::add);
        Bitmap surfaceShot = ScreenShotUtils.createBitmapBySurfaceView(surface, results::add);
        // The copies complete on the main looper, so results and pixels are read only after idling
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[" + PixelCopy.SUCCESS + ", " + PixelCopy.SUCCESS + "]", results.toString());
        int[] onContent = new int[2];
        content.getLocationInWindow(onContent);
        // x + 60 lies to the right of the 50 px-wide surface, so the window capture shows the red
        // background there.
        assertEquals(Color.RED, shot.getPixel(onContent[0] + 60, onContent[1] + 1));
        // the surface's own copy is sized as the surface
        assertEquals(50, surfaceShot.getWidth());
        assertEquals(40, surfaceShot.getHeight());
    }
}
