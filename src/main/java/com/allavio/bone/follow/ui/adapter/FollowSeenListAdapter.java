/*
 * Binds each FollowSeenItemBean into one row of a visitor list, showing avatar, nickname, tip
 * text, a bottom line with the new-visit count in colour, and extra user info. A tap on the row
 * layout is routed to the item's target through addClickEventByTarget. Anonymous visitors get a
 * blurred avatar with a cross-fade, and other visitors get a sharp avatar with no transition. The
 * transformations, colour and fade options are built once in the constructor and shared by every
 * bound row.
 */
package com.allavio.bone.follow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.bean.FollowSeenItemBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.UserAdditionalInformationView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.BlurTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class FollowSeenListAdapter extends BaseRecyclerAdapter<FollowSeenItemBean> {

    private final CenterCrop centerCrop;

    private final RadiusBorderTransformation transformation;

    /**
     * Colour int parsed once from the hex literal; loadLastVisit uses it to colour the visit-count
     * segment.
     */
    private final int colorRed;

    /**
     * Only used for anonymous rows, where it is added after the crop and the rounded border.
     */
    private final BlurTransformation mBlurTransformation;
    /**
     * Cross-fade for anonymous avatars, built once and reused; other rows build a no-transition
     * option on each bind.
     */
    private final DrawableTransitionOptions mDrawableTransitionOptions;

    public FollowSeenListAdapter(Context context, List<FollowSeenItemBean> followSeenList) {
        super(followSeenList);
        centerCrop = new CenterCrop();
        transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 12.5f));
        colorRed = Color.parseColor("#FFBA00");
        mBlurTransformation = new BlurTransformation(context);
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated for every row; every view id looked up in bindData must exist in it.
        return R.layout.follow_seen_list_item_layout;
    }

    /**
     * The click target is attached on every bind, so a recycled row always routes to its current
     * item's target.
     */
    @Override
    public void bindData(ViewHolder holder, View itemView, FollowSeenItemBean data, int position) {
        // 添加点击事件
        super.addClickEventByTarget(itemView.findViewById(R.id.follow_visit_item_layout), data.getTarget());

        // 设置布局
        // 图片
        final EpetImageView epetImageViewPhotoView = itemView.findViewById(R.id.follow_visit_photo_view);
        // 昵称
        final EpetTextView epetTextViewNickNameView = itemView.findViewById(R.id.follow_visit_nickNameView);
        // 附加信息
        final UserAdditionalInformationView epeDetailView = itemView.findViewById(R.id.follow_visit_user_additional_info);
        // 提示文案内容
        final EpetTextView epetTextViewTipView = itemView.findViewById(R.id.follow_visit_tipView);
        // 新浏览数据
        final EpetTextView epetTextViewLastVisitNumView = itemView.findViewById(R.id.follow_visit_count_view);

        // 设置圓形頭像
        if (data.isAnonymous()) {
            // Both branches set the transformations and the transition. Without this, a recycled
            // row that last showed an anonymous visitor would keep the blur and cross-fade for a
            // named visitor.
            epetImageViewPhotoView.configTransformations(centerCrop, transformation, mBlurTransformation);
            epetImageViewPhotoView.configTransition(mDrawableTransitionOptions);
        } else {
            epetImageViewPhotoView.configTransformations(centerCrop, transformation);
            // A new no-transition option is created on each bind for non-anonymous rows.
            epetImageViewPhotoView.configTransition(new DrawableTransitionOptions().dontTransition());
        }

        // 进行头像的bind
        epetImageViewPhotoView.setImageBean(data.getAvatar());

        // 进行name的bind
        epetTextViewNickNameView.setText(data.getNickName());

        // 进行提示文案的bind
        epetTextViewTipView.setText(data.getRightText());

        // 进行新浏览数据的bind
        loadLastVisit(epetTextViewLastVisitNumView, data.getRightTextBottom(), data.getLastVisitNum());

        // 加载附加信息
        epeDetailView.bindData(data);
    }

    /**
     * The count comes from getLastVisitNum, which is already wrapped. When it is null or "", only
     * the bottom text is shown. Otherwise both are joined, for example "Visits" and "(+3)" give
     * "Visits(+3)", and the joined text, the count segment and colorRed go to setTextAssColor. A
     * null rightTextBottom is written by %s as the text "null".
     */
    private void loadLastVisit(EpetTextView textView, String rightTextBottom, String lastVisitNum) {
        if (TextUtils.isEmpty(lastVisitNum)) {
            textView.setText(rightTextBottom);
            return;
        }
        // 进行分段颜色处理
        String showContent = String.format("%s%s", rightTextBottom, lastVisitNum);
        textView.setTextAssColor(showContent, lastVisitNum, colorRed);
    }
}
