/*
 * Backs the Tangram card for a circle post seen by its own author: parseWith turns the card JSON
 * into a CircleTemplate3012Handler bean and rebuilds the more-menu and privacy-dialog lists, and
 * bindView keeps the view, wires its click listeners and hands it the bean. Like, delete and
 * privacy choices are not applied here but posted as events on the Tangram BusSupport service.
 * Results come back through the public update methods, which patch the shared bean and call
 * setBean again to redraw. The view reference is only set by bindView, so updates that arrive
 * earlier change the bean without redrawing, or are dropped in the case of likes.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.response.PrivateResponse;
import com.allavio.mall.content.circle.bean.template.CT3012.CircleTemplate3012Handler;
import com.allavio.mall.content.circle.view.CircleTemplateView3012Handler;
import com.allavio.mall.content.widget.dialog.PrivacySelectDialog;
import com.allavio.mall.content.widget.dialog.SmellExplainDialog;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * [模板Id：3012]发圈自己看到的样式
 */
public class CircleTemplate3012HandlerCell extends BaseCell<CircleTemplateView3012Handler> {
    /**
     * Card id from the "id" key, sent as the templateId argument with the like, delete and privacy
     * events.
     */
    private String templateId;
    /**
     * True only when "is_self" is 1, and decides whether the more button opens the menu or goes
     * straight to sharing.
     */
    private boolean isSelf;
    /**
     * Parsed post data shared by the click handlers and the update methods; it is null until
     * parseWith runs, which is why most handlers check it.
     */
    private CircleTemplate3012Handler template3012Bean;

    /**
     * Icons indexed in menu order: 0 share, 1 privacy, 2 delete, matching the entries built in
     * parseWith.
     */
    private final int[] menuIcons = new int[]{
            R.drawable.content_circle_2x_icon_menu_share_6351,
            R.drawable.content_circle_2x_icon_menu_pricy_6351,
            R.drawable.content_circle_2x_icon_menu_delete_6351};

    /**
     * Rows of the privacy dialog. selectItem changes their check flags in place, so the chosen row
     * stays marked the next time the dialog opens, until parseWith rebuilds the rows.
     */
    private final List<PrivacySelectDialog.ItemBean> itemBeans = new ArrayList<>();
    /**
     * Entries of the more menu; the menu's click callback indexes into this same list, so its
     * order must match what showMenuList displays.
     */
    private final List<CircleTemplateView3012Handler.ItemBean> menuItemBeans = new ArrayList<>();
    /**
     * Recreated on each privacy click; the row callback reads this field to dismiss the dialog it
     * belongs to.
     */
    private PrivacySelectDialog privacySelectDialog;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);

        templateId = data.optString("id");
        isSelf = data.optInt("is_self") == 1;
        template3012Bean = new CircleTemplate3012Handler();
        template3012Bean.parse(data);
        boolean isCpArticle = data.optInt("cp_article") == 1;
        template3012Bean.setCpArticle(isCpArticle);
        // Both lists are cleared before refilling, so parsing the same cell twice does not
        // duplicate entries.
        itemBeans.clear();
        menuItemBeans.clear();

        menuItemBeans.add(new CircleTemplateView3012Handler.ItemBean(menuIcons[0], "分享", "share"));
        // A cp article gets no privacy entry, so its menu has two items and position 1 is delete;
        // otherwise position 1 is privacy and position 2 is delete.
        if (!template3012Bean.isCpArticle()) {
            menuItemBeans.add(new CircleTemplateView3012Handler.ItemBean(menuIcons[1], "谁可以看", "privacy"));
        }
        menuItemBeans.add(new CircleTemplateView3012Handler.ItemBean(menuIcons[2], "删除", "delete"));


        // Each row is enabled only for a non-cp article; the ids "1", "3" and "2" are what
        // sendPriceCircleEvent posts as the privacy value.
        itemBeans.add(new PrivacySelectDialog.ItemBean(0, "所有人可见", "1", !isCpArticle));
        itemBeans.add(new PrivacySelectDialog.ItemBean(1, "仅主页可见", "3", !isCpArticle));
        itemBeans.add(new PrivacySelectDialog.ItemBean(2, "仅自己可见", "2", !isCpArticle));

    }

    @Override
    public void bindView(CircleTemplateView3012Handler view) {
        super.bindView(view);
        // Stored so the click handlers and update methods can reach the view after binding.
        view3012Handler = view;

        // Without a parsed bean no listeners are attached, so clicks on this view do nothing.
        if (template3012Bean != null) {
            view.setOnClickLikeListener(this::onClickLikeView);
            view.setOnClickReplyListener(this::onClickCommentView);
            view.setOnClickMoreListener(this::onClickMoreMenuView);
            view.setOnClickSmellIconListener(this::onClickWarn);
            view.setBean(template3012Bean);
        }
    }

    private void onClickWarn(View view) {
        SmellExplainDialog smellExplainDialog = new SmellExplainDialog(view.getContext());
        smellExplainDialog.show();
    }

    /**
     * Posts only when a bus is reachable and the bean exists. An unliked post (like_state not 1)
     * first plays the like animation and posts when it ends, while a liked one posts at once.
     */
    private void onClickLikeView(View view) {
        if (null != serviceManager && null != template3012Bean) {
            boolean isLike = template3012Bean.getLike_state() == 1;
            if (!isLike) {
                view3012Handler.startLikeAnimation(new OnAnimListener() {
                    @Override
                    public void animStart() {

                    }

                    @Override
                    public void animEnd() {
                        postLikeEvent();
                    }
                });
            } else {
                // 已点赞，不执行动画
                postLikeEvent();
            }
        }
    }

    /**
     * Sends the like_state read at post time. In this class that state only changes later in
     * updateLikeStatus, so it is still the pre-click value, for example "1" when un-liking.
     */
    private void postLikeEvent() {
        BusSupport busSupport = serviceManager.getService(BusSupport.class);
        Event event = new Event();
        event.type = "click_like_circle";
        event.appendArg("templateId", templateId);
        event.appendArg("aid", template3012Bean.getAid());
        event.appendArg("like", String.valueOf(template3012Bean.getLike_state()));
        busSupport.post(event);
    }

    /**
     * Reads the bean without a null check; bindView only attaches this listener when the bean
     * exists.
     */
    private void onClickCommentView(View view) {
        EpetRouter.goCommentReply(view.getContext(), template3012Bean.getAid());
    }

    /**
     * Null until bindView runs; the update methods check it before redrawing.
     */
    private CircleTemplateView3012Handler view3012Handler;

    /**
     * The author gets the menu; anyone else goes straight to the share page for the post.
     */
    private void onClickMoreMenuView(View view) {
        if (isSelf) {

            if (null != view3012Handler && null != template3012Bean) {
                // The outer clicked view, not the menu row v, supplies the Context for routing and
                // dialogs, and each branch dismisses the menu before acting.
                view3012Handler.showMenuList(menuItemBeans, (v, position) -> {
                    CircleTemplateView3012Handler.ItemBean itemBean = menuItemBeans.get(position);
                    if ("share".equals(itemBean.id)) {
                        view3012Handler.dismissMenuDialog();
                        EpetRouter.goShareCircle(view.getContext(), template3012Bean.getAid());
                    } else if ("privacy".equals(itemBean.id)) {
                        view3012Handler.dismissMenuDialog();
                        onClickIconMenu(view);
                    } else if ("delete".equals(itemBean.id)) {
                        view3012Handler.dismissMenuDialog();
                        sendDeleteCircleEvent(view);
                    }
                });
            }

        } else {
            EpetRouter.goShareCircle(view.getContext(), template3012Bean.getAid());
        }
    }

    /**
     * Ignores responses for other posts by comparing the aid, then copies both privacy fields and
     * redraws if a view is bound.
     */
    public void updatePrivateStatus(PrivateResponse privateResponse) {
        if (null != privateResponse
                && null != template3012Bean
                && template3012Bean.getAid().equals(privateResponse.getAid())) {
            template3012Bean.setIs_private(privateResponse.getIs_private());
            template3012Bean.setPrivacy(privateResponse.getPrivacy());
            if (null != view3012Handler) {
                view3012Handler.setBean(template3012Bean);
            }
        }
    }

    /**
     * Unlike the other update methods, this one also needs a bound view, so a like response that
     * arrives before binding is not merged into the bean at all.
     */
    public void updateLikeStatus(LikeResponse likeResponse) {
        if (null != likeResponse && null != template3012Bean && null != view3012Handler) {
            template3012Bean.cover(likeResponse);
            view3012Handler.setBean(template3012Bean);
        }
    }

    /**
     * Merges comment data into the bean even when no view is bound; the redraw waits until there
     * is one.
     */
    public void updateCommentStatus(CommentCircleResponse commentCircleResponse) {
        if (null != commentCircleResponse && null != template3012Bean) {
            template3012Bean.cover(commentCircleResponse);
            if (null != view3012Handler) {
                view3012Handler.setBean(template3012Bean);
            }
        }
    }

    /**
     * Needs both bean and view, and hands the number string to the bean unchanged.
     */
    public void updateCommentNumber(String number) {
        if (null != view3012Handler && null != template3012Bean) {
            template3012Bean.updateCommentNumber(number);
            view3012Handler.setBean(template3012Bean);
        }
    }

    /**
     * Delegates to the bean's lessCommentSize even before binding, and redraws only if a view is
     * bound.
     */
    public void lessCommentSize() {
        if (null != template3012Bean) {
            template3012Bean.lessCommentSize();
            if (null != view3012Handler) {
                view3012Handler.setBean(template3012Bean);
            }
        }
    }

    /**
     * Posted only when isCan_del is true; otherwise picking delete just closes the menu. The event
     * carries the group id as well as the post aid.
     */
    private void sendDeleteCircleEvent(View view) {
        if (null != serviceManager && null != template3012Bean && template3012Bean.isCan_del()) {
            BusSupport busSupport = serviceManager.getService(BusSupport.class);
            Event event = new Event();
            event.type = "click_delete_circle";
            event.appendArg("groupId", template3012Bean.getGroupId());
            event.appendArg("templateId", templateId);
            event.appendArg("aid", template3012Bean.getAid());
            busSupport.post(event);
        }
    }


    /**
     * Uses the same isCan_del gate as delete, so a privacy choice on a post that cannot be deleted
     * only updates the dialog's check marks.
     */
    private void sendPriceCircleEvent(View view, String privacy) {
        if (null != serviceManager && null != template3012Bean && template3012Bean.isCan_del()) {
            BusSupport busSupport = serviceManager.getService(BusSupport.class);
            Event event = new Event();
            event.type = "click_private_circle";
            event.appendArg("templateId", templateId);
            event.appendArg("aid", template3012Bean.getAid());
            event.appendArg("privacy", privacy);
            busSupport.post(event);
        }
    }

    /**
     * 显示隐私设置弹窗
     */
    private void onClickIconMenu(View view) {
        // A new dialog is built on each click, but it is bound to the shared itemBeans list, so
        // earlier check marks carry over.
        privacySelectDialog = new PrivacySelectDialog(view.getContext());
        privacySelectDialog.bindData(itemBeans, (v, position) -> {
            PrivacySelectDialog.ItemBean itemBean = itemBeans.get(position);
            // Disabled rows ignore the click: no check change, no dismiss and no event.
            if (itemBean.isEnable) {
                selectItem(position);
                privacySelectDialog.dismiss();

                sendPriceCircleEvent(v, itemBean.id);
            }
        });
        privacySelectDialog.show();
    }

    /**
     * Checks only the clicked row and clears the rest; for position 1 of three rows, rows 0 and 2
     * end up unchecked.
     */
    private void selectItem(int position) {
        String id = itemBeans.get(position).id;
        if (!"delete".equals(id)) {
            int size = itemBeans.size();
            for (int i = 0; i < size; i++) {
                itemBeans.get(i).setCheck(position == i);
            }
        }
    }

    public void handledRewardResult(String result) {
    }

    /**
     * Forwards to the view only after binding; before that the call has no effect.
     */
    public void handlerOdorBottleAnimation() {
        if (view3012Handler != null) {
            view3012Handler.handlerOdorBottleAnimation();
        }
    }
}
