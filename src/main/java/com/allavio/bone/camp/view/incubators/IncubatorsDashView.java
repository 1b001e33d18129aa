/*
 * Builds a fixed dash row by inflating one layout into itself. It holds no fields and takes no
 * data. Every constructor goes through the same init, so the view looks the same whether it is
 * created in code or from XML.
 */
package com.allavio.bone.camp.view.incubators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.bone.chat.R;

public class IncubatorsDashView extends LinearLayout {
    public IncubatorsDashView(Context context) {
        super(context);
        init(context);
    }

    public IncubatorsDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IncubatorsDashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(
                R.layout.chat_camp_incubator_item_dash_layout, this, true
        );
    }
}
