package com.allavio.widget.image.transformation;

/**
 * Rounds all four corners of the image by one radius.
 */
public class RoundTransformation extends SeniorRadiusBorderTransformation {

    public RoundTransformation(float radius) {
        super(radius);
    }
}
