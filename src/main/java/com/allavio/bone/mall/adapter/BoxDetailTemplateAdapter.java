/*
 * Binds a mixed list of box-detail template beans to RecyclerView rows. The constructor maps each
 * integer item type to a row layout. `convert` then dispatches on the bean's type to a private
 * bind method, which casts the bean to its concrete class and fills that layout's views. The
 * context and two rounded-corner transformations are created once and reused by the log and friend
 * rows. A single static click listener serves every nested fixed-goods grid. Taps on the title's
 * right area, the two gift buttons and the banner are reported through the base adapter's
 * child-click mechanism instead of being handled here.
 */
package com.allavio.bone.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.detail.BDGoodsBean;
import com.allavio.bone.mall.bean.detail.BDTemplateBannerBean;
import com.allavio.bone.mall.bean.detail.BDTemplateBasicBean;
import com.allavio.bone.mall.bean.detail.BDTemplateCollectBean;
import com.allavio.bone.mall.bean.detail.BDTemplateDeviderBean;
import com.allavio.bone.mall.bean.detail.BDTemplateFixedGoodsBean;
import com.allavio.bone.mall.bean.detail.BDTemplateFriendBean;
import com.allavio.bone.mall.bean.detail.BDTemplateGiftDefaultBean;
import com.allavio.bone.mall.bean.detail.BDTemplateGoodsBean;
import com.allavio.bone.mall.bean.detail.BDTemplateImageBean;
import com.allavio.bone.mall.bean.detail.BDTemplateLogBean;
import com.allavio.bone.mall.bean.detail.BDTemplateOpenShowDefaultBean;
import com.allavio.bone.mall.bean.detail.BDTemplateTitleBean;
import com.allavio.bone.mall.bean.detail.BaseTemplateBean;
import com.allavio.bone.mall.view.detail.BDTemplateGoodsView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.CharmIconView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.UserAdditionalInformationView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.ArrayList;

public class BoxDetailTemplateAdapter extends BaseMultiItemQuickAdapter<BaseTemplateBean, BaseViewHolder> {

    /**
     * Kept for the dp conversions and for building the nested fixed-goods grid and its adapter.
     */
    @NonNull
    private Context context;

    /**
     * Corner rounding of 7.5 dp converted to pixels once; every log-row avatar reuses this
     * instance instead of allocating a new one per bind.
     */
    private final RoundTransformation transformation7_5f;
    /**
     * 10 dp corner rounding shared by every friend-row avatar.
     */
    private final RoundTransformation transformation10f;

    /**
     * Registration order does not matter; each call only pairs a type number with its layout, and
     * `convert` must have a matching branch for the row to be filled.
     */
    public BoxDetailTemplateAdapter(@NonNull Context context) {
        addItemType(0, R.layout.mall_box_detail_template_divider_layout);
        addItemType(1, R.layout.mall_box_detail_template_photo_layout);
        addItemType(2, R.layout.mall_box_detail_template_basic_layout);
        addItemType(3, R.layout.mall_box_detail_template_goods_layout);
        addItemType(4, R.layout.mall_box_detail_template_collect_layout);
        addItemType(5, R.layout.mall_box_detail_template_title_layout);
        addItemType(8, R.layout.mall_box_detail_template_give_gift_layout);
        addItemType(9, R.layout.mall_box_detail_template_friend_layout);
        addItemType(10, R.layout.mall_box_detail_template_open_box_show_layout);
        addItemType(6, R.layout.mall_box_detail_template_log_layout);
        addItemType(7, R.layout.mall_box_detail_template_image_layout);
        addItemType(11, R.layout.mall_box_detail_template_line_layout);
        addItemType(12, R.layout.mall_box_detail_template_fixed_goods_layout);
        addItemType(13, R.layout.mall_box_detail_template_image_fqa_layout);
        this.context = context;

        // `dip2px` scales by screen density, so at density 2 the 7.5 dp radius becomes roughly 15
        // px.
        transformation7_5f = new RoundTransformation(ScreenUtils.dip2px(context, 7.5f));
        transformation10f = new RoundTransformation(ScreenUtils.dip2px(context, 10f));

        // These ids fire the adapter's child-click listener rather than the row click, so the host
        // can tell a tap on the title link, a gift button or the banner apart from a tap on the
        // row itself.
        addChildClickViewIds(
                R.id.mall_box_detail_template_title_right_layout,
                R.id.mall_box_detail_template_give_gift_btn,
                R.id.mall_box_detail_template_friend_give_gift_btn,
                R.id.mall_box_detail_template_banner);
        // Created once so that every fixed-goods grid bound later shares the same listener object.
        mFixedGoodsItemClickListener = new FixedGoodsItemClickListener();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BaseTemplateBean bean) {
        // The cast in each branch relies on `getItemType` matching the bean's concrete class; a
        // bean reporting type 3 that is not a `BDTemplateGoodsBean` throws `ClassCastException`.
        // Types 7 and 13 both carry `BDTemplateImageBean` but go to different layouts, and type 11
        // has no branch, so its row shows its layout as inflated.
        int itemViewType = bean.getItemType();
        if (0 == itemViewType) {
            bindDividerData(baseViewHolder, (BDTemplateDeviderBean) bean);
        } else if (1 == itemViewType) {
            bindBannerData(baseViewHolder, (BDTemplateBannerBean) bean);
        } else if (2 == itemViewType) {
            bindBasicData(baseViewHolder, (BDTemplateBasicBean) bean);
        } else if (3 == itemViewType) {
            bindGoodsData(baseViewHolder, (BDTemplateGoodsBean) bean);
        } else if (4 == itemViewType) {
            bindCollectData(baseViewHolder, (BDTemplateCollectBean) bean);
        } else if (5 == itemViewType) {
            bindTitleData(baseViewHolder, (BDTemplateTitleBean) bean);
        } else if (6 == itemViewType) {
            bindLogData(baseViewHolder, (BDTemplateLogBean) bean);
        } else if (7 == itemViewType) {
            bindImageData(baseViewHolder, (BDTemplateImageBean) bean);
        } else if (8 == itemViewType) {
            bindGiveGiftData(baseViewHolder, (BDTemplateGiftDefaultBean) bean);
        } else if (9 == itemViewType) {
            bindFriendData(baseViewHolder, (BDTemplateFriendBean) bean);
        } else if (10 == itemViewType) {
            bindOpenBoxShowData(baseViewHolder, (BDTemplateOpenShowDefaultBean) bean);
        } else if (12 == itemViewType) {
            bindFixedGoods(baseViewHolder, (BDTemplateFixedGoodsBean) bean);
        } else if (13 == itemViewType) {
            bindImageFqaData(baseViewHolder, (BDTemplateImageBean) bean);
        }
    }

    /**
     * 绑定分割数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindDividerData(BaseViewHolder baseViewHolder, BDTemplateDeviderBean bean) {
        FrameLayout rootLayout = baseViewHolder.getView(R.id.mall_box_detail_template_divider_layout);
        View dividerView = baseViewHolder.getView(R.id.mall_box_detail_template_divider);

        // A zero height hides both the padded root and the line, so the row collapses completely
        // instead of leaving its padding as empty space.
        if (bean.getHeight() == 0) {
            rootLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // Padding values are applied as given, in pixels, around the divider line.
            rootLayout.setPadding(bean.getLeft(), bean.getTop(), bean.getRight(), bean.getBottom());
            // The height comes from the bean.
            ViewUtils.setViewSize(dividerView, ViewGroup.LayoutParams.MATCH_PARENT, bean.getHeight());
            // `Color.parseColor` throws on a malformed string, so the colour is checked first.
            if (ColorUtils.isColor(bean.getColor())) {
                dividerView.setBackgroundColor(Color.parseColor(bean.getColor()));
            } else {
                // An explicit transparent background keeps a recycled row from showing the colour
                // of the divider it displayed before.
                dividerView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 绑定Banner数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindBannerData(BaseViewHolder baseViewHolder, BDTemplateBannerBean bean) {
        EpetImageView imageView = baseViewHolder.getView(R.id.mall_box_detail_template_banner);
        // Only the first banner photo is shown; the list must be non-null and hold at least one
        // entry, since `get(0)` on an empty list throws.
        imageView.setImageUrl(bean.getBannerPhotos().get(0).getUrl());
    }

    /**
     * 绑定基础数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindBasicData(BaseViewHolder baseViewHolder, BDTemplateBasicBean bean) {
        MixTextView boxNameView = baseViewHolder.getView(R.id.mall_box_detail_template_basic_box_name);
        boxNameView.setText(bean.getTitleArray());
        baseViewHolder.setText(R.id.mall_box_detail_template_basic_box_rule, bean.getGoodsNumTip());
        // The stock number is appended to the label, so a stock of 12 displays as "库存：12".
        baseViewHolder.setText(R.id.mall_box_detail_template_basic_box_stock_num, String.format("库存：%s", bean.getStockNum()));
        // `setGone(id, true)` hides the view, so the holder is visible only for single boxes.
        baseViewHolder.setGone(R.id.mall_box_detail_template_basic_box_holder, !bean.isSingle());
    }

    /**
     * 绑定商品数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindGoodsData(BaseViewHolder baseViewHolder, BDTemplateGoodsBean bean) {
        BDTemplateGoodsView goodsView = baseViewHolder.getView(R.id.mall_box_detail_template_goods);
        goodsView.bindData(bean);
    }

    /**
     * 绑定碎片数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindCollectData(BaseViewHolder baseViewHolder, BDTemplateCollectBean bean) {
        EpetImageView imageIconView = baseViewHolder.getView(R.id.mall_box_detail_template_collect_icon);
        TextView textView = baseViewHolder.getView(R.id.mall_box_detail_template_collect_luck_value);
        imageIconView.setImageBean(bean.getCollectionImg());
        // The luck value gets a plus sign and a trailing space, so 5 displays as "+5 ".
        textView.setText(String.format("+%s ", bean.getAddLuckValue()));
    }

    /**
     * 绑定标题数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindTitleData(BaseViewHolder baseViewHolder, BDTemplateTitleBean bean) {
        EpetTextView titleView = baseViewHolder.getView(R.id.mall_box_detail_template_title);
        EpetTextView subTitleView = baseViewHolder.getView(R.id.mall_box_detail_template_title_subtitle);
        LinearLayout rightLayout = baseViewHolder.getView(R.id.mall_box_detail_template_title_right_layout);

        titleView.setText(bean.getTitle());

        subTitleView.setTextGone(bean.getSubTitle());

        // The right layout is a registered child-click view, so hiding it when there is no target
        // also means no click can arrive for a row with nothing to open.
        rightLayout.setVisibility(bean.getTarget() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定记录数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindLogData(BaseViewHolder baseViewHolder, BDTemplateLogBean bean) {
        MixTextView payDescriptionView = baseViewHolder.getView(R.id.mall_box_detail_log_item_pay_description);
        EpetImageView avatarView = baseViewHolder.getView(R.id.mall_box_detail_log_item_avatar);
        EpetTextView nameView = baseViewHolder.getView(R.id.mall_box_detail_log_item_name);
        CharmIconView starView = baseViewHolder.getView(R.id.mall_box_detail_log_item_star);
        EpetTextView timeView = baseViewHolder.getView(R.id.mall_box_detail_log_item_time);

        // The shared transformation is set ahead of the image bean so the avatar loads with 7.5 dp
        // rounded corners.
        avatarView.configTransformation(transformation7_5f);
        avatarView.setImageBean(bean.getAvatar());
        nameView.setText(bean.getUserName());
        starView.setIconBean(bean.getStarImg());
        starView.setText(bean.getLuckValue());
        // The star badge always gets this fixed background, whatever the bean holds.
        starView.setBackgroundColor("#FFFFF3ED");
        timeView.setText(bean.getTimeTip());
        payDescriptionView.setText(bean.getPayDescription());
    }

    /**
     * 绑定图片数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindImageData(BaseViewHolder baseViewHolder, BDTemplateImageBean bean) {
        EpetImageView imageView = baseViewHolder.getView(R.id.mall_box_detail_template_image);
        // Reads the bean's public `imageBean` field directly; the FAQ variant below does the same
        // with a different view id.
        imageView.setImageBean(bean.imageBean);
    }
    /**
     * Handles type 13, which carries the same bean class as type 7 but is bound to the FAQ image
     * view of its own layout.
     */
    private void bindImageFqaData(BaseViewHolder baseViewHolder, BDTemplateImageBean bean) {
        EpetImageView imageView = baseViewHolder.getView(R.id.mall_box_detail_template_image_fqa);
        imageView.setImageBean(bean.imageBean);
    }

    /**
     * 绑定好友数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindFriendData(BaseViewHolder baseViewHolder, BDTemplateFriendBean bean) {
        EpetImageView avatarView = baseViewHolder.getView(R.id.mall_box_detail_template_friend_avatar);
        // Rounded with the shared 10 dp transformation before the avatar image is set.
        avatarView.configTransformation(transformation10f);
        EpetTextView nickNameView = baseViewHolder.getView(R.id.mall_box_detail_template_friend_nickname);
        UserAdditionalInformationView informationView = baseViewHolder.getView(R.id.mall_box_detail_template_friend_info);
        MixTextView desView = baseViewHolder.getView(R.id.mall_box_detail_template_friend_des);

        avatarView.setImageBean(bean.getAvatarBean());
        nickNameView.setText(bean.getNickname());
        desView.setText(bean.getBottomText());
        // The information view receives the whole friend bean and picks out its own fields.
        informationView.bindData(bean);
    }

    /**
     * 绑定开盒展示数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindOpenBoxShowData(BaseViewHolder baseViewHolder, BDTemplateOpenShowDefaultBean bean) {
        EpetRecyclerView epetRecyclerView = baseViewHolder.getView(R.id.mall_box_detail_template_open_show_list);
        // A new horizontal layout manager is attached on every bind, using the application context
        // rather than the adapter's context.
        epetRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext(), RecyclerView.HORIZONTAL, false));
        ArrayList<ImageBean> imageBeans = bean.getArticleList();
        // A null or empty article list clears the adapter, so a recycled row does not keep showing
        // the previous box's images.
        if (imageBeans == null || imageBeans.isEmpty()) {
            epetRecyclerView.setAdapter(null);
        } else {
            epetRecyclerView.setAdapter(new BoxDetailOpenBoxShowAdapter(BaseApplication.getContext(), imageBeans));
        }
    }


    /**
     * 底部固定商品列表
     */
    private void bindFixedGoods(BaseViewHolder helper, BDTemplateFixedGoodsBean fixedGoodsBean) {
        EpetRecyclerView epetRecyclerView = helper.getView(R.id.mall_box_detail_template_fixed_goods_list);
        // Each bind builds a fresh three-column grid and a new adapter, so nothing from a
        // previously bound row carries over.
        epetRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        BoxDetailFixedGoodsAdapter goodsAdapter = new BoxDetailFixedGoodsAdapter(context);
        epetRecyclerView.setAdapter(goodsAdapter);
        // The list is loaded after the adapter is attached, and the shared listener is set on each
        // new adapter.
        goodsAdapter.replaceData(fixedGoodsBean.getGoodsBeans());
        goodsAdapter.setOnItemClickListener(mFixedGoodsItemClickListener);
    }

    /**
     * Assigned once in the constructor and handed to every nested fixed-goods adapter.
     */
    private FixedGoodsItemClickListener mFixedGoodsItemClickListener;

    /**
     * Static, so it holds no reference to the outer adapter; it resolves the tapped item from
     * whichever nested adapter reports the click.
     */
    private static class FixedGoodsItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The item at the position must be a non-null `BDGoodsBean` with a non-null target;
            // otherwise the cast or `go` call fails.
            BDGoodsBean bdGoodsBean = (BDGoodsBean) adapter.getItem(position);
            // Navigation uses the clicked view's context, so no stored context is needed here.
            bdGoodsBean.getTarget().go(view.getContext());
        }
    }


    /**
     * 绑定赠送礼物数据
     *
     * @param baseViewHolder
     * @param bean
     */
    private void bindGiveGiftData(BaseViewHolder baseViewHolder, BDTemplateGiftDefaultBean bean) {

    }


}
