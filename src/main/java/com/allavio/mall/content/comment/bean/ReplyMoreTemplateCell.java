/*
 * A Tangram cell for the "more replies" row under a comment. It parses the reply count and cid
 * into a ReplyMoreBean and binds that bean to a ReplyLoadMoreView. A tap posts "click_load_reply"
 * with the next page number while the bean reports more pages, and "click_up_reply" once it does
 * not. Callers use updateLoadMoreStyle and resetLoadMoreStyle to change the bean's load state and
 * redraw the view.
 */
package com.allavio.mall.content.comment.bean;

import android.view.View;

import com.allavio.mall.content.comment.mvp.model.bean.ReplyMoreBean;
import com.allavio.mall.content.comment.view.ReplyLoadMoreView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ReplyMoreTemplateCell extends BaseCell<ReplyLoadMoreView> {
    private ReplyMoreBean mReplyMoreBean;
    private ReplyLoadMoreView mReplyLoadMoreView;

    private String templateId;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        super.parseWith(data, resolver);
        templateId = data.optString("id");
        mReplyMoreBean = new ReplyMoreBean();
        // Integer.parseInt throws NumberFormatException when "num" is missing (optString gives "")
        // or is not an integer, so such data makes parsing fail.
        mReplyMoreBean.setReplyNum(Integer.parseInt(data.optString("num")));
        mReplyMoreBean.setCid(data.optString("cid"));
    }

    @Override
    public void bindView(ReplyLoadMoreView view) {
        super.bindView(view);
        mReplyLoadMoreView = view;
        view.setBean(mReplyMoreBean);
        view.setOnClickLoadReplyListener(this::sendLoadReplyBusEvent);
    }

    /**
     * 加载更多之后，更新UI
     */
    public void updateLoadMoreStyle(int loadReplyNum) {
        // mReplyLoadMoreView is only set in bindView, so these update methods expect the cell to
        // have been bound already.
        if (null != mReplyMoreBean) {
            mReplyMoreBean.setLoadReplyNum(loadReplyNum);
            mReplyLoadMoreView.setBean(mReplyMoreBean);
        }
    }

    public void resetLoadMoreStyle() {
        if (null != mReplyMoreBean) {
            mReplyMoreBean.reset();
            mReplyLoadMoreView.setBean(mReplyMoreBean);
        }
    }

    private void sendLoadReplyBusEvent(View v) {
        if (null == serviceManager) {
            return;
        }

        final BusSupport service = serviceManager.getService(BusSupport.class);
        final Event event = new Event();
        // The tap's meaning depends on the bean's state: load the next page while more remain,
        // otherwise collapse the loaded replies.
        if (mReplyMoreBean.isHasMore()) {
            int page = mReplyMoreBean.getPage();
            event.type = "click_load_reply";
            event.appendArg("templateId", templateId);
            event.appendArg("cid", mReplyMoreBean.getCid());
            // The page asked for is one past the bean's current page; for example, getPage() of 1
            // sends "2", as a string.
            event.appendArg("page", String.valueOf(page + 1));
        } else {
            event.type = "click_up_reply";
            event.appendArg("templateId", templateId);
            event.appendArg("cid", mReplyMoreBean.getCid());
        }
        service.post(event);
    }
}
