/*
 * Tangram cell that wraps the nested 'data' object in a like-list template, shows it with an
 * optional line, and opens the 'circle_zan' page with the template's aid when the like layout is
 * clicked.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.circle.bean.template.CT3010.CircleTemplate3010Like;
import com.allavio.mall.content.circle.view.CircleTemplateView3010Likes;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.HashMap;

import org.json.JSONObject;

public class CircleTemplate3010LikeCell extends BaseCell<CircleTemplateView3010Likes> {
    private CircleTemplate3010Like template3010Like;
    private CircleTemplateView3010Likes view3010Like;
    private boolean showLine =false;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        template3010Like = new CircleTemplate3010Like(data.optJSONObject("data"));
        // show_line defaults to false when absent, so the line shows only when the node sets it to
        // true.
        showLine=data.optBoolean("show_line",false);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3010Likes view) {
        super.bindView(view);
        view3010Like = view;
        if (template3010Like ==null)
        {
            return;
        }
        view.setBean(template3010Like,showLine);
        view3010Like.setLikeLayoutOnclickEvent(v -> {
            // 查看剩余赞
            final HashMap<String, String> params = new HashMap<>(1);
            params.put("aid", template3010Like.getAid());
            //跳转到点赞列表页面
            EpetRouter.goPage(view.getContext(),"circle_zan",params);
        });

    }


}
