package com.allavio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The start command (not a test: CI does not run it; its name matches no test pattern):
 * <pre>
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
 *     -Dstart.data=DIR [-Dstart.route="path?key=value&amp;..."] [-Dstart.png=FILE] [-Dstart.seconds=N]
 * </pre>
 * Starts the backend stand-in with the answers in DIR (*.json, see BackendServer) and points the app
 * at it; Robolectric creates the application and this starts the launcher activity; with a route,
 * it then opens the route (path under epet://app, its query as the extras) through EpetRouter, as
 * the app's navigation does. It prints the activity that shows, its dialog, the texts and controls
 * on screen, and writes the screen as a PNG (default start.png). With a route, it agrees to the
 * privacy consent if the launch path asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final List<Activity> shown = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String data = System.getProperty("start.data");
        String route = System.getProperty("start.route", "");
        long seconds = Long.parseLong(System.getProperty("start.seconds", "3"));
        try (BackendServer server = BackendServer.start().pointAppHere()) {
            if (data != null) {
                server.load(new File(data));
            }
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launcher != null) {
                app.startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                System.out.println("no launcher in the manifest yet");
                // What the launcher (WelcomeActivity) does first: keep the screen size for the pages.
                EpetService.getDeviceService().init(Robolectric.buildActivity(Activity.class).get());
            }
            run(seconds);
            Dialog consent = ShadowDialog.getLatestDialog();
            if (!route.isEmpty() && consent != null && consent.isShowing()) {
                // The launch path asks for privacy consent first: agree, as the user would.
                consent.findViewById(app.getResources().getIdentifier("common_dialog_warm_tips_enter_button", "id", app.getPackageName())).performClick();
                run(seconds);
            }
            if (!route.isEmpty()) {
                Uri uri = Uri.parse(route.contains("://") ? route : "epet://app/" + route);
                HashMap<String, String> extras = new HashMap<>();
                for (String key : uri.getQueryParameterNames()) {
                    extras.put(key, uri.getQueryParameter(key));
                }
                EpetRouter.goPage(top() != null ? top() : app, uri.getPath().substring(1), extras);
                run(seconds);
            }
            Activity top = top();
            System.out.println("activity: " + (top == null ? "none" : top.getClass().getName()));
            if (top == null) {
                return;
            }
            View screen = top.getWindow().getDecorView();
            print(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName());
                screen = dialog.getWindow().getDecorView();
                print(screen);
            }
            File png = new File(System.getProperty("start.png", "start.png"));
            int width = top.getResources().getDisplayMetrics().widthPixels;
            int height = top.getResources().getDisplayMetrics().heightPixels;
            if (screen.getWidth() == 0 || screen.isLayoutRequested()) {
                screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                screen.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
        }
    }

    /** Lets the app run for this long (its clock and its requests), starting each activity it asks for. */
    private void run(long seconds) throws InterruptedException {
        for (long i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("started outside the app: " + next);
                    continue;
                }
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    shown.add(Robolectric.buildActivity(type, next).setup().get());
                } catch (ClassNotFoundException e) {
                    System.out.println("not compiled yet: " + next.getComponent().getClassName());
                }
            }
        }
    }

    private Activity top() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isFinishing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** One line for each shown text and each control: type, id, text. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean control = view.isClickable() || view.isLongClickable();
        if ((text != null && text.length() > 0) || control) {
            String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println("  " + view.getClass().getSimpleName() + id + (text != null ? " \"" + text + "\"" : "") + (control ? " [control]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
