/*
 * Renders a horizontal action row for a circle post: a smell value, a privacy marker, like and
 * reply icons with counts, an odor bottle icon and a more button. It can also open a bottom menu
 * of ItemBean rows. initView sets the row's orientation, gravity and padding, inflates the layout
 * into this LinearLayout, caches the child views and preloads the three privacy icons. setBean
 * fills every part from a CircleTemplate3012Handler, while the caller attaches click listeners
 * separately. showMenuList builds a BottomListDialog around an ItemAdapter and keeps it in a field
 * so dismissMenuDialog can close it later.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.CircleReCommentBean;
import com.allavio.mall.content.circle.bean.template.CT3012.CircleTemplate3012Handler;
import com.allavio.third.util.ScreenUtils;

import java.util.List;

public class CircleTemplateView3012Handler extends LinearLayout {
    private EpetImageView mOdorBottleIcon;
    private EpetImageView mPrivateTipView;
    private EpetImageView likeIconView;
    private EpetTextView likeValueView;
    private EpetImageView replyIconView;
    private EpetTextView replyValueView;
    private EpetImageView mMoreView;
    private EpetTextView mTasteValue;
    private View mTasteLayout;

    /**
     * These are loaded once in initView, so each bind only swaps references. Each one matches one
     * privacy value in handledPrivacyStatus.
     */
    private Drawable iconPrivacyDrawable2;
    private Drawable iconPrivacyDrawable3;
    private Drawable iconPrivacyDrawable4;

    /**
     * Holds the dialog most recently created by showMenuList. It is null until that method is
     * first called, which is why dismissMenuDialog checks it.
     */
    private BottomListDialog bottomListDialog;

    public CircleTemplateView3012Handler(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3012Handler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3012Handler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Set in code on this root before inflating. The padding leaves 5 dp below the row and
        // zero on the other sides.
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        super.setPadding(0,0,0, ScreenUtils.dip2px(context,5.0f));
        // attachToRoot true adds the inflated views directly under this LinearLayout, so the
        // findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3012_handler_layout,this,true);
        mOdorBottleIcon = findViewById(R.id.content_circle_template_3012_handler_odor_bottle_icon);
        mPrivateTipView = findViewById(R.id.content_circle_private_tip_view);
        likeIconView = findViewById(R.id.content_circle_template_3012_handler_like_icon);
        likeValueView = findViewById(R.id.content_circle_template_3012_handler_like_value);
        replyIconView = findViewById(R.id.content_circle_template_3012_handler_reply_icon);
        replyValueView = findViewById(R.id.content_circle_template_3012_handler_reply_value);
        mMoreView = findViewById(R.id.content_circle_template_3012_menu);
        mTasteValue = findViewById(R.id.content_circle_template_3012_handler_taste_value);
        mTasteLayout = findViewById(R.id.content_circle_template_3012_taste_layout);

        iconPrivacyDrawable2 = ContextCompat.getDrawable(context,R.drawable.content_circle_2x_icon_privacy_self_icon);
        iconPrivacyDrawable3 = ContextCompat.getDrawable(context,R.drawable.content_circle_2x_icon_privacy_home_icon);
        iconPrivacyDrawable4 = ContextCompat.getDrawable(context,R.drawable.content_circle_2x_icon_privacy_cp_icon);
    }

    public void setBean(CircleTemplate3012Handler dataHandler){
        if(dataHandler != null){
            // A null handler is skipped and leaves earlier values on screen. Otherwise its like
            // and comment infos must be non-null, because setLikeBean and setCommentBean
            // dereference them.
            setLikeBean(dataHandler.isLiked(),dataHandler.getLikeInfo());
            setCommentBean(dataHandler.getCommentInfo());
            setTasteValue(dataHandler.getSmellValue());
            handledPrivacyStatus(dataHandler.getPrivacy());
            mTasteLayout.setOnClickListener(v -> jumpDetail(dataHandler));
            // Runs on every bind: the smell area is removed with GONE when isOfficeMember is true
            // and made VISIBLE otherwise, so a reused view never keeps an earlier visibility.
            mTasteLayout.setVisibility(dataHandler.isOfficeMember()? GONE : VISIBLE);
        }
    }

    public void handledPrivacyStatus(int privacy){
        // Values 2, 3 and 4 each show their own preloaded icon. Any other value, for example 0 or
        // 1, clears the drawable and uses INVISIBLE rather than GONE, so the marker's space stays
        // in the row.
        if(privacy == 2){
            mPrivateTipView.setVisibility(View.VISIBLE);
            mPrivateTipView.setImageDrawable(iconPrivacyDrawable2);
        }else if(privacy == 3){
            mPrivateTipView.setVisibility(View.VISIBLE);
            mPrivateTipView.setImageDrawable(iconPrivacyDrawable3);
        }else if(privacy == 4){
            mPrivateTipView.setVisibility(View.VISIBLE);
            mPrivateTipView.setImageDrawable(iconPrivacyDrawable4);
        }else{
            mPrivateTipView.setVisibility(View.INVISIBLE);
            mPrivateTipView.setImageDrawable(null);
        }
    }
    /**
     * Does nothing when the handler has no target; otherwise navigation goes through
     * EpetTargetBean.go with this view's context.
     */
    private void jumpDetail(CircleTemplate3012Handler dataHandler){
        EpetTargetBean targetBean = dataHandler.getTarget();
        if(null == targetBean){
            return;
        }
        targetBean.go(getContext());
    }

    private void setTasteValue(String tasteValue){
        // Only the exact string "0" gets the placeholder in normal weight with #999999. Every
        // other value, null included, is shown in bold with #FFA800.
        if("0".equals(tasteValue)){
            mTasteValue.setTextGone("气味收集中");
            mTasteValue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTasteValue.setTextColor("#999999");
        }else{
            mTasteValue.setTextGone(tasteValue);
            mTasteValue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTasteValue.setTextColor("#FFA800");
        }

    }
    /**
     * The icon and the count share one listener, so either one responds to a tap.
     */
    public void setOnClickLikeListener(View.OnClickListener onClickLikeListener){
        likeIconView.setOnClickListener(onClickLikeListener);
        likeValueView.setOnClickListener(onClickLikeListener);
    }

    public void setOnClickReplyListener(View.OnClickListener onClickReplyListener){
        replyIconView.setOnClickListener(onClickReplyListener);
        replyValueView.setOnClickListener(onClickReplyListener);
    }

    public void setOnClickMoreListener(View.OnClickListener onClickMoreListener){
        mMoreView.setOnClickListener(onClickMoreListener);
    }

    public void setOnClickSmellIconListener(View.OnClickListener onClickListener){
        mOdorBottleIcon.setOnClickListener(onClickListener);
    }

    public void setLikeBean(boolean liked, CircleLikeBean likeBean) {
        // The count is a bare number with no label. Liked shows the static icon; otherwise the
        // idle WebP is loaded with no listener.
        setValue(likeValueView,String.valueOf(likeBean.getNum()));
        likeIconView.setSelected(liked);
        if(liked){
            likeIconView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.content_circle_2x_icon_like_81_));
        }else{
            likeIconView.loadWebpRes(R.drawable.content_circle_like_normal_122,null);
        }
    }

    public void setCommentBean(CircleReCommentBean commentBean) {
        setValue(replyValueView,commentBean.getNum());
    }

    private void setValue(TextView view, String value){
        // Empty, "0" or "-1" set a single space rather than empty text. Any other value is shown
        // unchanged, so "27" stays "27".
        if(TextUtils.isEmpty(value) || "0".equals(value) || "-1".equals(value)){
            view.setText(" ");
        }else{
            view.setText(value);
        }
    }

    public void startLikeAnimation(OnAnimListener animationCallback){
        // animationCallback may be null. A failed load still reports animEnd, so a caller that
        // waits for the end still receives it.
        likeIconView.loadWebpRes(R.drawable.content_circle_icon_likeing_122_, new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                if(animationCallback != null){
                    animationCallback.animEnd();
                }
                return false;
            }
            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // One loop makes the animation stop, which lets onAnimationEnd fire and forward to
                // animEnd.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        if(animationCallback != null){
                            animationCallback.animStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        if(animationCallback != null){
                            animationCallback.animEnd();
                        }
                    }
                });
                // Returning false lets Glide set the drawable on the target, where it plays with
                // the callback registered above.
                return false;
            }
        });
    }

    public void handlerOdorBottleAnimation(){
        // Plays the bottle collect animation once; a failed load gets no extra handling.
        mOdorBottleIcon.loadWebpRes(R.drawable.content_odor_bottle_collect, new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        // After the single play, the bottle is swapped for the static smell icon,
                        // so the view ends on that drawable.
                        mOdorBottleIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.content_icon_icon_smell_54));
                    }
                });
                return false;
            }
        });
    }

    /**
     * 显示菜单
     * @param data
     * @param listener
     */
    public void showMenuList(List<ItemBean> data, BaseRecyclerAdapter.OnItemClickListener listener){
        // A new dialog is built on every call and replaces the field, so dismissMenuDialog only
        // reaches the most recent one.
        bottomListDialog = new BottomListDialog(getContext());
        ItemAdapter adapter = new ItemAdapter(data);
        // The caller's listener receives item clicks, which bindData hooks up row by row through
        // addClickItemViewEvent.
        adapter.setOnItemClickListener(listener);
        bottomListDialog.bindAdapter(adapter);
        bottomListDialog.show();
    }

    public void dismissMenuDialog(){
        if(bottomListDialog != null){
            bottomListDialog.dismiss();
        }
    }

    /**
     * Binds ItemBean rows for the bottom menu. Being nested in the same top-level class lets it
     * read ItemBean's private iconRes.
     */
    protected class ItemAdapter extends BaseRecyclerAdapter<ItemBean>{
        public ItemAdapter(List<ItemBean> data) {
            super(data);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.content_dialog_circle_menu_item_layout;
        }

        @Override
        public void bindData(ViewHolder holder, View itemView, ItemBean itemData, int position) {
            // Registers the row click with its adapter position, so the listener passed to
            // showMenuList learns which row was tapped.
            addClickItemViewEvent(itemView,position);
            EpetImageView ivIcon = (EpetImageView) itemView.findViewById(R.id.content_circle_menu_dialog_item_icon);
            EpetTextView tvName = (EpetTextView) itemView.findViewById(R.id.content_circle_menu_dialog_item_name);
            EpetImageView ivCheck = (EpetImageView) itemView.findViewById(R.id.content_circle_menu_dialog_item_check);
            View vLine = itemView.findViewById(R.id.content_circle_menu_dialog_item_line);
            // iconRes is loaded directly with ContextCompat.getDrawable, so it must be a valid
            // drawable resource id.
            ivIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),itemData.iconRes));
            tvName.setText(itemData.name);
            // INVISIBLE keeps the check mark's space, so names line up whether a row is checked or
            // not.
            ivCheck.setVisibility(itemData.isCheck() ? View.VISIBLE : View.INVISIBLE);
            // The divider is hidden on the last row only: with 3 items, position 2 equals 3 - 1
            // and gets INVISIBLE, while positions 0 and 1 show it.
            vLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Data for one menu entry. The icon resource id, name and id are fixed at construction,
     * position is the only mutable field and is set through setPosition, and isCheck comes from
     * BaseBean.
     */
    public static class ItemBean extends BaseBean {
        private final int iconRes;
        public final String name;
        public final String id;
        public int position;

        public ItemBean(int iconRes, String name, String id) {
            this.id = id;
            this.iconRes = iconRes;
            this.name = name;
        }

        public void setPosition(int position){
            this.position = position;
        }
    }
}
