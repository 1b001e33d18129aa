/*
 * Shows a chain of mask guides over a list of views, one step at a time. The constructor maps two
 * name keys to their image components and converts a 22dp corner radius to pixels once. showGuide
 * highlights the view at the given index and attaches the component matching that view's name.
 * When that guide is dismissed it calls itself with the next index, so the list plays in order
 * until the index runs past the end.
 */
package com.allavio.bone.guide;

import android.app.Activity;
import android.view.View;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.listener.IMaskViews;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.mask.Component;
import com.allavio.widget.mask.GuideBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 消息列表遮罩提示
 */
public class MessageCenterGuideHelper {
    public static final String MESSAGE_CENTER_GUIDE_COMPONENT_CP_MATCH = "message_center_cp_match_view";
    public static final String MESSAGE_CENTER_GUIDE_COMPONENT_CAMP_MATCH = "message_center_camp_match_view";
    private final HashMap<String, Component> components;
    private final List<IMaskViews.IMaskView> views;
    /**
     * Highlight corner radius in pixels, computed once, e.g. 22dp becomes 66px at density 3.
     */
    private final int TARGET_VIEW_CORNER;

    public MessageCenterGuideHelper(List<IMaskViews.IMaskView> views) {
        this.views = views;
        components = new HashMap<>();
        components.put(MESSAGE_CENTER_GUIDE_COMPONENT_CP_MATCH, new IGComponentCPMatch());
        components.put(MESSAGE_CENTER_GUIDE_COMPONENT_CAMP_MATCH, new IGComponentCampMatch());
        TARGET_VIEW_CORNER = ScreenUtils.dip2px(BaseApplication.getContext(), 22);
    }

    public void showGuide(Activity activity,int step) {
        // Any failing check ends the whole chain, not just this step: an index past the end
        // finishes the sequence, and a null list, null entry or null view also stops it, so later
        // steps are never reached.
        if (null == views || views.isEmpty() || step < 0 || step >= views.size()) {
            return;
        }
        IMaskViews.IMaskView viewImage = views.get(step);
        if (null == viewImage) {
            return;
        }
        final View targetView = viewImage.view();
        if (null == targetView) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(200)
                .setHighTargetCorner(TARGET_VIEW_CORNER)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The next step is started only from dismissal, so guides never overlap and each
                // one waits for the previous to close.
                showGuide(activity, step + 1);
            }
        });
        // The view name must equal one of the two key constants; any other name makes the map
        // return null.
        builder.addComponent(components.get(viewImage.viewName()));
        builder.createGuide().show(activity);
    }
}
