/*
 * Shows one selectable contact row and toggles its selection on tap. initViews caches the child
 * views once per holder, initData fills them from the bean and draws the checked or unchecked
 * frame and tick, and onItemClick changes the check state and then redraws the whole list. The
 * contactType given at construction decides whether a tap also clears the other rows.
 */
package com.allavio.bone.shop.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.mvp.bean.PersonItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.List;

public class PersonItemView extends ZLVerticalListView.ZLVerticalListViewItem<PersonItemBean> {

    TextView nameView;
    TextView idCardView;
    TextView phoneView;
    ImageView  editView;
    View bgLayout;
    EpetImageView selectView;

    /**
     * When it equals "1", a tap first clears every row, which gives single choice; any other
     * value, null included, leaves the other rows as they are.
     */
    private String contactType;

    public PersonItemView(int itemViewType, int layoutId,String contactType, int... resIds) {
        super(itemViewType, layoutId, resIds);
        this.contactType = contactType;
    }

    @Override
    protected void initViews(BaseViewHolder helper) {
        nameView = helper.itemView.findViewById(R.id.nameView);
        idCardView = helper.itemView.findViewById(R.id.idCardView);
        phoneView = helper.itemView.findViewById(R.id.phoneView);
        editView = helper.itemView.findViewById(R.id.editView);
        bgLayout = helper.itemView.findViewById(R.id.bgLayout);
        selectView = helper.itemView.findViewById(R.id.selectView);
    }

    @Override
    protected void initData(PersonItemBean data) {
        nameView.setText(data.getName());
        idCardView.setText(data.getCardId());
        phoneView.setText(data.getPhoneNum());
        // The card line is hidden only when getCard_id returns "0"; any other value, null
        // included, shows it.
        idCardView.setVisibility("0".equals(data.getCard_id()) ? View.GONE: View.VISIBLE);
        // Both the border and the tick follow isCheck, so after each redraw the row matches its
        // bean.
        bgLayout.setBackgroundResource(data.isCheck() ? R.drawable.resource_shape_rectangle_solid_fafafa_stroke_ffd600_5:R.drawable.resource_shape_rectangle_solid_fafafa_border_5);
        selectView.setImageResource(data.isCheck() ? R.drawable.common_check_yellow_checked: R.drawable.common_check_normal_check);
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<PersonItemBean, BaseViewHolder> adapter, View view, PersonItemBean data, int position, List<BaseBean> mBeans) {
        //选中某个
        if("1".equals(this.contactType)){
            //单选 其余的都设置为非选中
            for(BaseBean bean : mBeans){
                // This clears every bean in the list, the tapped one included, before setAutoCheck
                // runs on the tapped bean.
                bean.setCheck(false);
            }
        }
        data.setAutoCheck();
        // The full list is redrawn because in single-choice mode other rows may have changed too.
        adapter.notifyDataSetChanged();
    }
}
