package com.allavio.widget.image.transition;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Fades a newly loaded image in over the given time, through Glide's cross-fade.
 */
public class DrawableAlphaFactory extends DrawableCrossFadeFactory {

    /**
     * @param duration           the fade's length in ms
     * @param isCrossFadeEnabled whether the placeholder fades out while the image fades in
     */
    public DrawableAlphaFactory(int duration, boolean isCrossFadeEnabled) {
        super(duration, isCrossFadeEnabled);
    }
}
