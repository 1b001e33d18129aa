package com.allavio.widget.mask;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a {@link Guide} shows: the view to highlight, the look of the mask around it and
 * the components placed beside it.
 */
public class GuideBuilder {

    final List<Component> components = new ArrayList<>();
    View targetView;
    int alpha = 255;
    int corner;
    int padding;
    OnVisibilityChangedListener onVisibilityChangedListener;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * @param alpha how dark the mask is, 0 (clear) to 255 (black)
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * @param corner the corner radius of the highlighted area, in px
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /**
     * @param padding how far the highlighted area reaches past the target, in px
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener) {
        this.onVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {

        void onShown();

        void onDismiss();
    }
}
