/*
 * Pager adapter for the CP square header, where each page shows a pet's avatar, its name, the
 * remaining activation-card time and an invite or activate button. One view is inflated per data
 * item up front and kept in viewList at the same index, so instantiateItem reuses it instead of
 * inflating. The adapter registers itself for global second ticks at construction, and each tick
 * counts down a bean's leftTime and rewrites the matching page's time text. notifyDataSetChanged
 * rebuilds viewList from the current data before telling the pager.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavio.base.library.android.adapter.BasePagerAdapter;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.square.CPSquareHeadItemBean;
import com.allavio.util.util.TimeUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class CPSquareHeadAdapter extends BasePagerAdapter<CPSquareHeadItemBean> implements OnGlobalSecondListener
{
    private TargetCallBackListener targetCallBackListener;

    /**
     * Index i holds the page view for data item i; its size matches the data only as of
     * construction or the last notifyDataSetChanged.
     */
    List<View> viewList = new ArrayList<>();//存放视图的容器
    public CPSquareHeadAdapter(Context context, List<CPSquareHeadItemBean> dataList)
    {
        super(context, dataList);

        //加载动态view
        for (CPSquareHeadItemBean itemBean : dataList) {
            // Inflated without a parent, so the view is attached only when instantiateItem adds it
            // to the pager container.
            View view = getLayoutInflater().inflate(getLayoutRes(), null,false);
            viewList.add(view);
        }

        //注册秒
        BaseApplication.addOnSecondListener(this);
    }

    @Override
    public void notifyDataSetChanged() {
        //加载view
        viewList.clear();
        // Rebuilding before super.notifyDataSetChanged means pages instantiated afterwards get
        // fresh views sized to the new data; the old views and their text are dropped.
        for (CPSquareHeadItemBean itemBean : getBaseData()) {
            View view = getLayoutInflater().inflate(getLayoutRes(), null,false);
            viewList.add(view);
        }
        super.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_square_head_item_layout;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //同时加载view
        View view = null;
        // A position with no prepared view returns null and adds nothing to the container.
        if (position < viewList.size()){
            view = viewList.get(position);
            //加载view到容器中
            container.addView(view);
            //同时加载数据
            loadViews(position, view, getBaseData().get(position));
        }

        return view;
    }

    @Override
    protected void loadViews(int position, View itemView, CPSquareHeadItemBean itemBean) {
        //头像
        EpetImageView headView = itemView.findViewById(R.id.pet_life_head_view);
        headView.configTransformation(new CircleTransformation());
        headView.setImageUrl(itemBean.getAvatar());
        //名字
        TextView nameView = itemView.findViewById(R.id.nameView);
        nameView.setText(itemBean.getPetName());
        //标题
        TextView titleView = itemView.findViewById(R.id.titleView);
        titleView.setText("CP激活卡剩余时间：");
        //时间
        TextView timeView = itemView.findViewById(R.id.timeView);
        timeView.setText(TimeUtils.formatTime(itemBean.getLeftTime()));
        //提示
        TextView tipView = itemView.findViewById(R.id.tipView);
        tipView.setText("你的宝贝将不会出现在CP广场");
        // State "1" hides the expiry tip, shows the icon and turns the button into an invite with
        // white text on the pink shape; any other value, null included, shows the tip, hides the
        // icon and turns it into an activate button with gray text.
        if("1".equals(itemBean.getState())){
            tipView.setVisibility(View.GONE);
        }else{
            tipView.setVisibility(View.VISIBLE);
        }
        //icon图标
        ImageView iconView = itemView.findViewById(R.id.buttonIconView);
        iconView.setImageResource(R.drawable.resource_3x_icon_wchat_white_80);
        if("1".equals(itemBean.getState())){
            iconView.setVisibility(View.VISIBLE);
        }else{
            iconView.setVisibility(View.GONE);
        }
        //邀请好友按钮
        View buttonView = itemView.findViewById(R.id.buttonLayout);
        // targetCallBackListener is read at click time, so setting it after pages are bound still
        // reaches these buttons.
        buttonView.setOnClickListener(v -> {
            itemBean.getTarget().go(v.getContext(),targetCallBackListener);
        });
        TextView textView = itemView.findViewById(R.id.buttonView);
        if("1".equals(itemBean.getState())){
            textView.setText("邀请好友组CP");
            textView.setTextColor(Color.parseColor("#ffffff"));
            buttonView.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_ff7196_border_no_corner_15);
        }else{
            textView.setText("激活");
            textView.setTextColor(Color.parseColor("#666666"));
            buttonView.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_trans_border_1px_999999_corner_20);
        }
    }

    @Override
    public void globalSecondChanged() {
        //更新秒数
        for (int i = 0; i < getBaseData().size(); i++) {
            CPSquareHeadItemBean itemBean = getBaseData().get(i);
            if (i < viewList.size()){
                TextView timeView = viewList.get(i).findViewById(R.id.timeView);
                if(itemBean.getLeftTime() > 0){
                    itemBean.setLeftTime(itemBean.getLeftTime() - 1);
                    timeView.setText(TimeUtils.formatTime(itemBean.getLeftTime()));
                }else{
                    timeView.setText("未激活 或 已过期");
                }
            }
        }
    }

    public void setTargetCallBackListener(TargetCallBackListener targetCallBackListener) {
        this.targetCallBackListener = targetCallBackListener;
    }
}
