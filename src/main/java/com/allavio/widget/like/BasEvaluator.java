/*
 * Interpolates points along a cubic Bezier curve from the start value through two fixed control
 * points to the end value, for use with ValueAnimator.ofObject.
 */
package com.allavio.widget.like;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {
    private final PointF controlPoint1;

    private final PointF controlPoint2;

    public BasEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        PointF point = new PointF();
        point.x = start.x * (1 - t) * (1 - t) * (1 - t)+ 3 * controlPoint1.x * t * (1 - t) * (1 - t) +
                    3 * controlPoint2.x * t * t * (1 - t) + end.x * t * t * t;
        point.y = start.y * (1 - t) * (1 - t) * (1 - t) + 3 * controlPoint1.y * t * (1 - t) * (1 - t) +
                    3 * controlPoint2.y * t * t * (1 - t) + end.y * t * t * t;
        return point;
    }
}
