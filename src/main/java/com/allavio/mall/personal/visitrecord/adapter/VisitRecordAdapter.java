/*
 * RecyclerView adapter over the activity's flat list; it draws type 0 items as date headers and
 * type 1 items as visitor rows. The multi-item base adapter reads each item's type from the bean
 * itself, so the order of the list decides which layout every position gets. A header hides its
 * top connecting line only at position 0. A visitor row fills in the avatar, pet photos, name,
 * online mark, visit time and source. When the user has a target, tapping the avatar or the name
 * opens it.
 */
package com.allavio.mall.personal.visitrecord.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.pet.PetPhotoView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.visitrecord.bean.VisitDateBean;
import com.allavio.mall.personal.visitrecord.bean.VisitRecordBean;

import java.util.List;

/**
 * @Title 浏览记录
 */
public class VisitRecordAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    public VisitRecordAdapter(List<BaseBean> list) {
        super(list);
        // These type numbers must match the item types reported by the date and record beans, or
        // their rows get the wrong layout.
        addItemType(0, R.layout.personal_visit_record_item_0);
        addItemType(1, R.layout.personal_visit_record_item_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean baseBean) {
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 0:
                View lineTop = holder.getView(R.id.personal_visit_record_item_0_line_top);
                // The first header has no line above it, and every later header shows one to join
                // it with the row before.
                if (holder.getLayoutPosition() == 0) {
                    lineTop.setVisibility(View.INVISIBLE);
                } else {
                    lineTop.setVisibility(View.VISIBLE);
                }
                // The instanceof check guards the cast; a type 0 item of any other class gets only
                // the line visibility set.
                if (baseBean instanceof VisitDateBean) {
                    VisitDateBean dateBean = (VisitDateBean) baseBean;
                    holder.setText(R.id.personal_visit_record_item_0_title, dateBean.getDate());
                }
                break;
            case 1:
                if (baseBean instanceof VisitRecordBean) {
                    VisitRecordBean recordBean = (VisitRecordBean) baseBean;
                    PetPhotoView photoView = holder.getView(R.id.personal_visit_record_item_1_photo);
                    EpetTextView nameView = holder.getView(R.id.personal_visit_record_item_1_name);
                    EpetTextView onlineView = holder.getView(R.id.personal_visit_record_item_1_online);
                    EpetTextView timerView = holder.getView(R.id.personal_visit_record_item_1_date);
                    EpetTextView descView = holder.getView(R.id.personal_visit_record_item_1_desc);
                    // Time and source are set before the user check, so they are filled in even
                    // when the record has no user.
                    timerView.setText(recordBean.getVisitTime());
                    descView.setText(recordBean.getFrom());
                    if (recordBean.getUserBean() != null) {
                        photoView.setUserPhoto(recordBean.getUserBean().getAvatar());
                        photoView.setPetPhotos(recordBean.getPetBeans());
                        nameView.setText(recordBean.getUserBean().getNickname());
                        if (recordBean.getUserBean().isOnline()) {
                            onlineView.setVisibility(View.VISIBLE);
                        } else {
                            onlineView.setVisibility(View.GONE);
                        }
                        // Holders are recycled, so the listeners are cleared when there is no
                        // target; otherwise a click would still follow the previous row's target.
                        if(recordBean.getUserBean().getTarget()!=null){
                            photoView.setOnClickListener(new TargetOnclickListener(recordBean.getUserBean().getTarget()));
                            nameView.setOnClickListener(new TargetOnclickListener(recordBean.getUserBean().getTarget()));
                        }else{
                            photoView.setOnClickListener(null);
                            nameView.setOnClickListener(null);
                        }
                    } else {
                        // Without a user bean, only the online mark is reset.
                        onlineView.setVisibility(View.GONE);
                    }
                }
                break;
            // Any other item type draws nothing.
            default:
        }
    }
}
