// Stand-in for Glide's WebP integration (com.bumptech.glide.integration.webp): not served; only the members this app calls.
package com.bumptech.glide.integration.webp;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Lets Glide load WebP files as WebpDrawable (Glide.with(..).as(WebpDrawable.class)); Glide finds it
 * through its meta-data entry in the manifest.
 */
public class WebpGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        ByteBufferDecoder byteBufferDecoder = new ByteBufferDecoder();
        registry.append(ByteBuffer.class, WebpDrawable.class, byteBufferDecoder);
        registry.append(InputStream.class, WebpDrawable.class, new ResourceDecoder<InputStream, WebpDrawable>() {
            @Override
            public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
                byte[] header = new byte[12];
                source.mark(12);
                int read = source.read(header);
                source.reset();
                return read == 12 && isWebp(ByteBuffer.wrap(header));
            }

            @Override
            public Resource<WebpDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] chunk = new byte[16 * 1024];
                for (int n; (n = source.read(chunk)) > 0; ) {
                    bytes.write(chunk, 0, n);
                }
                return byteBufferDecoder.decode(ByteBuffer.wrap(bytes.toByteArray()), width, height, options);
            }
        });
    }

    /** "RIFF" size "WEBP". */
    static boolean isWebp(ByteBuffer header) {
        return header.remaining() >= 12 && header.get(header.position()) == 'R' && header.get(header.position() + 1) == 'I'
                && header.get(header.position() + 2) == 'F' && header.get(header.position() + 3) == 'F'
                && header.get(header.position() + 8) == 'W' && header.get(header.position() + 9) == 'E'
                && header.get(header.position() + 10) == 'B' && header.get(header.position() + 11) == 'P';
    }

    private static class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, WebpDrawable> {
        @Override
        public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
            return isWebp(source);
        }

        @Override
        public Resource<WebpDrawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
            // Decodes through Android's ImageDecoder, which exists only from API level 28, whereas
            // Glide's WebP library decodes with its own bundled libwebp code.
            Drawable frame = ImageDecoder.decodeDrawable(ImageDecoder.createSource(source));
            WebpDrawable drawable = new WebpDrawable(frame);
            return new DrawableResource<WebpDrawable>(drawable) {
                @NonNull
                @Override
                public Class<WebpDrawable> getResourceClass() {
                    return WebpDrawable.class;
                }

                @Override
                public int getSize() {
                    return Math.max(1, frame.getIntrinsicWidth() * frame.getIntrinsicHeight() * 4);
                }

                @Override
                public void recycle() {
                    drawable.stop();
                }
            };
        }
    }
}
