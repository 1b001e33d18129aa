/*
 * Binds TopicItemBean entries to topic cards in a recycler list. The constructor builds shared
 * resources once: a rounded-border transformation for the photo, and two badge backgrounds with
 * the same corner radii but different fill colors. bindData looks up each card's views, attaches
 * the entity's click target, loads the image with center-crop followed by rounding, and picks the
 * badge background from the topic type string.
 */
package com.allavio.mall.content.topic.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.topic.detail.bean.TopicItemBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class TopicListAdapter extends BaseRecyclerAdapter<TopicItemBean> {

    /**
     * One drawable instance is shared as the badge background of every card that uses it, so it
     * must not be changed per item.
     */
    private final GradientDrawable drawableNormal = new GradientDrawable();
    private final GradientDrawable drawablePK = new GradientDrawable();

    private final CenterCrop centerCrop = new CenterCrop();
    private final RadiusBorderTransformation radiusBorderTransformation;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_topic_list_item_layout;
    }

    public TopicListAdapter(Context context, List<TopicItemBean> allList) {
        super(allList);

        // The radius is 10 dp converted to pixels for this context's screen.
        radiusBorderTransformation  = new RadiusBorderTransformation(ScreenUtils.dip2px(context,10));
        // setCornerRadii takes eight values, an x/y pair per corner in the order top-left,
        // top-right, bottom-right, bottom-left; here top-right and bottom-left are rounded at 10
        // dp and the other two corners stay square.
        float[] corners = {
                0, 0,
                ScreenUtils.dip2px(context,10),
                ScreenUtils.dip2px(context,10),
                0, 0,
                ScreenUtils.dip2px(context,10),
                ScreenUtils.dip2px(context,10)};

        drawableNormal.setShape(GradientDrawable.RECTANGLE);

        drawableNormal.setColor(Color.parseColor("#FFFFD600"));
        drawableNormal.setCornerRadii(corners);

        drawablePK.setShape(GradientDrawable.RECTANGLE);
        drawablePK.setColor(Color.parseColor("#FF40EBCF"));
        drawablePK.setCornerRadii(corners);

    }

    @Override
    public void bindData(ViewHolder holder, View itemView, TopicItemBean entity, int position) {
        // The whole card opens the entity's target when clicked.
        super.addClickEventByTarget(itemView, entity.getTarget());

        // 话题图片
        EpetImageView photoView = itemView.findViewById(R.id.content_topic_detail_like_item_photo);
        // 标签一
        EpetTextView badgeView = itemView.findViewById(R.id.content_topic_detail_like_item_badge);
        // 三个小头像
        EpetImageView smallAvatar1View = itemView.findViewById(R.id.content_topic_detail_like_item_small_avatar_1);
        EpetImageView smallAvatar2View = itemView.findViewById(R.id.content_topic_detail_like_item_small_avatar_2);
        EpetImageView smallAvatar3View = itemView.findViewById(R.id.content_topic_detail_like_item_small_avatar_3);
        // 话题名称
        EpetTextView nameView = itemView.findViewById(R.id.content_topic_detail_like_item_name);
        // 副标题
        EpetTextView subTitleView = itemView.findViewById(R.id.content_topic_detail_like_item_sub_title);

        // Transformations apply in this order, so the image is cropped to the view first and then
        // rounded.
        photoView.configTransformations(centerCrop, radiusBorderTransformation);

        photoView.setImageBean(entity.getImage());
        badgeView.setText(entity.getTopicTypeTp());
        // Only "2" gets the PK fill; "1", any other value and null all get the normal fill, and
        // calling equals on the literal keeps a null type from throwing.
        if("1".equals(entity.getTopicType())){
            badgeView.setBackground(drawableNormal);
        }else if("2".equals(entity.getTopicType())){
            badgeView.setBackground(drawablePK);
        }else{
            badgeView.setBackground(drawableNormal);
        }
        nameView.setText(entity.getTopicName());
        subTitleView.setText(entity.getTip());
    }
}
