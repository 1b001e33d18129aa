/*
 * Overlays axe animations on other views. addAxeView places a new AxeView over an anchor and
 * starts it for a stack id, removeAxeView finds it again by that id, and destroy releases them
 * all. Clipping is off, so children may draw outside this layer's bounds.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 斧头动画视图
 */
public class AxeLayerView extends FrameLayout {
    private final ArrayList<AxeView> axeViews = new ArrayList<>();

    public AxeLayerView(@NonNull Context context) {
        super(context);
        init();
    }

    public AxeLayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AxeLayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setClipChildren(false);
    }

    /**
     * The anchor must already be laid out. Its size becomes the axe's size, and its getX/getY,
     * measured within the anchor's own parent, become the axe's position inside this layer.
     */
    public void addAxeView(View anchorView, String current_stack) {
        int width = anchorView.getWidth();
        int height = anchorView.getHeight();
        final AxeView axeView = new AxeView(getContext());
        axeView.setX(anchorView.getX());
        axeView.setY(anchorView.getY());
        axeView.setLayoutParams(new LayoutParams(width, height));
        addView(axeView);
        axeViews.add(axeView);
        axeView.handlerAnimation(current_stack);
    }

    public void removeAxeView(String stackId) {
        if (axeViews != null && !axeViews.isEmpty()) {
            for (AxeView axeView : axeViews) {
                if (axeView.isCurrentAxe(stackId)) {

                    axeView.destroy();

                    // Returning right after the removal ends the for-each before its iterator is
                    // used again, which avoids a ConcurrentModificationException; only the first
                    // axe with a matching id is removed.
                    axeViews.remove(axeView);
                    return;
                }
            }
        }
    }

    public void destroy() {
        if (axeViews != null && !axeViews.isEmpty()) {
            for (AxeView axeView : axeViews) {

                axeView.destroy();
            }
            axeViews.clear();
        }
    }
}
