/*
 * Routes Tangram bus events from circle cards to the hosting circle view. dispatch first lets the
 * base bus class handle the event, then matches its type string against the constants below and
 * calls one handler. Each handler reads its string arguments from event.args and returns on
 * missing or empty args. Before calling the view it also returns on a null view. It then packs
 * templateId and related keys into otherParam and calls one IBaseCircleView method. otherParam is
 * a single field replaced on every event, so it holds only the latest event's extras.
 */
package com.allavio.mall.content.circle.event;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;

import java.util.HashMap;

public class CircleBusSupport extends BusSupport {

    /**
     * 点赞
     */
    public static final String TYPE_CLICK_LIKE_CIRCLE = "click_like_circle";
    /**
     * 悄悄说
     */
    public static final String TYPE_CLICK_PRIVATE_CIRCLE = "click_private_circle";
    /**
     * 删除圈子
     */
    public static final String TYPE_CLICK_DELETE_CIRCLE = "click_delete_circle";
    /**
     * 打开评论输入框
     */
    public static final String TYPE_CLICK_DETAIL_COMMENT = "click_detail_comment";
    /**
     * 创建回复评论
     */
    public static final String TYPE_CLICK_CREATE_REPLY = "click_create_reply";
    /**
     * 加载回复评论
     */
    public static final String TYPE_CLICK_LOAD_REPLY = "click_load_reply";
    /**
     * 点击它图标。 职位
     */
    public static final String TYPE_CLICK_ICON_MENU = "click_icon_menu";
    /**
     * 收起评论
     */
    public static final String TYPE_CLICK_UP_REPLY = "click_up_reply";

    /**
     * Item click whose args carry a callback name, its parameter and data; these are forwarded
     * together as a TargetCallBackBean.
     */
    public static final String TYPE_CLICK_ITEM = "click_item";

    /**
     * May be null. Then every handler returns before calling the view; clickItem still builds its
     * bean first.
     */
    private final IBaseCircleView mCircleView;
    /**
     * Each handler assigns a fresh map here rather than editing the old one. A map already handed
     * to the view by an earlier event is therefore not changed by later events.
     */
    private HashMap<String, String> otherParam;


    public CircleBusSupport(IBaseCircleView iView) {
        mCircleView = iView;
    }

    @Override
    public synchronized void dispatch(Event event) {
        // The base class handles the event first; types not matched below get no extra handling
        // here.
        super.dispatch(event);
        switch (event.type) {
            case TYPE_CLICK_LIKE_CIRCLE:
                likeCircle(event);
                break;
            case TYPE_CLICK_DETAIL_COMMENT:
                clickDetailComment(event);
                break;
            case TYPE_CLICK_PRIVATE_CIRCLE:
                privateCircle(event);
                break;
            case TYPE_CLICK_DELETE_CIRCLE:
                deleteCircle(event);
                break;
            case TYPE_CLICK_CREATE_REPLY:
                createReply(event);
                break;
            case TYPE_CLICK_LOAD_REPLY:
                loadReply(event);
                break;
            case TYPE_CLICK_UP_REPLY:
                upReply(event);
                break;
            case TYPE_CLICK_ICON_MENU:
                clickIconMenu(event);
                break;
            case TYPE_CLICK_ITEM:
                clickItem(event);
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     *
     * @param event
     */
    private void likeCircle(final Event event) {
        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        if (null == mCircleView) {
            return;
        }
        // Only a logged-in user can like. Otherwise the login page opens on the current activity
        // and no request is sent.
        if (AccountServiceImpl.getInstance().isLogin()) {
            String aid = event.args.get("aid");
            String like = event.args.get("like");
            String templateId = event.args.get("templateId");

            // aid is passed both as the first argument and again inside the extras.
            otherParam = new HashMap<>(2);
            otherParam.put("aid", aid);
            otherParam.put("templateId", templateId);
            // The like arg is the current state, so the request asks for the opposite. A like of
            // "1" sends false; any other value, including null, sends true.
            mCircleView.httpPostLikeCircle(aid, !"1".equals(like), otherParam);
            return;
        }
        EpetRouter.goLogin(AppManager.newInstance().currentActivity());
    }

    /**
     * 悄悄说
     *
     * @param event
     */
    private void privateCircle(final Event event) {
        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        if (null == mCircleView) {
            return;
        }
        String aid = event.args.get("aid");
        String privacy = event.args.get("privacy");
        String templateId = event.args.get("templateId");
        otherParam = new HashMap<>(1);
        otherParam.put("templateId", templateId);
        // privacy is passed through as the raw string received, without conversion.
        mCircleView.httpPrivateCircle(aid, privacy, otherParam);
    }

    /**
     * 删除圈子
     *
     * @param event
     */
    private void deleteCircle(final Event event) {
        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        if (null == mCircleView) {
            return;
        }

        String aid = event.args.get("aid");
        String templateId = event.args.get("templateId");
        String groupId = event.args.get("groupId");
        // groupId goes only into the extras, not as a direct argument of the delete call.
        otherParam = new HashMap<>(2);
        otherParam.put("groupId", groupId);
        otherParam.put("templateId", templateId);
        mCircleView.httpDeleteCircle(aid, otherParam);
    }

    /**
     * 打开详情页评论。
     *
     * @param event 事件数据
     */
    private void clickDetailComment(Event event) {
        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        if (null == mCircleView) {
            return;
        }

        String aid = event.args.get("aid");
        String templateId = event.args.get("templateId");
        otherParam = new HashMap<>(1);
        otherParam.put("templateId", templateId);
        // Opening the comment dialog needs only aid; templateId rides along in the extras.
        mCircleView.showCommentDialog(aid, otherParam);
    }

    /**
     * 创建回复评论
     *
     * @param event
     */
    private void createReply(Event event) {
        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        if (null == mCircleView) {
            return;
        }
        String cid = event.args.get("cid");
        String name = event.args.get("name");
        String aid = event.args.get("aid");
        String templateId = event.args.get("templateId");
        // The extras repeat aid and cid next to name, so the view receives the reply target's name
        // together with the ids it posts.
        otherParam = new HashMap<>(4);
        otherParam.put("templateId", templateId);
        otherParam.put("aid", aid);
        otherParam.put("cid", cid);
        otherParam.put("name", name);
        mCircleView.httpPostCreateReply(aid, cid, otherParam);

    }

    /**
     * 加载回复的评论
     *
     * @param event
     */
    private void loadReply(Event event) {
        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        if (null == mCircleView) {
            return;
        }
        String templateId = event.args.get("templateId");
        String cid = event.args.get("cid");
        String page = event.args.get("page");
        // page is forwarded as the raw string from args, with no parsing or default, so a missing
        // page arrives as null.
        otherParam = new HashMap<>();
        otherParam.put("templateId", templateId);
        otherParam.put("page", page);
        mCircleView.httpLoadReply(cid, otherParam);
    }

    /**
     * 收起回复
     *
     * @param event
     */
    private void upReply(Event event) {
        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        if (null == mCircleView) {
            return;
        }
        String templateId = event.args.get("templateId");
        String cid = event.args.get("cid");
        otherParam = new HashMap<>();
        otherParam.put("templateId", templateId);
        // Collapsing replies needs only the comment id; templateId is the sole extra.
        mCircleView.packUpReply(cid, otherParam);
    }

    /**
     * 处理它的职位点击事件。
     *
     * @param event
     */
    private void clickIconMenu(Event event) {
        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        if (null == mCircleView) {
            return;
        }
        String type = event.args.get("type");
        String templateId = event.args.get("templateId");
        otherParam = new HashMap<>(1);
        otherParam.put("templateId", templateId);
        // The type arg selects the icon menu action and is passed on unchanged.
        mCircleView.clickIconMenu(type, otherParam);
    }

    /**
     * 处理item点击事件
     *
     * @param event
     */
    private void clickItem(Event event) {

        if (null == event.args || event.args.isEmpty()) {
            return;
        }
        String callback_param = event.args.get("callback_param");
        String callBack = event.args.get("callBack");
        String data = event.args.get("data");
        // The bean is filled from args before the view check, so a null view skips only the final
        // call.
        TargetCallBackBean tagCallBack = new TargetCallBackBean();
        tagCallBack.setCallBack(callBack);
        tagCallBack.setCallBackParam(callback_param);
        tagCallBack.setData(data);
        if (null == mCircleView) {
            return;
        }
        mCircleView.handlerItemOnClick(tagCallBack);
    }
}
