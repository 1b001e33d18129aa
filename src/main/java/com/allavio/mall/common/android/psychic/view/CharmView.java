/*
 * A horizontal, centred icon and value pair inflated from a layout, which renders any object that
 * implements the nested ICharmBean interface. bindData copies getValue into the text view and
 * getIcon into the image view by URL. CharmBean implements the interface, and CharmLayout forwards
 * its data here.
 */
package com.allavio.mall.common.android.psychic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class CharmView extends LinearLayout {


    public CharmView(Context context) {
        super(context);
        init(context);
    }

    public CharmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CharmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The views are looked up after inflating. The fields are declared below but assigned here
     * during construction, before any setter can run.
     */
    private void init(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.common_psychic_view_charm_value_layout, this, true);
        iconView = findViewById(R.id.common_charm_view_icon);
        textView = findViewById(R.id.common_charm_view_value);
    }

    private EpetImageView iconView;
    private EpetTextView textView;

    public void setIconUrl(String url) {
        iconView.setImageUrl(url);
    }

    public void setTextColor(String color) {
        textView.setTextColor(color);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * A null bean leaves the previous text and image as they were rather than clearing them.
     */
    public <T extends ICharmBean> void bindData(T data) {
        if (data != null) {
            textView.setText(data.getValue());
            iconView.setImageUrl(data.getIcon());
        }
    }

    /**
     * This is all the view needs from a bean: an image URL and a text value.
     */
    public interface ICharmBean {
        String getIcon();

        String getValue();
    }
}
