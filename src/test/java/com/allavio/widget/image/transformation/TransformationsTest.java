/*
 * Runs each Glide transformation on a solid-colour bitmap and reads back chosen pixels to check
 * size, transparency and colour. The helper solid builds the inputs, and the shared pool hands out
 * every bitmap the transformations need. Native graphics mode makes getPixel return what was
 * actually drawn.
 */
package com.allavio.widget.image.transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Glide transformations the image views use: what comes out, pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransformationsTest {

    /**
     * BitmapPoolAdapter keeps nothing, so every bitmap a transformation asks for is newly created.
     */
    private final BitmapPool pool = new BitmapPoolAdapter();

    @Test
    public void circleIsAsWideAsTheTargetsShorterSideWithTheRingOnItsEdge() {
        // The source is 100×60 and the target 50×80; the circle's side is the shorter target side,
        // 50.
        Bitmap circle = new CircleTransformation(4, Color.WHITE).transform(pool, solid(100, 60, Color.BLUE), 50, 80);

        assertEquals(50, circle.getWidth());
        assertEquals(50, circle.getHeight());
        // The corner lies outside the circle, so it stays fully transparent.
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        // One pixel in from the top edge, at the centre column, lies on the white ring.
        assertEquals(Color.WHITE, circle.getPixel(25, 1));
        // The centre keeps the source colour.
        assertEquals(Color.BLUE, circle.getPixel(25, 25));
    }

    @Test
    public void radiusBorderRoundsEveryCornerAndDrawsTheBorderInside() {
        // The output keeps the 40×30 target size.
        Bitmap rounded = new RadiusBorderTransformation(10, 2, Color.RED).transform(pool, solid(40, 30, Color.BLUE), 40, 30);

        assertEquals(40, rounded.getWidth());
        assertEquals(30, rounded.getHeight());
        for (int[] corner : new int[][]{{0, 0}, {39, 0}, {0, 29}, {39, 29}}) {
            // All four corners are cut away by the 10 px radius.
            assertEquals(0, Color.alpha(rounded.getPixel(corner[0], corner[1])));
        }
        // The top edge, midway along, shows the red border drawn inside the bitmap.
        assertEquals(Color.RED, rounded.getPixel(20, 0));
        assertEquals(Color.BLUE, rounded.getPixel(20, 15));
    }

    @Test
    public void seniorRadiusRoundsOnlyTheCornersGivenARadius() {
        SeniorRadiusBorderTransformation transformation = new SeniorRadiusBorderTransformation();
        // With 10, 10, 0, 0, only the top two corners come out transparent, so those two radii
        // belong to the top corners.
        transformation.setRadius(10, 10, 0, 0);
        Bitmap rounded = transformation.build().transform(pool, solid(40, 40, Color.BLUE), 40, 40);

        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(0, Color.alpha(rounded.getPixel(39, 0)));
        // The bottom corners, given radius 0, keep the source colour.
        assertEquals(Color.BLUE, rounded.getPixel(0, 39));
        assertEquals(Color.BLUE, rounded.getPixel(39, 39));
    }

    @Test
    public void blurMixesColoursAcrossAnEdgeAndKeepsTheSizeOverTheSampling() {
        Bitmap halves = solid(40, 20, Color.BLACK);
        // The right half, x from 20 to 39, is painted white against a black left half.
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                halves.setPixel(x, y, Color.WHITE);
            }
        }
        // The output is the source scaled down by the sampling of 2: 40/2 by 20/2.
        Bitmap blurred = new BlurTransformation(RuntimeEnvironment.getApplication(), 3, 2).transform(pool, halves, 40, 20);

        assertEquals(20, blurred.getWidth());
        assertEquals(10, blurred.getHeight());
        // x = 10 in the scaled image is the old x = 20 boundary between black and white, so the
        // blur must leave a grey there.
        int edge = Color.red(blurred.getPixel(10, 5));
        assertTrue("grey at the edge: " + edge, edge > 60 && edge < 200);
        // The far left column, away from the boundary, stays pure black.
        assertEquals(Color.BLACK, blurred.getPixel(0, 5));
    }

    /**
     * ARGB_8888 keeps alpha and exact channel values, so they can be compared pixel by pixel.
     */
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
