/*
 * Renders a Tangram cell as a centred, vertical pair of title and description texts on a fixed
 * background colour. Tangram hands the cell to cellInited, which reads the cell's data object and
 * copies its tips and desc strings into the two views. The bind and unbind callbacks do nothing,
 * so the texts only change on the next cellInited call.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import org.json.JSONObject;

public class CircleTemplateView1005 extends LinearLayout implements ITangramViewLifeCycle {
    public CircleTemplateView1005(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1005(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1005(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private EpetTextView titleView,descView;
    private void initView(Context context){
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.CENTER);
        super.setBackgroundColor(Color.parseColor("#F3F4F5"));
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1005_layout,this,true);
        titleView = findViewById(R.id.content_circle_template_1005_title);
        descView = findViewById(R.id.content_circle_template_1005_desc);
    }

    @Override
    public void cellInited(BaseCell cell) {
        JSONObject data = cell.optJsonObjectParam("data");
        // A missing data object is replaced by an empty one, so the optString calls below return
        // empty strings and clear both views instead of throwing.
        if (data == null) data = new JSONObject();
        // optString returns an empty string for an absent key, so a cell whose data has only desc
        // shows an empty title.
        titleView.setText(data.optString("tips"));
        descView.setText(data.optString("desc"));
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
