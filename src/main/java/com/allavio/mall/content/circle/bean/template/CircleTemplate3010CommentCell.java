/*
 * Tangram cell that wraps the nested 'data' object in a comment template and shows it. A click on
 * the view's like layout opens the comment reply screen with that comment's aid, cid and nickname.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.circle.bean.template.CT3010.Circle3010CommentBean;
import com.allavio.mall.content.circle.bean.template.CT3010.CircleTemplate3010Comment;
import com.allavio.mall.content.circle.view.CircleTemplateView3010Comment;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3010CommentCell extends BaseCell<CircleTemplateView3010Comment> {
    private CircleTemplate3010Comment template3010Comment;
    private CircleTemplateView3010Comment view3010Comment;
    private String aid;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        template3010Comment = new CircleTemplate3010Comment(data.optJSONObject("data"));
        aid = data.optString("aid");
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3010Comment view) {
        super.bindView(view);
        view3010Comment = view;
        // parseWith always builds the template, so it is null only if bind runs before any parse;
        // then neither data nor the click listener is set.
        if (template3010Comment ==null)
        {
            return;
        }
        view.setBean(template3010Comment);
        view3010Comment.setLikeLayoutOnclickEvent(v -> {
            // The comment bean is read from the template at click time, not captured at bind.
            Circle3010CommentBean commentBean = template3010Comment.getCommentBean();
            EpetRouter.goCommentReply(view.getContext(),commentBean.getAid(), commentBean.getCid(),commentBean.getNickname());
        });

    }


}
