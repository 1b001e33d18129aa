/*
 * A small horizontal tag that shows an icon and a title, centred with side padding, and opens the
 * bean's target when tapped. Every constructor runs init, which sets the layout rules and inflates
 * the children. bindBean fills them and replaces the click listener on each call.
 */
package com.allavio.mall.personal.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonalMainHeadTagBean;
import com.allavio.util.util.ScreenUtils;

public class PersonalMainHeaderTagView extends LinearLayout {
    private EpetImageView iconView;
    private EpetTextView titleView;
    public PersonalMainHeaderTagView(Context context) {
        super(context);
        init(context);
    }

    public PersonalMainHeaderTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalMainHeaderTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        // 7.5dp is converted to pixels for the screen density and applied to the left and right
        // only, leaving top and bottom padding at zero.
        int side = ScreenUtils.dip2px(context, 7.5f);
        super.setPadding(side, 0, side, 0);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The children are inflated straight into this LinearLayout, so the horizontal orientation
        // and centre gravity set above lay them out.
        inflater.inflate(R.layout.personal_view_main_header_tag_layout,this,true);
        iconView = findViewById(R.id.personal_main_head_tag_icon);
        titleView = findViewById(R.id.personal_main_head_tag_title);
    }

    /**
     * The bean is dereferenced without a check, so callers must pass a non-null one. Each call
     * swaps in a new click listener.
     */
    public void bindBean(PersonalMainHeadTagBean bean){
        this.iconView.setImageBean(bean.getIcon());
        this.titleView.setText(bean.getText());
        super.setOnClickListener(new TargetOnclickListener(bean.getTarget()));
    }

}
