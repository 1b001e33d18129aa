package com.allavio.widget.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dark layer over the whole window with a hole over the target view; the components are laid
 * out beside the hole as their {@link LayoutParams} say.
 */
class MaskView extends ViewGroup {

    private final RectF targetRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float corner;

    MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * @param target  the target's area in this view's coordinates
     * @param padding how far the hole reaches past the target on each side
     * @param corner  the hole's corner radius
     * @param alpha   the darkness of the layer, 0 to 255
     */
    void setTarget(Rect target, int padding, int corner, int alpha) {
        targetRect.set(target.left - padding, target.top - padding, target.right + padding, target.bottom + padding);
        this.corner = corner;
        paint.setColor(alpha << 24);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int wrapWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int wrapHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(wrapWidth, wrapHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            float left;
            float top;
            switch (lp.targetAnchor) {
                case Component.ANCHOR_LEFT:
                    left = targetRect.left - width;
                    top = fit(lp.targetParentPosition, targetRect.top, targetRect.bottom, height);
                    break;
                case Component.ANCHOR_RIGHT:
                    left = targetRect.right;
                    top = fit(lp.targetParentPosition, targetRect.top, targetRect.bottom, height);
                    break;
                case Component.ANCHOR_TOP:
                    left = fit(lp.targetParentPosition, targetRect.left, targetRect.right, width);
                    top = targetRect.top - height;
                    break;
                case Component.ANCHOR_BOTTOM:
                    left = fit(lp.targetParentPosition, targetRect.left, targetRect.right, width);
                    top = targetRect.bottom;
                    break;
                default:
                    left = targetRect.centerX() - width / 2f;
                    top = targetRect.centerY() - height / 2f;
                    break;
            }
            int x = (int) left + lp.offsetX;
            int y = (int) top + lp.offsetY;
            child.layout(x, y, x + width, y + height);
        }
    }

    /**
     * Where a side of the given size starts along the target's edge from start to end.
     */
    private static float fit(int fitPosition, float start, float end, int size) {
        if (fitPosition == Component.FIT_END) {
            return end - size;
        }
        if (fitPosition == Component.FIT_CENTER) {
            return (start + end - size) / 2f;
        }
        return start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(targetRect, corner, corner, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * One of the Component.ANCHOR_ values: on which side of the target the view goes.
         */
        int targetAnchor = Component.ANCHOR_BOTTOM;

        /**
         * One of the Component.FIT_ values: how the view lines up along that side.
         */
        int targetParentPosition = Component.FIT_CENTER;

        int offsetX;

        int offsetY;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
