/*
 * A Tangram cell that turns its JSON into a CircleCommentBean and shows it in a
 * CommentTemplateView. parseWith must run before bindView, because the bean is only set there. A
 * tap on the view's reply control posts a "click_create_reply" event on the Tangram bus, carrying
 * the template id, aid, cid and nickname.
 */
package com.allavio.mall.content.comment.bean;

import android.view.View;

import com.allavio.mall.content.circle.mvp.CircleModel;
import com.allavio.mall.content.comment.mvp.model.bean.CircleCommentBean;
import com.allavio.mall.content.comment.view.CommentTemplateView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CommentTemplateCell extends BaseCell<CommentTemplateView> {
    private CircleCommentBean mCircleCommentBean;
    private CommentTemplateView mCommentTemplateView;

    private String templateId;
    private CircleModel circleModel;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        super.parseWith(data, resolver);
        // optString gives an empty string when "id" is absent, so the event never carries a null
        // templateId.
        templateId = data.optString("id");
        mCircleCommentBean = new CircleCommentBean();
        mCircleCommentBean.parse(data);
    }

    @Override
    public void bindView(CommentTemplateView view) {
        super.bindView(view);
        mCommentTemplateView = view;

        // Lets the view's children draw outside its bounds.
        view.setClipChildren(false);
        if (null != mCircleCommentBean) {
            view.setBean(mCircleCommentBean);
            view.setOnClickReplyListener(this::sendCreateReplyBusEvent);
        }
    }

    private void sendCreateReplyBusEvent(View v) {
        // The service manager is only present once the cell is attached to an engine; before that,
        // taps are ignored.
        if (null == serviceManager) {
            return;
        }

        if (null == mCircleCommentBean) {
            return;
        }

        // The event's listener uses these four arguments to open a reply input aimed at this
        // comment.
        final BusSupport service = serviceManager.getService(BusSupport.class);
        final Event event = new Event();
        event.type = "click_create_reply";
        event.appendArg("templateId", templateId);
        event.appendArg("aid", mCircleCommentBean.getAid());
        event.appendArg("cid", mCircleCommentBean.getCid());
        event.appendArg("name", mCircleCommentBean.getNickname());
        service.post(event);
    }
}
