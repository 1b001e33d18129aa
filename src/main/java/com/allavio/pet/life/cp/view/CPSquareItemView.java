/*
 * Binds one card of the CP square list for a candidate pet. The card shows a circular avatar, the
 * name, a match percentage, three horizontal nested lists (match tips, pet tags, member tags), a
 * CP count and a CP button. initViews looks up the child views and registers the nested lists'
 * item views once per holder; initData rebinds every field for each bean. The CP button opens pet
 * selection only when the bean allows a CP. A tap on the match button (only with a non-empty tip
 * list) calls setAutoCheck and rebinds the row, so isCheck then drives the tip list's visibility
 * and the arrow's rotation.
 */
package com.allavio.pet.life.cp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.square.CPSquareItemBean;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

public class CPSquareItemView extends ZLVerticalListView.ZLVerticalListViewItem<CPSquareItemBean> {

    EpetImageView headImageView;
    TextView nameTextView;
    TextView matchTextView;
    TextView buttonView;
    TextView cpNumView;

    ZLHorizontalRecyclerView tipListView;
    ZLHorizontalRecyclerView petTagView;
    ZLHorizontalRecyclerView tagView;

    View jtView;
    View cpButtonView;
    ImageView cpIconView;

    public CPSquareItemView(int type, int layout, int... idArray) {
        super(type, layout, idArray);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        this.headImageView = holder.getView(R.id.headImageView);
        // The circular transformation is configured once here, so every avatar bound later is
        // drawn round.
        this.headImageView.configTransformation(new CircleTransformation());
        this.nameTextView = holder.getView(R.id.nameTextView);
        this.matchTextView = holder.getView(R.id.matchTextView);
        this.buttonView = holder.getView(R.id.buttonView);
        this.cpNumView = holder.getView(R.id.cpNum);

        this.tipListView = holder.getView(R.id.tipListView);
        // Pet tags and member tags both use CPSquareTagItemView but with different layouts.
        this.tipListView.addItemType(new CPSquareTipItemView(0, R.layout.pet_life_cp_square_item_tip_tiem_layout));
        this.petTagView = holder.getView(R.id.petTagView);
        this.petTagView.addItemType(new CPSquareTagItemView(0, R.layout.pet_life_cp_square_item_pet_tag_tiem_layout));
        this.tagView = holder.getView(R.id.tagView);
        this.tagView.addItemType(new CPSquareTagItemView(0, R.layout.pet_life_cp_square_item_tag_tiem_layout));

        this.jtView = holder.getView(R.id.jtView);

        this.cpButtonView = holder.getView(R.id.cpButtonView);
        this.cpIconView = holder.getView(R.id.cpIconView);
    }

    @Override
    protected void initData(CPSquareItemBean itemBean) {
        this.buttonView.setText("组cp");
        this.headImageView.setImageBean(itemBean.getAvatar());
        this.nameTextView.setText(itemBean.getPetName());
        // The doubled percent sign prints a literal percent, so a match degree of "85" renders as
        // "85% 匹配度".
        this.matchTextView.setText(String.format("%s%% 匹配度", itemBean.getMatchDegree()));
        this.tipListView.initData(itemBean.getMatchTagBeanList());
        this.petTagView.initData(itemBean.getPetTagList());
        this.tagView.initData(itemBean.getMemberTagList());
        // Tips show only when the row is expanded and has at least one match tag.
        this.tipListView.setVisibility(itemBean.isCheck() && itemBean.getMatchTagBeanList().size() > 0 ? View.VISIBLE : View.GONE);
        // With a match degree of exactly "0" the expand arrow is hidden.
        this.jtView.setVisibility("0".equals(itemBean.getMatchDegree()) ? View.GONE : View.VISIBLE);
        // Rotating by 180 flips the arrow while the row is expanded.
        this.jtView.setRotation(itemBean.isCheck() ? 180 : 0);
        this.cpNumView.setText(itemBean.getCpNum());
        // The background, the icon and the text colour all switch on isCanToCp, so the three
        // together show whether the button is enabled.
        this.cpButtonView.setBackgroundResource(itemBean.isCanToCp() ? R.drawable.pet_life_shape_rectangle_solid_ff79a0_angle0_ffb4cd_border_0_corner_13 : R.drawable.resource_shape_rectangle_solid_gray_border_no_corner_13dp);
        this.cpIconView.setImageResource(itemBean.isCanToCp() ? R.drawable.pet_life_tool_detail_icon_crystal_2 : R.drawable.pet_life_tool_detail_icon_crystal_2_h);
        this.buttonView.setTextColor(ContextCompat.getColor(this.buttonView.getContext(), itemBean.isCanToCp() ? R.color.white : R.color.resource_color_text_gray));
    }

    @Override
    protected void onItemChildClick(ZLVerticalListView.Adapter<CPSquareItemBean, BaseViewHolder> adapter, View childView, CPSquareItemBean parentItemBean, int position, List<BaseBean> childlist) {
        super.onItemChildClick(adapter, childView, parentItemBean, position, childlist);
        // A tap on the CP button is ignored when isCanToCp is false, matching its greyed style.
        if (childView.getId() == R.id.cpButtonView && parentItemBean.isCanToCp()) {
            //去组cp
            EpetRouter.goCpSelectPet(childView.getContext(), new CPParamBean().setActive(false).setMyPid(parentItemBean.getMyPid()).setTaPid(parentItemBean.getPid()).toString());
        } else if (childView.getId() == R.id.matchButtonLayout && parentItemBean.getMatchTagBeanList().size() > 0) {
            // notifyItemChanged reruns initData for this position, which re-reads isCheck for the
            // tip list's visibility and the arrow's rotation.
            parentItemBean.setAutoCheck();
            adapter.notifyItemChanged(position);
        }
    }
}
