/*
 * Renders collapsible task groups. Each outer row binds a header view to the group bean and fills
 * a nested list with a new inner Adapter of child tasks, but only when the group is open. Header
 * taps are reported through the library's child-click mechanism. Each inner row shows a title, a
 * description, a finished check, optional progress text, rewards, and up to three buttons styled
 * from ButtonBean data.
 */
package com.allavio.bone.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.novice.NoviceManualBean;
import com.allavio.bone.home.bean.novice.NoviceManualItemBean;
import com.allavio.bone.home.view.task.HomeTaskGroupView;
import com.allavio.bone.home.view.task.HomeTaskRewardLayout;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

/**
 * 新手任务的适配器
 */
public class NoviceManualAdapter extends BaseQuickAdapter<NoviceManualBean, BaseViewHolder> {

    private final int dp30;

    public NoviceManualAdapter(Context context){
        super(R.layout.home_novice_manual_item_header_layout);
        super.addChildClickViewIds(R.id.home_novice_manual_item_header_title_group);
        this.dp30 = ScreenUtils.dip2px(context, 30);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceManualBean item) {
        HomeTaskGroupView taskGroupView = helper.getView(R.id.home_novice_manual_item_header_title_group);
        // The header gets a new rounded background on every bind, with the corner value given as
        // 30dp in pixels.
        taskGroupView.setBackground(DrawableUtils.createDrawable("#FFFAD4", dp30));
        taskGroupView.bindData(item);

        EpetRecyclerView childView = helper.getView(R.id.home_novice_manual_item_header_list);
        // A new LinearLayoutManager is set on each bind, replacing any left from a recycled row.
        childView.setLayoutManager(new LinearLayoutManager(childView.getContext()));
        if(item.isOpen()){
            // A new inner adapter is built for each open group. A closed group gets a null
            // adapter, so its nested list shows no rows.
            childView.setAdapter(new Adapter(item.getChildItem()));
        }else{
            childView.setAdapter(null);
        }
    }

    /**
     * Static nested adapter with no reference to the outer adapter. It binds one child task per
     * row.
     */
    private static class Adapter extends BaseQuickAdapter<NoviceManualItemBean, BaseViewHolder> {

        public Adapter(List<NoviceManualItemBean> data) {
            super(R.layout.home_novice_manual_item_content_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoviceManualItemBean item) {
            helper.setText(R.id.home_novice_manual_item_child_title, item.getTaskTitle());
            helper.setText(R.id.home_novice_manual_item_child_content, item.getTaskDesc());

            helper.setVisible(R.id.home_novice_manual_item_child_check, item.isFinished());

            EpetTextView progress1 = helper.getView(R.id.home_novice_manual_item_child_progress_1);
            EpetTextView progress2 = helper.getView(R.id.home_novice_manual_item_child_progress_2);
            EpetTextView progress3 = helper.getView(R.id.home_novice_manual_item_child_progress_3);
            EpetTextView progress4 = helper.getView(R.id.home_novice_manual_item_child_progress_4);
            // The four progress views are passed in this order. bindProgressValue writes text only
            // to the second and third.
            bindProgressValue(item.isShowProcess(), item.getCurrentValue(), item.getTaskValue(), progress1,
                    progress2, progress3, progress4);

            HomeTaskRewardLayout rewardLayout = helper.getView(R.id.home_novice_manual_item_child_reward);

            rewardLayout.bindData(item.getRewardList());

            ButtonView btn1 = helper.getView(R.id.home_novice_manual_item_child_btn1);
            ButtonView btn2 = helper.getView(R.id.home_novice_manual_item_child_btn2);
            ButtonView btn3 = helper.getView(R.id.home_novice_manual_item_child_btn3);
            bindButtons(item.getButtons(), btn1, btn2, btn3);
        }

        /**
         * views needs at least three entries. All of them are shown or hidden together, and only
         * views[1] and views[2] receive text. Example: current "2", need "3" shows "2" and "/3" in
         * #333333. Current "3" shows "/3" in #FFA800.
         */
        private void bindProgressValue(boolean isShowProgress, final String currentValue, final String needProgressValue, EpetTextView...views){
            if(!isShowProgress){
                for(EpetTextView item: views){
                    item.setVisibility(View.GONE);
                }
            }else{
                for(EpetTextView item: views){
                    item.setVisibility(View.VISIBLE);
                }

                views[1].setText(currentValue);
                // currentValue must be non-null when progress is shown. Values are compared as
                // strings, so "3" and "3.0" do not count as equal.
                views[2].setTextColor(currentValue.equals(needProgressValue) ? "#FFA800" : "#333333");
                views[2].setText(String.format("/%s", needProgressValue));
            }
        }

        private void bindButtons(List<ButtonBean> buttonList, ButtonView...btnViews){
            // A null button list is treated the same as an empty one, which hides every button
            // view.
            final int btnSize = (buttonList == null ? 0 : buttonList.size());
            if(btnSize == 0){
                for(ButtonView btnView : btnViews){
                    btnView.setVisibility(View.GONE);
                }
            }else{
                // Buttons are matched by index. With two beans, btn1 and btn2 are shown and btn3
                // is hidden. Beans beyond the number of views are ignored.
                for(int i = 0; i < btnViews.length; i ++){
                    if(i < btnSize){
                        btnViews[i].setVisibility(View.VISIBLE);
                        btnViews[i].applyStyle(buttonList.get(i), true);
                    }else{
                        btnViews[i].setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
