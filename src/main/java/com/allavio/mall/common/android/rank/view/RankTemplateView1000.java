/*
 * A vertical row view that inflates a rank-entry layout and fills it from an RT1000Bean: rank text
 * or icon, avatar, title, sub-title, up and low badge images, a right-side icon with point text, a
 * divider and a gradient background. The constructors run initLayout, which inflates
 * getLayoutRes() and calls initViews, so subclasses change the layout by overriding those two
 * before any binding happens. bindData then calls the setters in a fixed order. When the bean asks
 * for opacity, setCoverLayer hides the content, waits 200 ms on the main looper, then
 * loadBlurBackground snapshots contentBlurView, blurs it through Glide into blurBgView and shows
 * the content again; blurTask and blurBitmap are shared with the attach and detach callbacks.
 */
package com.allavio.mall.common.android.rank.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.rank.bean.RT1000AvatarBean;
import com.allavio.mall.common.android.rank.bean.RT1000Bean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.BlurTransformation;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

public class RankTemplateView1000 extends LinearLayout {
    /**
     * Holds the gradient background and is made INVISIBLE while a cover snapshot is pending.
     */
    protected View contentLayoutView;
    /**
     * Drawn into the snapshot bitmap; only this class's initViews looks it up, so a subclass that
     * overrides initViews leaves it null and loadBlurBackground does nothing.
     */
    private View contentBlurView;
    protected View rankLayoutView;
    protected EpetTextView rankValueView;
    protected EpetImageView rankIconView;
    protected EpetImageView avatarView;
    protected EpetTextView nameView;
    protected MixTextView subNameView;
    protected EpetImageView rightImageView;
    protected EpetTextView rightTextView;
    protected EpetImageView upIconView;
    protected EpetImageView lowIconView;
    protected View lineView;

    private AppCompatImageView blurBgView;
    /**
     * Snapshot pixels owned by this view; replaced on each loadBlurBackground and recycled on
     * detach.
     */
    private Bitmap blurBitmap;
    private Handler handler;
    /**
     * Non-null only while a snapshot is scheduled and has not yet run; the handler is always
     * created before it is set.
     */
    private Runnable blurTask;

    /**
     * Built once in initLayout and reused for every bind; the rounded corner radius is 10dp
     * converted to pixels.
     */
    protected CenterCrop centerCrop;
    protected CircleTransformation circleTransformation;
    protected RoundTransformation roundTransformation;

    public RankTemplateView1000(Context context) {
        super(context);
        initLayout(context);
    }

    public RankTemplateView1000(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public RankTemplateView1000(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * 获取布局Id
     */
    protected int getLayoutRes(){
       return R.layout.common_rank_template_1000_view;
    }

    /**
     * 初始化布局
     */
    protected void initLayout(Context context) {
        // Set before inflating so the inflated children stack vertically in this view.
        super.setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children become children of this view and
        // initViews can find them with findViewById.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        centerCrop = new CenterCrop();
        circleTransformation = new CircleTransformation();
        roundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 10));
        // Runs inside the constructor, so an override must not depend on fields that a subclass
        // initializes in its own declarations.
        initViews(context);
    }

    /**
     * An id missing from the inflated layout leaves its field null; every setter checks for null,
     * which is how a smaller layout can skip views.
     */
    protected void initViews(Context context) {
        contentLayoutView = findViewById(R.id.content_rank_template_1000_content);
        contentBlurView = findViewById(R.id.content_rank_template_1000_content_blur);
        rankLayoutView = findViewById(R.id.content_rank_template_1000_left_layout);
        rankValueView = findViewById(R.id.content_rank_template_1000_left_value);
        rankIconView = findViewById(R.id.content_rank_template_1000_left_image);
        avatarView = findViewById(R.id.content_rank_template_1000_left_avatar);
        nameView = findViewById(R.id.content_rank_template_1000_name);
        subNameView = findViewById(R.id.content_rank_template_1000_sub_name);
        rightImageView = findViewById(R.id.content_rank_template_1000_right_image);
        rightTextView = findViewById(R.id.content_rank_template_1000_right_value);
        upIconView = findViewById(R.id.content_rank_template_1000_up_text);
        lowIconView = findViewById(R.id.content_rank_template_1000_low_text);
        blurBgView = findViewById(R.id.content_rank_template_1000_blur_bg);
        lineView = findViewById(R.id.content_rank_template_1000_line);
    }

    /**
     * 绑定排行模板数据
     */
    public void bindData(RT1000Bean bean) {
        setBackground(bean.getBgColor());
        setRankData(bean.getRank(), bean.getRankIcon());
        setAvatarData(bean.getAvatar());
        setTitle(bean.getName());
        setUpLowIcon(bean.getUpText(), bean.getLowText());
        setRightContent(bean);
        showLine(bean.isShowLine());
        // The target travels as the view tag; onClickTargetView reads it back from the clicked
        // view, so the click always follows the latest bound bean.
        super.setTag(bean.getTarget());
        super.setOnClickListener(this::onClickTargetView);
        // Runs after the other setters; the snapshot itself is taken 200 ms later, so it draws
        // whatever the row shows by then.
        setCoverLayer(bean.isOpacity());
        if (subNameView != null) {
            subNameView.setText(bean.getSubName());
        }
    }

    /**
     * 设置渐变背景
     */
    protected void setBackground(String color) {
        if (contentLayoutView == null) return;
        // For example "#FF6600" gives a left-to-right gradient from opaque white to that orange;
        // any string ColorUtils rejects leaves a transparent background instead of the previous
        // row's gradient.
        if (ColorUtils.isColor(color)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(new int[]{0xFFFFFFFF, Color.parseColor(color)});
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setShape(GradientDrawable.RECTANGLE);
            contentLayoutView.setBackground(drawable);
        } else {
            contentLayoutView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置排名数据
     */
    protected void setRankData(String rank, ImageBean icon) {
        if (rankValueView == null || rankIconView == null || rankLayoutView == null)
            return;
        // Text and icon are set even when empty so a reused row loses its old rank.
        rankValueView.setText(rank);
        rankIconView.setImageBean(icon);
        boolean emptyRank = TextUtils.isEmpty(rank);
        boolean emptyIcon = icon == null || icon.isEmpty();
        // The rank area is hidden only when both are empty; rank "3" with a null icon stays
        // visible.
        if (emptyIcon && emptyRank) {
            rankLayoutView.setVisibility(GONE);
        } else {
            rankLayoutView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置用户头像
     */
    protected void setAvatarData(RT1000AvatarBean bean) {
        if (avatarView == null) return;
        // The bean must be non-null; type "image" gets 10dp rounded corners, and any other type,
        // including a null one, is cropped to a circle.
        if ("image".equals(bean.getType())) {
            avatarView.configTransformations(centerCrop, roundTransformation);
        } else {
            avatarView.configTransformations(centerCrop, circleTransformation);
        }
        avatarView.setImageUrl(bean.getValue());
    }

    /**
     * 设置标题
     */
    protected void setTitle(String name) {
        if (nameView == null) return;
        nameView.setText(name);
    }

    /**
     * 设置上下标
     */
    protected void setUpLowIcon(ImageBean up, ImageBean low) {
        if (upIconView != null) {
            upIconView.setImageBean(up);
        }
        if (lowIconView != null) {
            lowIconView.setImageBean(low);
        }
    }

    /**
     * 设置最右侧数据
     */
    protected void setRightContent(RT1000Bean bean) {
        if (rightImageView != null) {
            ImageBean beforePointIcon = bean.getBeforePointIcon();
            // The icon shows only when present and non-empty; otherwise it is GONE so the point
            // text shifts into its place.
            if (beforePointIcon != null && !beforePointIcon.isEmpty()) {
                rightImageView.setVisibility(VISIBLE);
                rightImageView.setImageBean(beforePointIcon);
            } else {
                rightImageView.setVisibility(GONE);
            }
        }
        if (rightTextView != null) {
            rightTextView.setTextColor(bean.getColor());
            rightTextView.setText(bean.getPoint());
        }
    }

    /**
     * 设置封面层
     */
    protected void setCoverLayer(boolean coverLayer) {
        if (blurBgView == null || contentLayoutView == null) return;
        if (coverLayer) {
            // INVISIBLE rather than GONE keeps the row's space, so its height does not jump while
            // the blur is prepared.
            contentLayoutView.setVisibility(INVISIBLE);
            blurBgView.setVisibility(VISIBLE);
            if (null == handler) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Cancels an earlier pending snapshot so quick rebinds end with a single task built
            // for the latest data.
            if (blurTask != null) {
                handler.removeCallbacks(blurTask);
            }
            blurTask = new Runnable() {
                @Override
                public void run() {
                    // Cleared first so onAttachedToWindow cannot repost a task that has already
                    // run.
                    blurTask = null;
                    loadBlurBackground(blurBgView);
                    contentLayoutView.setVisibility(VISIBLE);
                    handler.removeCallbacks(this);
                }
            };
            // contentBlurView must have a non-zero width and height when this fires, because
            // createBitmap needs them.
            handler.postDelayed(blurTask, 200);
        } else {
            // Turning the cover off cancels any pending snapshot, drops the blurred image and
            // hides the blur layer.
            if (blurTask != null) {
                handler.removeCallbacks(blurTask);
                blurTask = null;
            }
            contentLayoutView.setVisibility(VISIBLE);
            blurBgView.setImageBitmap(null);
            blurBgView.setVisibility(GONE);
        }
    }

    /**
     * 显示分隔线
     */
    protected void showLine(boolean show) {
        if (lineView != null) {
            lineView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Only a non-empty EpetTargetBean tag navigates; a null or other tag makes the click do
     * nothing.
     */
    protected void onClickTargetView(View view) {
        Object tag = view.getTag();
        if (tag instanceof EpetTargetBean) {
            EpetTargetBean targetBean = (EpetTargetBean) tag;
            if (!targetBean.isEmpty()) {
                targetBean.go(getContext());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a cover snapshot that was pending when the row was detached.
        if (blurTask != null) {
            handler.removeCallbacks(blurTask);
            handler.postDelayed(blurTask, 200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The task is removed from the queue but blurTask stays set, which is what lets
        // onAttachedToWindow post it again.
        if (blurTask != null) {
            handler.removeCallbacks(blurTask);
        }
        // Frees the snapshot pixels; the next cover bind creates a fresh bitmap.
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
    }

    /**
     * 加载毛玻璃背景
     */
    protected void loadBlurBackground(AppCompatImageView blurBgView) {
        // Checks the fields rather than the parameter; the parameter is only used as the Glide
        // target.
        if (contentBlurView != null && this.blurBgView != null) {
            blurBitmap = Bitmap.createBitmap(
                    contentBlurView.getWidth(),
                    contentBlurView.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(blurBitmap);
            // Draws the already bound content into an ARGB_8888 bitmap the size of
            // contentBlurView.
            contentBlurView.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
            RequestOptions options = new RequestOptions()
                    .transform(new BlurTransformation(getContext(), 10, 2));
            // Glide applies the blur to the snapshot and delivers the result into the given image
            // view.
            Glide.with(getContext())
                    .asBitmap()
                    .load(blurBitmap)
                    .apply(options)
                    .into(blurBgView);
            // Opaque white sits behind the blurred image.
            blurBgView.setBackgroundColor(0xFFFFFFFF);
        }
    }
}
