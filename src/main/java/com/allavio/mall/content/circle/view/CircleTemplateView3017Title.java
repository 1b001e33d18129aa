/*
 * Header row for a contributor section: a horizontal strip with a value text, a warning icon that
 * accepts a click listener, and a rich-text rank line built from a JSON array. Orientation and
 * gravity are applied before inflating, so the layout's children are added to a row that is
 * already configured.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;

import org.json.JSONArray;

public class CircleTemplateView3017Title extends LinearLayout {
    private EpetImageView iconView;
    private EpetTextView valueView;
    private EpetTextView nameView;
    private EpetImageView warnView;
    private MixTextView rankView;

    public CircleTemplateView3017Title(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3017Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3017Title(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Calling through super means an override of setOrientation or setGravity in a subclass
        // would not run at this point.
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3017_title_layout, this, true);
        iconView = findViewById(R.id.content_circle_template_3017_title_icon);
        valueView = findViewById(R.id.content_circle_template_3017_title_value);
        nameView = findViewById(R.id.content_circle_template_3017_title_name);
        warnView = findViewById(R.id.content_circle_template_3017_title_warn);
        rankView = findViewById(R.id.content_circle_template_3017_rank);
    }

    public void setValue(String value) {
        // Appends one trailing space, so a value of 120 shows as "120 " and a null value shows as
        // "null ".
        valueView.setText(String.format("%s ", value));
    }

    public void setOnClickWarnListener(OnClickListener clickWarnListener) {
        warnView.setOnClickListener(clickWarnListener);
    }

    /**
     * The array is passed straight to the rich-text view, which builds the rank text from its
     * entries.
     */
    public void setRankText(JSONArray rankText){
        rankView.setText(rankText);
    }
}
