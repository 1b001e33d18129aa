/*
 * Renders topic search results as rows holding an icon, a title, a tip line and a type badge. The
 * title and tip colours depend on the topic state: state "2" shows both in red with the plain
 * name, while any other state shows a black title with the keyword marked in yellow and a grey
 * tip. The badge background and width depend on the topic type: "2" gets its own background and
 * wraps its content, "4" gets the service background, and every other type gets the default one.
 * All the rows share one trimmed keyword and one set of colours and drawables.
 */
package com.allavio.bone.publish.ui.widget.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.dialog.bean.ChooseTopicVBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class ChooseTopicVAdapter extends BaseRecyclerAdapter<ChooseTopicVBean> {

    @Override
    protected int getLayoutRes() {
        return R.layout.publish_item_dialog_choose_topic_v_layout;
    }

    /**
     * Trimmed once in the constructor, so surrounding spaces in the search text do not affect
     * matching; for example " cat " is passed on as "cat".
     */
    private final String keyWord;
    /**
     * The colours are parsed once from ARGB hex strings and reused on every bind.
     */
    private final int colorBlack = Color.parseColor("#FF333333");
    private final int colorRed = Color.parseColor("#FFFF5757");
    private final int colorGary = Color.parseColor("#FF999999");
    private final int colorYellow = Color.parseColor("#FFFFA800");

    private final Drawable mTopicDrawable;
    private final Drawable mPkDrawable;
    private final Drawable mServiceDrawable;

    public ChooseTopicVAdapter(Context context, List<ChooseTopicVBean> list, String keyWord) {
        super(list);
        this.keyWord = keyWord.trim();
        // The three badge backgrounds are loaded once, and each row gets its own copy of the one
        // it uses.
        mTopicDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_30);
        mPkDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_baa4ff_border_no_corner_30dp);
        mServiceDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_82b9ff_border_no_corner_30dp);
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, ChooseTopicVBean itemData, int position) {
        super.addClickItemViewEvent(itemView, position);
        final EpetTextView itemText = itemView.findViewById(R.id.dialog_choose_topic_v_item_);

        final EpetTextView title = itemView.findViewById(R.id.dialog_choose_topic_item_v_title);
        final EpetImageView reComment = itemView.findViewById(R.id.dialog_choose_topic_item_v_re_comment);
        final EpetTextView dynamic = itemView.findViewById(R.id.dialog_choose_topic_item_v_dynamic);

        reComment.setImageBean(itemData.getImage());

        // The bean documents state "2" as deleted; those titles get no keyword marking and show
        // the red colour on both text lines.
        if ("2".equals(itemData.getState())) {
            title.setTextColor(colorRed);
            title.setText(itemData.getTopicName());
            dynamic.setTextColor(colorRed);
        } else {
            title.setTextColor(colorBlack);
            // The name, the trimmed keyword and yellow go to setTextAssColor, so the searched text
            // can be marked in titles that are not deleted.
            title.setTextAssColor(itemData.getTopicName(), keyWord, colorYellow);
            dynamic.setTextColor(colorGary);
        }
        // The tip and the type label are set on every path, so a recycled row never keeps text
        // from an earlier item.
        dynamic.setText(itemData.getTip());
        itemText.setText(itemData.getTopicTypeTp());
        final String topicType = itemData.getTopicType();
        final boolean isPk = "2".equals(topicType);
        if (isPk) {
            // A separate copy per row keeps state changes on one badge from showing on other rows
            // that share the loaded drawable.
            itemText.setBackground(mPkDrawable.getConstantState().newDrawable());
        } else {
            //4:服务号
            final boolean isService = "4".equals(topicType);
            itemText.setBackground((isService ? mServiceDrawable : mTopicDrawable).getConstantState().newDrawable());
        }
        final LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) itemText.getLayoutParams();
        // Types other than "2" get a width equal to the height, giving a square badge; type "2"
        // wraps its text. The width is set on every bind because rows are recycled.
        param.width = isPk ? LinearLayout.LayoutParams.WRAP_CONTENT : param.height;
    }
}
