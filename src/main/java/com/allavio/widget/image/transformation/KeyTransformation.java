package com.allavio.widget.image.transformation;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide caches a transformed image under its transformation: two transformations with the same
 * key give the same picture.
 */
abstract class KeyTransformation extends BitmapTransformation {

    /**
     * The class name and every value the picture depends on.
     */
    abstract String key();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyTransformation && key().equals(((KeyTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
