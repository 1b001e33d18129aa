/*
 * Video cell with two click paths. A tap on the view as a whole hands the bean's target to
 * ViewClickUtils.goTarget. The view's dedicated video listener opens the video player with the
 * bean's link and cover image. Both paths need parseWith to have built the CircleTemplate1001Video
 * bean; bindView returns without binding anything when the bean is null.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Video;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Video1;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1001VideoCell1 extends BaseCell<CircleTemplateView1001Video1> {

    private CircleTemplate1001Video m1001VideoData;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        data.optString("page_name");
        m1001VideoData = new CircleTemplate1001Video();
        m1001VideoData.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView1001Video1 view) {
        super.bindView(view);
        if(null ==m1001VideoData){
            return;
        }
        view.bindData(m1001VideoData);
        view.setOnClickListener(this::onClickVideoGroup);
        view.setOnClickCircleVideoListener(view1 -> {
            // The lambda reads m1001VideoData when the tap happens, so it plays whatever bean the
            // cell holds at that moment.
            EpetRouter.goVideoPlayer(view.getContext(),m1001VideoData.getLink(),m1001VideoData.getPic());
        });
    }

    private void onClickVideoGroup(View view){
        // The null guard passes null instead of dereferencing the bean, leaving the no-target case
        // to goTarget.
        ViewClickUtils.goTarget(null == m1001VideoData?null:m1001VideoData.getTarget(),view.getContext());
    }

}
