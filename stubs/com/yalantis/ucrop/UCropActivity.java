// Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 is support-library based and lacks
// getOutputImageWidth/Height and Options.setRootViewBackgroundColor; only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen: the source image under a crop frame of the asked aspect ratio (the source's own
 * with useSourceImageAspectRatio, free without one). The user moves and pinches the image; done
 * writes the framed part, scaled down to the maximum result size, to the destination in the asked
 * format and quality, and returns its URI, size and aspect ratio.
 */
public class UCropActivity extends Activity {
    /**
     * The fixed cap is reached by halving the sample size until the longer side fits, where uCrop
     * works out its decode limit from the device.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private GestureCropImageView mImageView;
    private OverlayView mOverlayView;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_ROOT_VIEW_BACKGROUND_COLOR, Color.BLACK));
        mImageView = new GestureCropImageView(this);
        mImageView.setMaxScaleMultiplier(intent.getFloatExtra(UCrop.Options.EXTRA_MAX_SCALE_MULTIPLIER, 10f));
        mImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra(UCrop.Options.EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION, 500));
        mOverlayView = new OverlayView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mOverlayView.setPadding(padding, padding * 4, padding, padding * 4);
        mOverlayView.setShowCropFrame(intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_GRID, true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra(UCrop.Options.EXTRA_CROP_GRID_ROW_COUNT, 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra(UCrop.Options.EXTRA_CROP_GRID_COLUMN_COUNT, 2));
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false));
        root.addView(mImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mOverlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only a cancel and a done button are shown: uCrop's toolbar and its aspect-ratio, rotate
        // and scale controls are absent.
        LinearLayout bar = new LinearLayout(this);
        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setTextColor(Color.WHITE);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView done = new TextView(this);
        done.setText("完成");
        done.setTextColor(Color.WHITE);
        done.setPadding(padding, padding, padding, padding);
        done.setOnClickListener(v -> cropAndFinish());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        try {
            mBitmap = decode(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        mImageView.setImageBitmap(mBitmap);
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, -1);
        float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, -1);
        mOverlayView.setTargetAspectRatio(x > 0 && y > 0 ? x / y : x == 0 && y == 0 ? mBitmap.getWidth() / (float) mBitmap.getHeight() : 0);
        mOverlayView.post(() -> mImageView.setCropRect(mOverlayView.getCropViewRect()));
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }

    /**
     * The crop is drawn and compressed on the main thread, where uCrop runs it in a background
     * task.
     */
    private void cropAndFinish() {
        Intent intent = getIntent();
        RectF crop = new RectF(mOverlayView.getCropViewRect());
        float[] values = new float[9];
        mImageView.getCurrentMatrix().getValues(values);
        float scale = (float) Math.hypot(values[0], values[3]);
        int width = Math.max(1, Math.round(crop.width() / scale));
        int height = Math.max(1, Math.round(crop.height() / scale));
        int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float down = Math.min(maxX / (float) width, maxY / (float) height);
            width = Math.max(1, Math.round(width * down));
            height = Math.max(1, Math.round(height * down));
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(width / crop.width(), height / crop.height());
        canvas.translate(-crop.left, -crop.top);
        canvas.concat(mImageView.getCurrentMatrix());
        canvas.drawBitmap(mBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        try (OutputStream stream = getContentResolver().openOutputStream(output)) {
            out.compress(format, intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), stream);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        // Only the URI, aspect ratio and size are returned; uCrop's result also carries the crop
        // offset (its OffsetX and OffsetY extras).
        setResult(RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, width / (float) height)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height));
        finish();
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
