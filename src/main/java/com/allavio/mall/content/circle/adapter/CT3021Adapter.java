/*
 * Renders user recommendation cards in a multi-item RecyclerView adapter from
 * BaseRecyclerViewAdapterHelper, and only item type 1 is registered and drawn. The constructor
 * fixes each card's width at four-fifths of the screen width. It also builds one center-crop and
 * rounded-corner transformation pair that every avatar shares. convert sends type-1 rows to
 * loadItemData, which fills the avatar, nickname, recommendation reason and description line. It
 * then shows or hides the camp and star badges depending on whether their beans carry data.
 */
package com.allavio.mall.content.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000CampBean;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000LuckLevelBean;
import com.allavio.mall.content.circle.bean.template.CT3021.CT3021UserBean;
import com.allavio.mall.content.circle.mvp.model.CT1000InfoHelper;
import com.allavio.mall.content.widget.CircleLuckStarView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class CT3021Adapter extends BaseMultiItemQuickAdapter<CT3021UserBean, BaseViewHolder> {
    public CT3021Adapter(Context context) {
        // Type 1 is the only registered type, and convert binds nothing for any other type, so
        // beans must report item type 1 to be filled.
        addItemType(1, R.layout.content_circle_template_3021_item_layout);
        // Integer arithmetic with the multiply first: a 1080-pixel-wide screen gives 1080 * 4 / 5
        // = 864 pixels.
        mItemWidth = EpetService.getDeviceService().getScreenWidth() * 4 / 5;
        centerCrop = new CenterCrop();
        // A 10dp corner radius, turned into pixels for this context's screen density.
        activityIconTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 10));
    }

    public final int mItemWidth;
    private final CenterCrop centerCrop;
    private final RoundTransformation activityIconTransformation;

    @Override
    protected void convert(BaseViewHolder helper, CT3021UserBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                loadItemData(helper, item);
                break;
            default:
        }
    }

    private void loadItemData(final BaseViewHolder helper, CT3021UserBean userBean) {
        //宽度要设置一下
        helper.getView(R.id.content_circle_template_3021_layout).getLayoutParams().width = mItemWidth;
        final EpetImageView avatarView = helper.getView(R.id.content_circle_template_3021_avatar);
        final EpetTextView nameView = helper.getView(R.id.content_circle_template_3021_name);
        final EpetImageView describeIconView = helper.getView(R.id.content_circle_template_3021_describe_icon);
        final EpetTextView describeTextView = helper.getView(R.id.content_circle_template_3021_describe_one_text);
        final CircleLuckStarView campView = helper.getView(R.id.content_circle_template_3021_camp_view);
        final CircleLuckStarView starView = helper.getView(R.id.content_circle_template_3021_star_view);
        final MixTextView recommendReasonView = helper.getView(R.id.content_circle_template_3021_recommend_reason);
        recommendReasonView.setSingleLine(true);
        // The same two transformation instances are handed to every row's avatar.
        avatarView.configTransformations(this.centerCrop, this.activityIconTransformation);
        avatarView.setImageUrl(userBean.getAvatar());
        nameView.setText(userBean.getNickname());
        recommendReasonView.setText(userBean.getRecommendReason());

        // CT1000InfoHelper fills the description icon and text from the same user bean.
        CT1000InfoHelper.showUserMessage(userBean, describeIconView, describeTextView);

        CT1000CampBean campBean = userBean.getCampInfo();
        // Both branches set visibility explicitly, so a recycled row never keeps the badge state
        // of the row it showed before.
        if(null == campBean || campBean.isEmpty()){
            campView.setVisibility(View.GONE);
        }else{
            campView.setVisibility(View.VISIBLE);
            campView.setImageBean(campBean.campImg);
            //加个空格
            campView.setValue(String.format("%s ", campBean.campLevel));
            // The tag keeps the camp image's jump target on the view for code that reads it back
            // later.
            campView.setTag(campBean.campImg.getTarget());
        }

        CT1000LuckLevelBean starBean = userBean.getLevelBean();
        // The star badge needs a non-empty level string; its icon, text colour, value and target
        // all come from the same bean.
        if(null == starBean || TextUtils.isEmpty(starBean.level)){
            starView.setVisibility(View.GONE);
        }else {
            starView.setVisibility(View.VISIBLE);
            starView.setImageUrl(starBean.levelIcon);
            starView.setTextColor(starBean.color);
            starView.setValue(starBean.level);
            starView.setTag(starBean.getTarget());
        }
    }
}
