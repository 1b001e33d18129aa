/*
 * Binds a tag flow of two chip kinds: type 0 is a topic name with a type badge, and type 1 is a
 * rank number with an optional score. The constructor loads three badge backgrounds (topic, PK and
 * service) and registers one layout per type. onBindView casts the ITagBean to CircleTagBean or
 * CircleTagExtendBean by type, so the data for types 0 and 1 must be those classes. Any other type
 * gets nothing bound. newBadge gives each badge its own mutable copy of a shared drawable.
 */
package com.allavio.mall.content.circle.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTagBean;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTagExtendBean;
import com.allavio.widget.tag3.core.BaseTagAdapter;
import com.allavio.widget.tag3.interfase.ITagBean;

import java.util.List;

public class CircleTemplate1001TopicAdapter extends BaseTagAdapter {
    private final Drawable mTopicDrawable;
    private final Drawable mPkDrawable;
    private final Drawable mServiceDrawable;

    public CircleTemplate1001TopicAdapter(Context context, List data) {
        super(data);
        // The three badge backgrounds are resolved once, and each bound tag gets its own copy.
        mTopicDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_30);
        mPkDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_baa4ff_border_no_corner_30dp);
        mServiceDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_82b9ff_border_no_corner_30dp);
        addItemType(0, R.layout.content_item_circle_template_1001_topic_layout);
        addItemType(1, R.layout.content_item_circle_template_1001_rank_layout);
    }

    @Override
    public void onBindView(View view, int adapterPosition, ITagBean tagBean) {
        int itemType = tagBean.getItemType();
        if (itemType == 0) {
            EpetTextView itemTitle = view.findViewById(R.id.item_title);
            EpetTextView itemTp = view.findViewById(R.id.item_tp);
            CircleTagBean circleTagBean = (CircleTagBean) tagBean;
            itemTitle.setText(circleTagBean.getTopicName());
            itemTp.setText(circleTagBean.getTopicTypeTp());
            String topicType = circleTagBean.getTopicType();
            // Topic type "2" picks the PK background and "4" the service background; any other
            // value, null included, falls back to the topic background.
            boolean isPK = "2".equals(topicType);
            if (isPK) {
                itemTp.setBackground(newBadge(mPkDrawable));
            } else {
                itemTp.setBackground(newBadge("4".equals(topicType) ? mServiceDrawable : mTopicDrawable));
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemTp.getLayoutParams();
            // A PK badge wraps its text, while other badges copy their height into their width, so
            // a badge 20px high becomes 20px wide.
            layoutParams.width = isPK ? LinearLayout.LayoutParams.WRAP_CONTENT : layoutParams.height;
        } else if (itemType == 1) {
            CircleTagExtendBean circleTagExtendBean = (CircleTagExtendBean) tagBean;
            EpetTextView rankNum = view.findViewById(R.id.rank_num);
            LastSpacingTextView fraction = view.findViewById(R.id.fraction);

            // A trailing space follows the rank, so rank 3 is shown as "3 ".
            rankNum.setTextGone(circleTagExtendBean.getRankNum() + " ");
            String score = circleTagExtendBean.getScore();
            // Both branches set the typeface and the score visibility, so a rebound view shows
            // italic with no score, or bold italic with it, and never a mix.
            if (TextUtils.isEmpty(score)) {
                rankNum.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                fraction.setVisibility(View.GONE);
            } else {
                rankNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                fraction.setVisibility(View.VISIBLE);
                fraction.setTextContent(score);
            }
        }
    }

    private static Drawable newBadge(Drawable drawable) {
        // Through ConstantState, newDrawable makes a separate instance and mutate gives it state
        // of its own, so changing one badge leaves the cached drawable alone. With a null drawable
        // or no constant state, the shared object comes back as it is.
        Drawable.ConstantState state = drawable == null ? null : drawable.getConstantState();
        return state == null ? drawable : state.newDrawable().mutate();
    }
}
