/*
 * Each row shows a topic image, a type label, a title and a tip line. When the state is "2", the
 * title and tip turn red and the keyword is not highlighted. Otherwise the title is black with the
 * keyword in yellow, and the tip is grey. The type label's background and width depend on whether
 * the topic type is "1".
 */
package com.allavio.mall.content.topic.publish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.topic.publish.bean.ChooseTopicVBean;

import java.util.List;

/**
 * Lists topics found for a keyword, highlighting the keyword in each title. Colors and badge
 * drawables are created once; each row gets its own copy of a badge drawable.
 */
public class ChooseTopicVAdapter extends BaseRecyclerAdapter<ChooseTopicVBean> {
    private final String keyWord;
    private final int colorBlack = Color.parseColor("#FF333333");
    private final int colorRed = Color.parseColor("#FFFF5757");
    private final int colorGary = Color.parseColor("#FF999999");
    private final int colorYellow = Color.parseColor("#FFFFA800");
    private final Drawable mTopicDrawable;
    private final Drawable mPkDrawable;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_choose_topic_item_v_layout;
    }

    public ChooseTopicVAdapter(Context context, List<ChooseTopicVBean> mData, String keyWord) {
        super(mData);
        // Trimmed once here so leading or trailing spaces in the search text do not stop the
        // match. A null keyword throws at this point.
        this.keyWord = keyWord.trim();
        mTopicDrawable= ContextCompat.getDrawable(context,R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_30dp);
        mPkDrawable= ContextCompat.getDrawable(context,R.drawable.resource_shape_rectangle_solid_baa4ff_border_no_corner_30dp);
    }

    @Override
    public void bindData(ViewHolder holder, View view, ChooseTopicVBean data, int position) {
        super.addClickItemViewEvent(view,position);
        EpetTextView typeView = view.findViewById(R.id.content_dialog_choose_topic_v_item_);
        EpetTextView titleView = view.findViewById(R.id.content_dialog_choose_topic_item_v_title);
        EpetImageView commentImageView = view.findViewById(R.id.content_dialog_choose_topic_item_v_re_comment);
        EpetTextView dynamicView= view.findViewById(R.id.content_dialog_choose_topic_item_v_dynamic);
        commentImageView.setImageBean(data.getImage());
        // Comparing with the literal first means a null state falls to the else branch instead of
        // throwing.
        if("2".equals(data.getState())){
            titleView.setTextColor(colorRed);
            titleView.setText(data.getTopicName());
            dynamicView.setTextColor(colorRed);
        }else{
            titleView.setTextColor(colorBlack);
            // The base black color is set first, and then setTextAssColor applies colorYellow to
            // the keyword within the name.
            titleView.setTextAssColor(data.getTopicName(),keyWord,colorYellow);
            dynamicView.setTextColor(colorGary);
        }
        dynamicView.setText(data.getTip());
        typeView.setText(data.getTopicTypeTp());
        // Calls equals on getTopicType(), so a null topic type throws here. Type "1" takes
        // mTopicDrawable, and any other value takes mPkDrawable.
        boolean isTopic=data.getTopicType().equals("1");
        typeView.setBackground((isTopic?mTopicDrawable:mPkDrawable).getConstantState().newDrawable());
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) typeView.getLayoutParams();
        // For type "1" the width is set equal to the height, which makes a square badge; for
        // example, a 30px height gives a 30px width. Other types wrap the label text. The cast
        // requires the label's parent to be a LinearLayout.
        layoutParams.width= isTopic?layoutParams.height:ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
