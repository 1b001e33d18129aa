/*
 * Shows the chosen topics as a strip of removable chips. Each chip's close icon is registered as a
 * clickable child. Clicking that icon removes the topic from the list before the base click
 * handling runs. addData skips a topic when one with the same id and name is already present, so
 * topics added through it are not duplicated.
 */
package com.allavio.mall.content.topic.publish.adapter;

import android.view.View;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.topic.publish.bean.ChooseTopicVBean;

import java.util.List;

public class ChooseTopicHAdapter extends BaseRecyclerAdapter<ChooseTopicVBean> {

    public ChooseTopicHAdapter(List<ChooseTopicVBean> mData) {
        super(mData);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_choose_topic_item_h_layout;
    }

    @Override
    protected void onClickItemChildView(View view, int position) {
        MLog.d("itemView:position="+position+",size="+getItemCount());
        if(view.getId()==R.id.content_dialog_choose_topic_item_close){
            // Removal happens before delegating to the base handler, which still receives the
            // position the item had.
            super.removeData(position);
        }
        super.onClickItemChildView(view, position);
    }

    @Override
    public void bindData(ViewHolder holder, View view, ChooseTopicVBean data, int position) {
        super.addClickItemViewEvent(view,position);
        EpetTextView hItemView =(EpetTextView) view.findViewById(R.id.content_dialog_choose_topic_h_item_);
        EpetTextView titleView = (EpetTextView) view.findViewById(R.id.content_dialog_choose_topic_item_title);
        EpetImageView closeImageView = (EpetImageView) view.findViewById(R.id.content_dialog_choose_topic_item_close);
        titleView.setText(data.getTopicName());
        // Registers the close icon separately so its clicks can be told apart by view id in
        // onClickItemChildView.
        super.addClickItemViewEvent(closeImageView,position);
    }

    @Override
    public void addData(ChooseTopicVBean topic){
        // Duplicates are dropped silently with no feedback to the caller.
        if(isExist(topic)){
            return;
        }
        super.addData(topic);
    }

    public boolean isExist(ChooseTopicVBean topic){
        // A null topic, or a null or empty list, counts as not present.
        if(topic==null||mData==null||mData.isEmpty()){
            return false;
        }
        for (ChooseTopicVBean item :mData){
            // Uses ChooseTopicVBean.equal, which compares both id and name. A topic with the same
            // id but a different name is treated as new.
            if(item.equal(topic)){
                return true;
            }
        }
        return false;
    }


}
