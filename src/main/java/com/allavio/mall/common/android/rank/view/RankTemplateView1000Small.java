/*
 * A compact variant of the rank row that inflates a smaller layout and looks up only the rank,
 * avatar, name, right text, content and divider views. Its bindData repeats the base order minus
 * badges, sub-title and cover layer, and the three empty overrides turn those steps into no-ops,
 * so no blur task or snapshot bitmap is ever created. Fields the small layout lacks stay null, and
 * the base setters skip them through their null checks.
 */
package com.allavio.mall.common.android.rank.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.rank.bean.RT1000Bean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class RankTemplateView1000Small extends RankTemplateView1000 {
    public RankTemplateView1000Small(Context context) {
        super(context);
    }

    public RankTemplateView1000Small(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankTemplateView1000Small(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_rank_template_1000_view_small;
    }

    @Override
    protected void initViews(Context context) {
        // contentBlurView, blurBgView, rightImageView, subNameView and the badge views are not
        // assigned here, so they stay null; setRightContent therefore only sets the point text.
        contentLayoutView = findViewById(R.id.content_rank_template_1000_small_layout);
        rankLayoutView = findViewById(R.id.content_rank_template_1000_small_left_layout);
        rankValueView = findViewById(R.id.content_rank_template_1000_small_left_value);
        rankIconView = findViewById(R.id.content_rank_template_1000_small_left_image);
        avatarView = findViewById(R.id.content_rank_template_1000_small_left_avatar);
        nameView = findViewById(R.id.content_rank_template_1000_small_name);
        rightTextView = findViewById(R.id.content_rank_template_1000_small_right_value);
        lineView = findViewById(R.id.content_rank_template_1000_small_line);
    }

    @Override
    public void bindData(RT1000Bean bean) {
        setBackground(bean.getBgColor());
        setRankData(bean.getRank(), bean.getRankIcon());
        setAvatarData(bean.getAvatar());
        setTitle(bean.getName());
        setRightContent(bean);
        showLine(bean.isShowLine());
        // Same tag and click wiring as the base row, so tapping opens the bean's target.
        super.setTag(bean.getTarget());
        super.setOnClickListener(this::onClickTargetView);
    }

    @Override
    protected void setUpLowIcon(ImageBean up, ImageBean low) {
    }

    @Override
    protected void setCoverLayer(boolean coverLayer) {
    }

    @Override
    protected void loadBlurBackground(AppCompatImageView blurBgView) {
    }
}
