/*
 * Shows the guide masks over a list of target views one at a time. Each view's viewName() selects
 * the mask component from a map filled once in the constructor. When a mask is dismissed, its
 * listener calls showGuide again for the next index. The chain stops once the index passes the end
 * of the list.
 */
package com.allavio.sheguo.bone.guide;

import android.app.Activity;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.listener.IMaskViews;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.mask.Component;
import com.allavio.widget.mask.GuideBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 掩盖层引导
 */
public class MainGuideHelper {

    private final List<IMaskViews.IMaskView> views;

    private final HashMap<String, Component> components;

    private final int TargetViewCorner;

    public MainGuideHelper(List<IMaskViews.IMaskView> views){
        this.views = views;
        this.components = new HashMap<>();

        this.components.put("luck_view", new IGComponentCharm());
        this.components.put("cp_view", new IGComponentCP());
        this.components.put("camp_view", new IGComponentCamp());
        this.components.put("index_square", new IGComponentSquare());
        this.components.put("index_shop", new IGComponentShop());
        this.components.put("complete", new IGComponentComplete());

        // Corner radius for the highlighted target: 10 dp converted to pixels for the current
        // screen density.
        this.TargetViewCorner = ScreenUtils.dip2px(BaseApplication.getContext(), 10.0F);
    }
    /**
     * 展示指定的视图
     * @param activity 显示蒙版的Activity
     * @param step 显示第几个视图
     */
    public void showGuide(final Activity activity, final int step){
        if(null == this.views || this.views.isEmpty()){
            return;
        }
        // This bound ends the chain. For three views, the steps go 0, 1, 2; dismissing step 2
        // calls showGuide with 3, which returns here.
        if(step < 0 || step >= this.views.size()){
            return;
        }
        final IMaskViews.IMaskView view = this.views.get(step);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view.view())
                .setAlpha(200)
                .setHighTargetCorner(TargetViewCorner)
                .setHighTargetPadding(10);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
                // The anonymous listener captures activity and step, so each dismissal advances
                // exactly one index from the step that was shown.
                showGuide(activity, step + 1);
            }
        });
        builder.addComponent(this.components.get(view.viewName()));
        builder.createGuide().show(activity);
    }

}
