package com.allavio.widget.image.transformation;

/**
 * Rounds all four corners of the image by one radius, with an optional border along the rounded
 * outline.
 */
public class RadiusBorderTransformation extends SeniorRadiusBorderTransformation {

    public RadiusBorderTransformation(float radius) {
        super(radius);
    }

    /**
     * @param radius      the corner radius in px
     * @param borderWidth the border's width in px; 0 draws none
     * @param borderColor the border's colour
     */
    public RadiusBorderTransformation(float radius, float borderWidth, int borderColor) {
        super(radius, borderWidth, borderColor);
    }
}
