// Stand-in for Luban (top.zibin.luban): not served; only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images on a background thread: each source larger than the ignore size is decoded at
 * a reduced size (its longer side at most 1280 px, halving while it is larger) and written as a JPEG
 * of quality 60 (a PNG when alpha is to be kept and the image has it) into the target folder; the
 * listener gets each result file on the main thread. Sources the filter rejects, or not larger than
 * the ignore size, come back as they are.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<InputStreamProvider> mSources = new ArrayList<>();
        private String mTargetDir;
        private OnRenameListener mRenameListener;
        private OnCompressListener mCompressListener;
        private CompressionPredicate mPredicate;
        private boolean mFocusAlpha;
        private int mIgnoreSizeKb = 100;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(File file) {
            return load(file.getAbsolutePath());
        }

        public Builder load(String path) {
            return load(new InputStreamProvider() {
                @Override
                public InputStream open() throws IOException {
                    return new FileInputStream(path);
                }

                @Override
                public String getPath() {
                    return path;
                }
            });
        }

        public Builder load(Uri uri) {
            return load(new InputStreamProvider() {
                @Override
                public InputStream open() throws IOException {
                    return mContext.getContentResolver().openInputStream(uri);
                }

                @Override
                public String getPath() {
                    return uri.getPath();
                }
            });
        }

        public Builder load(InputStreamProvider provider) {
            mSources.add(provider);
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            mRenameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mCompressListener = listener;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            mFocusAlpha = focusAlpha;
            return this;
        }

        /** Sources of at most this many KB are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            mIgnoreSizeKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            for (InputStreamProvider source : new ArrayList<>(mSources)) {
                if (mCompressListener != null) {
                    mCompressListener.onStart();
                }
                // Each source gets its own thread here, so results can reach the listener in any
                // order; Luban runs its sources one after another on a serial executor.
                new Thread(() -> {
                    try {
                        File result = compress(source);
                        main.post(() -> {
                            if (mCompressListener != null) {
                                mCompressListener.onSuccess(result);
                            }
                        });
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> {
                            if (mCompressListener != null) {
                                mCompressListener.onError(e);
                            }
                        });
                    }
                }, "luban").start();
            }
        }

        private File compress(InputStreamProvider source) throws IOException {
            String path = source.getPath();
            File original = new File(path);
            if ((mPredicate != null && !mPredicate.apply(path)) || (original.exists() && original.length() <= mIgnoreSizeKb * 1024L)) {
                return original;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = source.open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Halving until the longer side is at most 1280 px differs from Luban, which picks the
            // sample size from the side ratio and length: a 4000 × 3000 photo is sampled by 4 here
            // (1000 px wide) but by 2 in Luban (2000 px).
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = source.open()) {
                // The bitmap is not turned by its EXIF orientation here, while Luban rotates JPEGs
                // upright before writing them.
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            boolean png = mFocusAlpha && bitmap.hasAlpha();
            // With no target folder the files go straight into the cache folder, whereas Luban
            // uses a luban_disk_cache folder under it.
            File dir = new File(mTargetDir != null ? mTargetDir : mContext.getCacheDir().getPath());
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = mRenameListener != null ? mRenameListener.rename(path)
                    : System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg");
            File out = new File(dir, name);
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
