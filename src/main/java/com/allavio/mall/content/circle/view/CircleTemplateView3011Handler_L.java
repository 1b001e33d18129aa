/*
 * Builds the action bar under a circle post, with a scent value, like and reply counters, an
 * odour-bottle icon and a "more" menu button. The constructors inflate the layout and create one
 * shared menu style, and loadData then copies the post's like and comment state into that style
 * and into the visible widgets. The menu button is tagged with the loaded handler, so a tap opens
 * a new menu dialog built from the style as it is at that moment. Callers supply the like, reply,
 * odour-bottle and menu listeners, and can play one-shot WebP animations on the like and
 * odour-bottle icons.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.CircleReCommentBean;
import com.allavio.mall.content.circle.bean.template.CT3011.CircleTemplate3011Handler;
import com.allavio.mall.content.widget.dialog.CircleMenuDialog;
import com.allavio.third.util.ScreenUtils;

public class CircleTemplateView3011Handler_L extends FrameLayout {
    private EpetImageView mOdorBottleIcon;

    private View tasteLayoutView;

    private EpetTextView tasteValueView;
    private EpetImageView likeIconView;
    private EpetTextView likeValueView;

    private EpetImageView replyIconView;
    private EpetTextView replyValueView;

    private EpetImageView menuView;

    public CircleTemplateView3011Handler_L(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView3011Handler_L(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView3011Handler_L(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    /**
     * Each constructor ends here, so every field below is set before any public method can run.
     * The style is created here rather than in loadData so a menu opened before any data arrives
     * still has a valid, unliked style.
     */
    private void initViews(Context context){
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_3011_handler_layout, this, true);


        mOdorBottleIcon = findViewById(R.id.content_circle_template_3011_handler_odor_bottle_icon);

        tasteLayoutView = findViewById(R.id.content_circle_template_3011_handler_taste_layout);
        tasteValueView = findViewById(R.id.content_circle_template_3011_handler_taste_value);

        likeIconView = findViewById(R.id.content_circle_template_3011_handler_like_icon);
        likeValueView = findViewById(R.id.content_circle_template_3011_handler_like_value);

        replyIconView = findViewById(R.id.content_circle_template_3011_handler_reply_icon);
        replyValueView = findViewById(R.id.content_circle_template_3011_handler_reply_value);

        menuView = findViewById(R.id.content_circle_template_3011_handler_menu);

        style = new CircleMenuDialog.Style();
        style.setLikeStatusSelected(false);

        // The menu of this template offers no delete, privacy or share entries
        style.setShowDelete(false);
        style.setShowPrivacy(false);
        style.setShowShare(false);

    }

    // Start padding in dp, with a fixed 5dp bottom padding
    public void setPaddingStart(int paddingDip){
        paddingDip = ScreenUtils.dip2px(getContext(), paddingDip);
        super.setPadding(paddingDip, 0, 0, ScreenUtils.dip2px(getContext(), 5.0f));
    }

    private CircleMenuDialog circleMenuDialog;
    private CircleMenuDialog.Style style;
    private CircleMenuDialog.OnMenuClickListener onMenuClickListener;

    /**
     * A null handler leaves the view and the style unchanged. The style fields are set first
     * because the menu dialog reads them only when the menu button is tapped.
     */
    public void loadData(CircleTemplate3011Handler handler){
        if(handler != null){
            style.setLikeStatusSelected(handler.isLiked());
            CircleLikeBean likeInfo = handler.getLikeInfo();
            style.setLikeValue(likeInfo.getNum());
            // The like icon passed to the menu follows the liked flag: the "on" icon when liked,
            // the plain icon otherwise.
            style.setLikeIconBean(handler.isLiked() ? likeInfo.getIconOn(): likeInfo.getIcon());

            CircleReCommentBean commentInfo = handler.getCommentInfo();
            style.setCommentIconBean(commentInfo.getIcon());
            style.setCommentValue(commentInfo.getNum());

            setTasteValue(handler.getSmellValue());

            // The tag carries the handler to onClickMoreView, which opens the menu only when this
            // tag holds a handler. A menu tap before any successful loadData does nothing.
            menuView.setTag(handler);
            menuView.setOnClickListener(this::onClickMoreView);

            // The lambda captures this handler, so a later loadData call replaces the click target
            // with the new post's target.
            tasteLayoutView.setOnClickListener(view -> jumpDetail(handler));

            setLikeBean(handler.isLiked(), handler.getLikeInfo());
            setCommentBean(handler.getCommentInfo());

        }
    }

    public void setTasteVisible(boolean visible){
        tasteLayoutView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnMenuClickListener(CircleMenuDialog.OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }
    /**
     * A new dialog is built on every tap. It receives the current style and whichever listener is
     * stored at tap time, so setOnMenuClickListener must be called before the tap for menu clicks
     * to be delivered.
     */
    public void onClickMoreView(View view){
        if(view.getId() == R.id.content_circle_template_3011_handler_menu){
            if((view.getTag() instanceof CircleTemplate3011Handler)){
                circleMenuDialog = new CircleMenuDialog(getContext(), "3011");
                circleMenuDialog.bindStyle(style);
                circleMenuDialog.setOnMenuClickListener(onMenuClickListener);
                circleMenuDialog.showPopupWindow(view);
            }
        }
    }

    /**
     * A post with no target makes the scent-area tap a no-op.
     */
    private void jumpDetail(CircleTemplate3011Handler handler){
        EpetTargetBean target = handler.getTarget();
        if(target == null){
            return;
        }
        target.go(getContext());
    }

    /**
     * Only the exact string "0" counts as "no value yet" and shows the fixed placeholder in grey
     * at normal weight. Any other string, including empty, is shown as given, in bold orange.
     */
    private void setTasteValue(String value){
        if("0".equals(value)){
            tasteValueView.setTextGone("气味收集中");
            tasteValueView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tasteValueView.setTextColor("#999999");
        }else {
            tasteValueView.setTextGone(value);
            tasteValueView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tasteValueView.setTextColor("#FFA800");
        }
    }

    /**
     * The counter text goes through setValue, so a count of 0 shows only the label. The liked
     * state uses a static drawable, while the unliked state loads a WebP resource with no
     * listener.
     */
    public void setLikeBean(boolean isLike, CircleLikeBean bean){
        setValue(true, likeValueView, String.valueOf(bean.getNum()));
        likeIconView.setSelected(isLike);
        if(isLike){
            likeIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.content_circle_2x_icon_like_81_));
        }else {
            likeIconView.loadWebpRes(R.drawable.content_circle_like_normal_122, null);
        }
    }

    public void setCommentBean(CircleReCommentBean bean){
        setValue(false, replyValueView, bean.getNum());
    }

    /**
     * Empty, "0" and "-1" all show the bare label, either the like or the reply wording. Any other
     * value is appended after a space. For example, a like count of 12 becomes the like label
     * followed by " 12".
     */
    private void setValue(boolean isLike, TextView view, String value){
        if(TextUtils.isEmpty(value) || "0".equals(value) || "-1".equals(value)){
            view.setText(isLike ? "喜欢" : "喵呜");
        }else {
            view.setText(isLike ? String.format("喜欢 %s", value) : String.format("喵呜 %s", value));
        }
    }

    /**
     * If the load fails, animEnd is still called, so a caller waiting for the animation to finish
     * is always released. animStart is only called once the animation actually begins.
     */
    public void startLikeAnimation(OnAnimListener animListener){
        likeIconView.loadWebpRes(R.drawable.content_circle_icon_likeing_122_, new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                if(animListener != null){
                    animListener.animEnd();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of 1 makes the animation play once, so onAnimationEnd fires.
                // Returning false lets Glide go on to place the drawable into the view.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(@Nullable Drawable drawable) {
                        super.onAnimationStart(drawable);
                        if(animListener != null){
                            animListener.animStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(@Nullable Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        if(animListener != null){
                            animListener.animEnd();
                        }
                    }
                });
                return false;
            }
        });
    }

    /**
     * The collect animation plays once, then the icon is replaced by the static scent icon. If the
     * load fails, nothing is swapped and no callback fires.
     */
    public void handlerOdorBottleAnimation() {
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
                    public void onAnimationEnd(@Nullable Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        mOdorBottleIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.content_icon_icon_smell_54));
                    }

                });
                return false;
            }
        });
    }

    /**
     * The icon and its counter share one listener, so a tap on either is handled the same way. The
     * same holds for the reply pair below.
     */
    public void setOnClickLikeListener(OnClickListener onClickLikeListener){
        likeIconView.setOnClickListener(onClickLikeListener);
        likeValueView.setOnClickListener(onClickLikeListener);
    }

    public void setOnClickReplyListener(OnClickListener onClickReplyListener){
        replyIconView.setOnClickListener(onClickReplyListener);
        replyValueView.setOnClickListener(onClickReplyListener);
    }

    public void setOdorBottleOnclickListener(OnClickListener onclickListener) {
        mOdorBottleIcon.setOnClickListener(onclickListener);
    }
}
