/*
 * Tangram cell that parses its node into a handler bean, lays out its view by page name, and wires
 * like, reply, odor bottle and more-menu clicks. Likes, and comments on the detail page, are not
 * handled here: they are posted as Tangram bus events carrying templateId and aid. The public
 * update methods apply results later; each changes the bean first and then reloads the view from
 * it when one is bound.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CT3011.CircleTemplate3011Handler;
import com.allavio.mall.content.circle.event.CircleMoreClickSupport;
import com.allavio.mall.content.circle.view.CircleTemplateView3011;
import com.allavio.mall.content.widget.dialog.SmellExplainDialog;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3011HandlerCell extends BaseCell<CircleTemplateView3011> {
    private CircleTemplate3011Handler template3011Bean;
    /**
     * Bound view, kept for the update methods; null until the first bind.
     */
    private CircleTemplateView3011 templateView3011;
    private String templateId;
    private String mPageName;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        mPageName = data.optString("page_name");
        this.templateId = data.optString("id");
        template3011Bean = new CircleTemplate3011Handler();
        template3011Bean.parse(data);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3011 view) {
        super.bindView(view);
        templateView3011 = view;
        if(null == template3011Bean){
            return;
        }

        // On the 'circle_detail' page the bar uses padding start 15 and hides taste and the more
        // menu. On any other page padding start is 66, the more menu shows, and taste shows only
        // when the bean is not an office member.
        if("circle_detail".equals(mPageName)){
            view.setPaddingStart(15);
            view.setTasteVisible(false);
            view.setMoreMenuVisible(false);
        }else{
            view.setPaddingStart(66);
            view.setTasteVisible(!template3011Bean.isOfficeMember());
            view.setMoreMenuVisible(true);
        }

        view.loadData(template3011Bean);
        view.setOnClickLikeListener(this::onClickLikeView);
        view.setOnClickReplyListener(this::onClickCommentView);

        view.setOdorBottleOnclickListener(this::onClickOdorBottleView);
        // The more-menu handler gets the aid as it is at this bind.
        view.setOnclickMoreMenuListener(new CircleMoreClickSupport(template3011Bean.getAid()));
    }

    private void onClickLikeView(View view) {
        // Does nothing until Tangram has given the cell a service manager, since postLikeEvent
        // fetches the event bus from it.
        if(null != this.serviceManager && null != this.template3011Bean){
            // A like_state of 1 counts as liked. Only an unliked post plays the animation first
            // and posts when it ends; a liked one posts at once.
            final boolean isLike = template3011Bean.getLike_state()==1;
            if(!isLike){
                //这里需要显示动画，然后再调用点赞的接口
                this.templateView3011.startLikeAnimation(new OnAnimListener() {
                    @Override
                    public void animStart() {
                        //此处不作处理
                    }

                    @Override
                    public void animEnd() {
                        postLikeEvent();
                    }
                });
           }else{
               postLikeEvent();
           }
        }
    }

    private void postLikeEvent(){
        // Relies on serviceManager being non-null, which onClickLikeView, its only caller, checks
        // first.
        final BusSupport busSupport = serviceManager.getService(BusSupport.class);
        final Event event = new Event();
        event.type = "click_like_circle";
        event.appendArg("templateId", this.templateId);
        event.appendArg("aid", template3011Bean.getAid());
        // Sends the state from before the click, for example 0 when liking a post that was not yet
        // liked.
        event.appendArg("like", String.valueOf(template3011Bean.getLike_state()));
        busSupport.post(event);
    }

    /**
     * 点击了评论按钮
     * @param view 点击评论按钮的视图。
     */
    private void onClickCommentView(View view) {
        // On the detail page the comment click is posted as a bus event; on other pages it opens
        // the reply screen directly for this aid.
        if("circle_detail".equals(this.mPageName)){
            // Passes null because sendClickDetailComment never reads its view parameter.
            sendClickDetailComment(null);
        }else{
            EpetRouter.goCommentReply(view.getContext(), this.template3011Bean.getAid());
        }
    }

    /**
     * 点击了气味瓶
     * @param view 点击气味瓶的视图。
     */
    private void onClickOdorBottleView(View view) {
        final SmellExplainDialog smellExplainDialog = new SmellExplainDialog(view.getContext());
        smellExplainDialog.show();
    }

    public void handledRewardResult(String result) {
    }

    public void updateLikeStatus(LikeResponse response){
        // Needs response, bean and view together, so a response that arrives before any bind is
        // dropped, unlike in updateCommentStatus, which still updates the bean.
        if(null != response && null != template3011Bean && null != templateView3011){
            template3011Bean.cover(response);
            templateView3011.loadData(template3011Bean);
        }
    }

    private void sendClickDetailComment(View view) {
        if(null != this.serviceManager && null != this.template3011Bean){
            final BusSupport busSupport = serviceManager.getService(BusSupport.class);
            final Event event = new Event();
            event.type = "click_detail_comment";
            event.appendArg("templateId", this.templateId);
            event.appendArg("aid", template3011Bean.getAid());
            busSupport.post(event);
        }
    }

    public void updateCommentStatus(CommentCircleResponse response){
        if(null != response && null != this.template3011Bean ){
            template3011Bean.cover(response);
            if(null != this.templateView3011){
                this.templateView3011.loadData(template3011Bean);
            }
        }
    }

    public void updateCommentNumber(String number){
        // As with likes, the count is applied only when a view is bound.
        if(null != this.template3011Bean && null != this.templateView3011){
            this.template3011Bean.updateCommentNumber(number);
            this.templateView3011.loadData(template3011Bean);
        }
    }

    public void lessCommentSize() {
        // Decrements the bean even with no view bound, so a later bind shows the lower count.
        if(null != this.template3011Bean){
            this.template3011Bean.lessCommentSize();
            if(null != this.templateView3011){
                this.templateView3011.loadData(this.template3011Bean);
            }
        }
    }

    public void handlerOdorBottleAnimation(){
        // Does nothing while the cell is unbound.
        if(null != this.templateView3011){
            this.templateView3011.handlerOdorBottleAnimation();
        }
    }
}
