/*
 * Serves a generated PNG from a local HTTP server and checks that the blurred loader fetches it
 * once and puts a bitmap in the view whose centre mixes both colours. The server starts before
 * each test and stops after it. Every request path is recorded so the test can check what was
 * fetched. Native graphics mode gives bitmaps real pixels that the test can read.
 */
package com.allavio.base.library.library.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    private HttpServer server;
    private final List<String> requested = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // 20x20: the left half red, the right half blue
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                // The left ten columns are red and the right ten blue, so the boundary falls
                // between x 9 and 10, where the centre pixel is read later.
                image.setRGB(x, y, x < 10 ? 0xFF0000 : 0x0000FF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back later through getAddress,
        // and binding to loopback keeps the server local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The exact body length is declared, so the response goes out with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A stop delay of 0 closes the server at once, before the next test starts its own.
        server.stop(0);
    }

    @Test
    public void blurredImageFromTheServerReachesTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView imageView = new ImageView(activity);
        // The view gets the image's 20x20 size and is attached to the activity before loading
        // starts.
        activity.setContentView(imageView, new FrameLayout.LayoutParams(20, 20));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pet/avatar.png";

        ImageLoader.loadVague(activity, url, imageView);

        Bitmap bitmap = null;
        // Loading is asynchronous, so the loop alternates running main-looper work with 20 ms
        // sleeps. It makes up to 200 tries, about 4 seconds, until a bitmap appears.
        for (int i = 0; i < 200 && bitmap == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            bitmap = loadedBitmap(imageView.getDrawable());
            if (bitmap == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("the image never reached the view", bitmap);
        assertEquals(1, requested.size());
        assertEquals("/pet/avatar.png", requested.get(0));
        // the blur mixes the two halves: the middle is neither pure red nor pure blue
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // A pure half would have zero in one of the two channels, so both being above zero shows
        // that the halves were mixed.
        assertTrue(Color.red(middle) > 0 && Color.blue(middle) > 0);
    }

    private static Bitmap loadedBitmap(Drawable drawable) {
        // A TransitionDrawable holds the old and the new image, and layer 1 is the newly loaded
        // one.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // Any other drawable type, or no drawable yet, counts as not loaded.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
