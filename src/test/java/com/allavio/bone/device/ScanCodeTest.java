package com.allavio.bone.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.allavio.mall.common.android.activity.ScanCodeActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.allavio.sheguo.bone.app.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The generic operation scan_code: the scan page opens over the main page (which needs it
 * running, hence the app shell's base), and the code it reads goes to the main page, which posts it
 * to tool/scan.html.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeTest extends AppShellTestCase {

    @Test
    public void aScannedCodeIsPostedToTheScanService() throws Exception {
        answer("tool/scan.html", "{}");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // frames only as the clock moves (real drawing would otherwise redraw without end)
        ShadowChoreographer.setPaused(true);
        MainActivity main = launchSignedIn();

        new EpetTargetBean("{\"mode\":\"scan_code\",\"param\":{\"type\":\"device\"}}").go(main);
        ScanCodeActivity scan = (ScanCodeActivity) startNext();
        // no camera here: the user picks a photo of the feeder's code from the album
        scan.findViewById(R.id.scan_code_album_btn).performClick();
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "extra_result_selection_path", new ArrayList<>(Collections.singletonList(codePhoto("jjd://SN42")))));

        // the page read the code and sends it out as its scan result; this Robolectric leaves that
        // broadcast undelivered, so it is handed to the receivers registered for it, as Android would
        Intent scanned = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertTrue(scan.isFinishing());
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(scanned.getAction())) {
                receiver.broadcastReceiver.onReceive(app, scanned);
            }
        }

        waitFor(() -> server.requests().stream().anyMatch(r -> "tool/scan.html".equals(r.key())));
        assertEquals("jjd://SN42", server.requests().stream().filter(r -> "tool/scan.html".equals(r.key())).findFirst().get().param("scan_result"));
    }

    /** A photo (PNG) of the QR code holding this text. */
    private String codePhoto(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
