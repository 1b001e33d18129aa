/*
 * Runs a chain of highlight overlays, one for each mask view in the list. showGuide draws a dimmed
 * overlay around the view at the given step, with rounded, padded corners, and adds the component
 * registered for that view's name. When that overlay is dismissed, the same method is called with
 * the next step. An out-of-range step is what stops the chain.
 */
package com.allavio.mall.common.android.package_.guide;

import android.app.Activity;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.listener.IMaskViews;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.mask.Component;
import com.allavio.widget.mask.GuideBuilder;

import java.util.HashMap;
import java.util.List;

public class PropGuideHelper {
    private final List<IMaskViews.IMaskView> views;
    private final HashMap<String, Component> components;
    private final int TargetViewCorner;
    public PropGuideHelper(List<IMaskViews.IMaskView> views) {
        this.views = views;
        this.components = new HashMap<>();
        this.components.put("common_prop_make", new PropGuideMake());
        // The 10dp corner radius is converted to pixels once, with the application context, and
        // reused for every step.
        TargetViewCorner = ScreenUtils.dip2px(BaseApplication.getContext(), 10.0F);
    }

    public void showGuide(Activity activity, int step) {
        // The dismiss callback asks for step + 1, so it passes the list size after the last view,
        // and this check ends the chain there.
        if(this.views == null || this.views.isEmpty()
                || step < 0 || step >= this.views.size()) return;
        final IMaskViews.IMaskView maskView = this.views.get(step);

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(maskView.view())
                .setAlpha(200)
                .setHighTargetCorner(TargetViewCorner)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Show the next step once the current one is closed
                showGuide(activity, step + 1);
            }
        });
        // The lookup uses the view's name, and only "common_prop_make" is registered, so any other
        // name gets null from the map.
        builder.addComponent(this.components.get(maskView.viewName()));

        builder.createGuide().show(activity);
    }
}
