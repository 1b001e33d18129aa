/*
 * Draws recommendation cards for one item type, each with a cover image, an optional video badge,
 * optional rich text, the author's avatar and name, and a reward icon. The image transformations
 * are built once in the constructor and reused on every bind. Tapping a link in the rich text
 * parses the link's JSON into a target and navigates with the context given at construction.
 */
package com.allavio.bone.index.index202203.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.recommend.IRTemplateBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

public class IndexRecommendAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * Avatar transformations: center crop and circle are passed in that order in convert.
     */
    private final CenterCrop centerCrop;
    private final CircleTransformation circleTransformation;
    private final SeniorRadiusBorderTransformation transformation;
    private final Context mContext;

    public IndexRecommendAdapter(Context context) {
        super();
        mContext = context;
        addItemType(1, R.layout.index_recommend_template_layout);
        centerCrop = new CenterCrop();
        circleTransformation = new CircleTransformation();
        // Cover image transformation, made from two 10dp values converted to pixels with this
        // context and two zeros.
        transformation = new SeniorRadiusBorderTransformation(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10), 0, 0);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BaseBean baseBean) {
        // Dispatch uses the holder's view type rather than the bean; only type 1 is registered, so
        // other types draw nothing here.
        final int itemType = viewHolder.getItemViewType();
        if (itemType == 1) {
            // 获取到所有的控件及调整UI
            EpetImageView imageView = viewHolder.getView(R.id.content_circle_template_3020_image);
            imageView.configTransformations(transformation);
            EpetImageView imageVideoIcon = viewHolder.getView(R.id.content_circle_template_3020_image_video_icon);
            EpetTextView textView = viewHolder.getView(R.id.content_circle_template_3020_content);
            EpetImageView userImage = viewHolder.getView(R.id.content_circle_template_3020_user_avatar);
            userImage.configTransformations(centerCrop, circleTransformation);
            EpetTextView userNameTx = viewHolder.getView(R.id.content_circle_template_3020_user_name);
            EpetImageView rewardIcon = viewHolder.getView(R.id.content_circle_template_3020_user_reward_icon);
            // 开始赋值
            IRTemplateBean item = (IRTemplateBean) baseBean;
            imageView.setImageBean(item.pic);
            // Both visibility states are set on every bind because holders are recycled and may
            // still show a previous item's state.
            imageVideoIcon.setVisibility(item.video ? View.VISIBLE : View.GONE);
            String content = item.content;
            // Null or empty content hides the text view entirely.
            if (TextUtils.isEmpty(content)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setRichText(content, 420, item.atUserBeans, s -> {
                    EpetTargetBean target = new EpetTargetBean();
                    // The clicked span's string is parsed as a JSON object into the target before
                    // navigating.
                    target.parse(JSON.parseObject(s));
                    target.go(mContext);
                });
            }
            userImage.setImageBean(item.avatar);
            userNameTx.setText(item.nickname);
            rewardIcon.setImageUrl(item.recommendPic);
        }
    }


}
