package com.allavio.widget.mask;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A mask over an activity that leaves its target view visible, with the builder's components
 * beside it. A tap on the mask outside the components dismisses it.
 */
public class Guide {

    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        int[] contentLocation = new int[2];
        content.getLocationInWindow(contentLocation);
        maskView.setTarget(Common.getViewAbsRect(builder.targetView, contentLocation[0], contentLocation[1]),
                builder.padding, builder.corner, builder.alpha);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            maskView.addView(Common.componentToView(inflater, component));
        }
        maskView.setOnClickListener(v -> dismiss());
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    /**
     * Removes the mask; nothing happens when it is not showing.
     */
    public void dismiss() {
        if (maskView == null || maskView.getParent() == null) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }
}
