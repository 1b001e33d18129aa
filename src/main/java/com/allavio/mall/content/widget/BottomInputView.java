/*
 * Builds a bottom comment bar from an inflated layout with a tappable text field, an emotion
 * button, the current user's avatar and a like control. Taps on the text field and the emotion
 * button are forwarded to an OnClickButtonListener. Taps on the like control go through
 * onClickLike, which either reports at once or first plays a one-shot like animation. The like
 * control's selected flag, set by setLike or bindStyle, decides which of those two paths a tap
 * takes. bindStyle fills the whole bar from an IStyle carrier in one call.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.like.LikeView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

/**
 * 展示内容设计的底部编辑框
 */
public class BottomInputView extends LinearLayout {

    private EpetTextView contentView;
    private EpetImageView mEmotionView;
    private EpetImageView mPhotoView;
    private LikeView likeView;

    /**
     * The handlers installed in initListener read this field at click time, so it may be set or
     * replaced after construction; while it is null, taps on the text field and the emotion button
     * do nothing.
     */
    private OnClickButtonListener onClickButtonListener;

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    //点赞的监听
    private OnClickLikeListener onClickLikeListener;

    public void setOnClickLikeListener(OnClickLikeListener onClickLikeListener) {
        this.onClickLikeListener = onClickLikeListener;
    }

    public BottomInputView(Context context) {
        super(context);
        initView(context);
    }

    public BottomInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(VERTICAL);
        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.content_include_bottom_input_layout, this, true);
        contentView = findViewById(R.id.content_include_bottom_input_edit_view);
        mEmotionView = findViewById(R.id.content_include_bottom_input_emotion_btn);
        mPhotoView = findViewById(R.id.content_include_bottom_input_photo);
        //设置头像的样式
        mPhotoView.configTransformations(new CenterCrop(), new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10)));
        // Starts with the signed-in account's photo; bindStyle replaces it only when given a
        // non-empty photoUrl.
        mPhotoView.setImageUrl(AccountServiceImpl.getInstance().getUserPhoto());
        likeView = findViewById(R.id.content_include_bottom_input_like_view);

        initListener();
    }

    private void initListener() {
        //表情触发事件
        setOnClickEmotionListener(view -> {
            if (onClickButtonListener != null) {
                onClickButtonListener.clickEmotionView(view);
            }
        });
        //输入框触发事件
        setOnClickTextListener(view -> {
            if (onClickButtonListener != null) {
                onClickButtonListener.clickTextView(view);
            }
        });
        // The like icon and its surrounding layout share one handler, so a tap on either area
        // takes the same path.
        likeView.setOnClickListener(this::onClickLike);
        findViewById(R.id.content_include_bottom_input_like_layout).setOnClickListener(this::onClickLike);
    }

    /**
     * 设置提示文案
     *
     * @param hint 文案内容
     */
    public void setHint(String hint) {
        contentView.setHint(hint);
    }

    /**
     * 设置评论的内容
     *
     * @param content 评论的内容
     */
    public void setContent(String content) {
        // Null or empty input becomes an empty string before setText, so the field is cleared
        // rather than handed null.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        contentView.setText(content);
    }

    /**
     * 设置点赞的按钮数据
     *
     * @param isLike 是否点赞
     */
    public void setLike(boolean isLike) {
        if (isLike) {
            //已经点赞
            likeView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.content_circle_2x_icon_like_122_));
        } else {
            //未点赞
            likeView.loadWebpRes(R.drawable.content_circle_like_normal_122, null);
        }
        // onClickLike reads this selected flag to choose between reporting at once and playing the
        // animation, so it has to match the icon shown above.
        likeView.setSelected(isLike);
    }

    /**
     * 绑定Style
     *
     * @param iStyle 外部通过此载体输入本地需要的数据
     */
    public void bindStyle(IStyle iStyle) {
        if (iStyle == null) {
            return;
        }
        setLike(iStyle.isLiked);
        contentView.setText(iStyle.content);
        // photoUrl and hint are applied only when non-empty, so an empty value keeps whatever the
        // view already shows; because hint has a non-empty default, it is applied unless the
        // caller cleared it.
        if (!TextUtils.isEmpty(iStyle.photoUrl)) {
            mPhotoView.setImageUrl(iStyle.photoUrl);
        }
        if (!TextUtils.isEmpty(iStyle.hint)) {
            contentView.setHint(iStyle.hint);
        }
    }

    /**
     * 设置表情按钮监听
     *
     * @param onClickListener 事件
     */
    public void setOnClickEmotionListener(OnClickListener onClickListener) {
        // Replaces the forwarding handler installed in initListener, so after this call
        // onClickButtonListener no longer receives emotion taps; setOnClickTextListener does the
        // same for the text field.
        mEmotionView.setOnClickListener(onClickListener);
    }

    /**
     * 设置输入框控件监听
     *
     * @param onClickListener 事件
     */
    public void setOnClickTextListener(OnClickListener onClickListener) {
        contentView.setOnClickListener(onClickListener);
    }

    private void onClickLike(View view) {
        if (onClickLikeListener == null) {
            return;
        }
        // Example: with the like icon selected, a tap calls onClickLikeView(likeView, true)
        // straight away; when it is unselected, the animation runs and the listener is called from
        // its end callback. The selected flag is not changed here and stays as it was unless
        // setLike is called.
        if (likeView.isSelected()) {
            onClickLikeListener.onClickLikeView(likeView, likeView.isSelected());
        } else {
            startLikeAnimation();
        }

    }

    /**
     * 开启动画
     */
    public void startLikeAnimation() {
        // Loads the animated WebP into the like icon; if loading fails, onLoadFailed does nothing
        // further and the like listener is never called.
        likeView.loadWebpRes(R.drawable.content_circle_icon_likeing_122_, new RequestListener<WebpDrawable>() {

            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of 1 makes the animation play once, so onAnimationEnd fires after a
                // single run and triggers the report.
                resource.setLoopCount(1);
                //监听动画播放结束
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(@NonNull Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        if (onClickLikeListener != null) {
                            // The selected flag is read when the animation ends, so a setLike call
                            // made while it plays changes the reported value.
                            onClickLikeListener.onClickLikeView(likeView, likeView.isSelected());
                        }
                    }
                });
                // Returning false lets Glide go on to set the drawable on the like view as usual.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {

                return false;
            }
        });
    }

    /**
     * 对内容框触发点击事件
     */
    public void performClickContent() {
        // The click goes through the text field's current handler, which by default forwards to
        // clickTextView.
        if (contentView != null) {
            contentView.performClick();
        }
    }

    /**
     * 本类专用的外部触发载体
     */
    public static class IStyle {
        public String photoUrl;
        public String content;
        /**
         * Default hint, so bindStyle applies this text unless the caller replaces it with an empty
         * value.
         */
        public String hint = "说点什么吧...";
        public boolean isLiked;
        public ImageBean likeIcon;

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setLiked(boolean like) {
            isLiked = like;
        }

        public void setLikeIcon(ImageBean likeIcon) {
            this.likeIcon = likeIcon;
        }
    }

    /**
     * Called with the like icon and its selected flag as read at the moment of the report.
     */
    public interface OnClickLikeListener {
        void onClickLikeView(View likeView, boolean isSelected);
    }

    /**
     * Receives the taps forwarded from the text field and the emotion button while the default
     * handlers are installed.
     */
    public interface OnClickButtonListener {
        void clickTextView(View view);

        void clickEmotionView(View view);
    }
}
