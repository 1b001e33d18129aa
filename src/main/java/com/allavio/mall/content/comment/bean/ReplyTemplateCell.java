/*
 * A Tangram cell for a single reply row: it parses a CircleReplyBean from its JSON and binds it to
 * a CommentReplyView. A tap on the reply control posts a "click_create_reply" bus event with the
 * template id, cid and nickname, so the reply is addressed to that user.
 */
package com.allavio.mall.content.comment.bean;

import android.view.View;

import com.allavio.mall.content.circle.mvp.CircleModel;
import com.allavio.mall.content.comment.mvp.model.bean.CircleReplyBean;
import com.allavio.mall.content.comment.view.CommentReplyView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ReplyTemplateCell extends BaseCell<CommentReplyView> {
    private CircleReplyBean mCircleReplyBean;
    private CommentReplyView mCommentReplyView;

    private String templateId;
    private CircleModel circleModel;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        super.parseWith(data, resolver);
        // optString returns "" when "id" is absent, so templateId is never null.
        templateId = data.optString("id");
        mCircleReplyBean = new CircleReplyBean();
        mCircleReplyBean.parse(data);
    }

    @Override
    public void bindView(CommentReplyView view) {
        super.bindView(view);
        mCommentReplyView = view;
        // The bean is only null if bindView runs before parseWith; in that case the view stays
        // empty and gets no click listener.
        if (null != mCircleReplyBean) {
            view.setBean(mCircleReplyBean);
            view.setOnClickReplyListener(this::sendCreateReplyBusEvent);
        }
    }

    private void sendCreateReplyBusEvent(View v) {
        if (null == serviceManager) {
            return;
        }

        if (null == mCircleReplyBean) {
            return;
        }

        final BusSupport service = serviceManager.getService(BusSupport.class);
        final Event event = new Event();
        event.type = "click_create_reply";
        event.appendArg("templateId", templateId);
        // Unlike the comment cell's event, this one carries no aid argument, only cid and the
        // replier's nickname.
        event.appendArg("cid", mCircleReplyBean.getCid());
        event.appendArg("name", mCircleReplyBean.getNickname());
        service.post(event);
    }
}
