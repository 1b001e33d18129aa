/*
 * Shows the plan section as a multi-type list in which four numeric view types each map to one
 * layout and one bean class. BaseMultiItemQuickAdapter takes the view type from each item, and
 * convert dispatches on it and casts the item to the matching bean, so an item that reports type 1
 * must be a PKDPlanTemplatePlantBean or the cast fails. The avatar transformations are built once
 * and reused by each user row. removeTemplateUserByUid edits the backing data in place and then
 * refreshes the whole list.
 */
package com.allavio.mall.content.pk.detail.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlanTemplateNextBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlanTemplatePlantBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlantTemplateTitleBean;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlantTemplateUserBean;
import com.allavio.mall.content.pk.detail.view.PKDPlantItemView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.Iterator;

public class PKDPlanListAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * The crop and the 10dp rounded-corner transformation are shared across all user rows. The
     * radius is converted with the application context, so the constructor needs no Context
     * argument.
     */
    private final CenterCrop centerCrop;
    private final RoundTransformation roundTransformation;

    public PKDPlanListAdapter() {
        super();
        // Each number here is the item type a bean must report to be bound with that layout; 1
        // plant, 2 title, 3 user, 4 next plan.
        addItemType(1, R.layout.content_pk_detail_plan_template_item_layout);
        addItemType(2, R.layout.content_pk_detail_plan_template_title_layout);
        addItemType(3, R.layout.content_pk_detail_plan_template_user_layout);
        addItemType(4, R.layout.content_pk_detail_plan_template_next_layout);

        this.centerCrop = new CenterCrop();
        this.roundTransformation = new RoundTransformation(ScreenUtils.dip2px(BaseApplication.getContext(),10));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseBean item) {
        // Types other than 1 to 4 fall through every branch, and their rows are left unbound.
        if (holder.getItemViewType() == 1) {
            bindTemplateRankData(holder, (PKDPlanTemplatePlantBean) item);
        } else if (holder.getItemViewType() == 2) {
            bindTemplateTitleData(holder, (PKDPlantTemplateTitleBean) item);
        } else if (holder.getItemViewType() == 3) {
            bindTemplateUserData(holder, (PKDPlantTemplateUserBean) item);
        } else if (holder.getItemViewType() == 4) {
            bindTemplateNextPlanData(holder, (PKDPlanTemplateNextBean) item);
        }
    }

    /**
     * Delegates all binding for plant rows to the custom item view.
     */
    private void bindTemplateRankData(BaseViewHolder holder,PKDPlanTemplatePlantBean data) {
        PKDPlantItemView view = (PKDPlantItemView) holder.getView(R.id.content_pk_detail_plant_template_item_view);
        view.bindData(data);
    }

    private void bindTemplateTitleData(BaseViewHolder holder,PKDPlantTemplateTitleBean data) {
        EpetTextView title = (EpetTextView) holder.getView(R.id.content_pk_detail_plant_template_title_title);
        EpetTextView subTitle = (EpetTextView) holder.getView(R.id.content_pk_detail_plant_template_title_sub_title);
        title.setText(data.getTitle());
        subTitle.setText(data.getSubtitle());
    }

    private void bindTemplateUserData(BaseViewHolder holder,PKDPlantTemplateUserBean data) {
        EpetImageView avatar = (EpetImageView) holder.getView(R.id.content_pk_detail_plant_template_user_avatar);
        EpetTextView name = (EpetTextView) holder.getView(R.id.content_pk_detail_plant_template_user_name);
        EpetTextView subTitle = (EpetTextView) holder.getView(R.id.content_pk_detail_plant_template_user_sub_title);
        ImageView arrow = (ImageView) holder.getView(R.id.content_pk_detail_plant_template_user_arrow);
        // The arrow's selected state follows the user bean's check flag, so a selector drawable
        // can show it as expanded or collapsed.
        arrow.setSelected(data.isCheck());
        avatar.configTransformations(centerCrop,roundTransformation);
        avatar.setImageBean(data.getAvatar());
        name.setText(data.getNickName());
        // Builds the sentence around the vote count, e.g. a count of 25 gives "累计支持25票". It passes
        // the full sentence, the count on its own and an opaque orange colour to setTextAssColor.
        subTitle.setTextAssColor(String.format("累计支持%s票",data.getVoteNum()),data.getVoteNum(), Color.parseColor("#FFFFA800"));
    }

    private void bindTemplateNextPlanData(BaseViewHolder holder,PKDPlanTemplateNextBean data) {
        EpetTextView title = (EpetTextView) holder.getView(R.id.content_pk_detail_plant_template_next_title);
        EpetTextView subTitle = (EpetTextView) holder.getView(R.id.content_pk_detail_plant_template_next_sub_title);
        EpetImageView image = (EpetImageView) holder.getView(R.id.content_pk_detail_plant_template_next_image);
        EpetTextView text = (EpetTextView) holder.getView(R.id.content_pk_detail_plant_template_next_text);
        title.setText(data.getTitle());
        subTitle.setText(data.getSubtitle());
        image.setImageBean(data.getImg());
        text.setText(data.getText());
    }

    /**
     * Removes every PKDPlanTemplatePlantBean whose uid equals the argument, including duplicates,
     * and leaves items of other types alone. For example, [title, plant "a", plant "b", plant "a"]
     * with "a" becomes [title, plant "b"]. A null argument matches nothing. Removal goes through
     * the iterator because removing from the list inside a for-each would throw
     * ConcurrentModificationException.
     */
    public void removeTemplateUserByUid(String uid){
        Iterator<BaseBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            BaseBean bean = iterator.next();
            if (bean instanceof PKDPlanTemplatePlantBean) {
                if (((PKDPlanTemplatePlantBean) bean).getUid().equals(uid)) {
                    iterator.remove();
                }
            }
        }
        // A full refresh rebinds every visible row, because positions of the removed items are not
        // tracked for finer notifications.
        super.notifyDataSetChanged();
    }
}
