/*
 * Shows a popup menu of icon buttons for a circle post, as wide as the screen and as tall as its
 * content, placed below an anchor view. onCreateContentView inflates the layout and keeps
 * references to the five icons. setBean then sets which icons are visible from the menu bean and
 * binds each click to a private handler that forwards to the OnMenuClickListener if one is set.
 * The listener also hears when the popup is dismissed. setBean reads the icon fields, so it must
 * run after onCreateContentView has assigned them.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Menu;
import com.popup.basepopup.BasePopupWindow;

public class CircleMenuDialog extends BasePopupWindow {

    private EpetImageView likeIconView;
    private EpetImageView commentIconView;
    private EpetImageView privateIconView;
    private EpetImageView deleteIconView;
    private EpetImageView shareIconView;

    public CircleMenuDialog(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back key closes the popup, and the area behind the menu gets a transparent
        // background.
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        // Positions are taken relative to the anchor view passed when the popup is shown, with the
        // menu placed below it.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        // The icon fields below are null until this runs, so setBean called earlier would fail.
        View contentView = createPopupById(R.layout.content_circle_menu_dialolg_layout);

        likeIconView = contentView.findViewById(R.id.content_circle_menu_dialog_like_icon);
        commentIconView = contentView.findViewById(R.id.content_circle_menu_dialog_comment_icon);
        privateIconView = contentView.findViewById(R.id.content_circle_menu_dialog_private_icon);
        deleteIconView = contentView.findViewById(R.id.content_circle_menu_dialog_delete_icon);
        shareIconView = contentView.findViewById(R.id.content_circle_menu_dialog_share_icon);

        return contentView;
    }

    private OnMenuClickListener onMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Visibility depends only on isCan_del. When it is true, the private and delete icons show and
     * like and comment are hidden; when false, it is the other way round. Share is never hidden by
     * this code. Each call installs new click listeners in place of the previous ones, so the same
     * popup can be rebound to another post.
     */
    public void setBean(CircleTemplate1001Menu menuBean){
        // The like icon's selected state follows isLiked even when setLike then hides the icon.
        likeIconView.setSelected(menuBean.isLiked());
        setLike(menuBean);
        setComment(menuBean);
        setPrivate(menuBean);
        setDelete(menuBean);

        likeIconView.setOnClickListener(view -> onClickLikeEvent(view));
        commentIconView.setOnClickListener(view -> onClickCommentEvent(view));
        privateIconView.setOnClickListener(view -> onClickPrivateEvent(view));
        deleteIconView.setOnClickListener(view -> onClickDeleteEvent(view));
        shareIconView.setOnClickListener(view -> onClickShareEvent(view));
    }

    private void setPrivate(CircleTemplate1001Menu menuBean){
        if(menuBean.isCan_del()){
            privateIconView.setVisibility(View.VISIBLE);
            // Selected marks a post that is not open: isOpen false gives selected true, isOpen
            // true gives selected false.
            privateIconView.setSelected(!menuBean.isOpen());
        }else{
            privateIconView.setVisibility(View.GONE);
        }
    }

    private void setDelete(CircleTemplate1001Menu menuBean){
        if(menuBean.isCan_del()){
            deleteIconView.setVisibility(View.VISIBLE);
        }else{
            deleteIconView.setVisibility(View.GONE);
        }
    }

    private void setLike(CircleTemplate1001Menu menuBean){
        // Like and comment use the opposite condition to private and delete, so the two pairs
        // never show together.
        if(menuBean.isCan_del()){
            likeIconView.setVisibility(View.GONE);
        }else{
            likeIconView.setVisibility(View.VISIBLE);
        }
    }

    private void setComment(CircleTemplate1001Menu menuBean){
        if(menuBean.isCan_del()){
            commentIconView.setVisibility(View.GONE);
        }else{
            commentIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点赞点击事件
     * @param view
     */
    private void onClickLikeEvent(View view){
        if(null != onMenuClickListener){
            onMenuClickListener.clickLike(view);
        }
    }

    /**
     * 回复点击事件
     * @param view
     */
    private void onClickCommentEvent(View view){
        if(null != onMenuClickListener){
            onMenuClickListener.clickReply(view);
        }
    }

    /**
     * 设置私密点击事件
     * @param view
     */
    private void onClickPrivateEvent(View view){
        if(null != onMenuClickListener){
            onMenuClickListener.clickPrivate(view);
        }
    }

    /**
     * 删除点击事件
     * @param view
     */
    private void onClickDeleteEvent(View view){
        if(null != onMenuClickListener){
            onMenuClickListener.clickDelete(view);
        }
    }

    /**
     * 分享点击事件
     * @param view
     */
    private void onClickShareEvent(View view){
        if(null != onMenuClickListener){
            onMenuClickListener.clickShare(view);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss pass the same scale values and differ only in the final flag, true for
        // showing and false for dismissing.
        return AnimHelper.getAnimationScale(0.95f, 0.0f, true,true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimHelper.getAnimationScale(0.95f, 0.0f, true,false);
    }

    @Override
    public void onDismiss() {
        // super runs first so the popup finishes its own dismissal before the listener is told.
        super.onDismiss();
        if(null != onMenuClickListener){
            onMenuClickListener.onDismiss();
        }
    }

    /**
     * One callback per menu icon, each given the clicked view, plus onDismiss with no arguments.
     */
    public interface OnMenuClickListener{
        void onDismiss();
        void clickLike(View view);
        void clickReply(View view);
        void clickPrivate(View view);
        void clickDelete(View view);
        void clickShare(View view);
    }
}
