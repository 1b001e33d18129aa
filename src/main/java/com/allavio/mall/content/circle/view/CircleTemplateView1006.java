/*
 * Shows a single title line for a Tangram cell, filled in cellInited from the title field of the
 * cell's data object. The bind and unbind callbacks are empty, so the text stays until the next
 * cellInited call.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import org.json.JSONObject;

public class CircleTemplateView1006 extends FrameLayout implements ITangramViewLifeCycle {
    public CircleTemplateView1006(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1006(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1006(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private EpetTextView titleView;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1006_layout, this, true);
        titleView = findViewById(R.id.content_circle_template_1006_title);
    }

    @Override
    public void cellInited(BaseCell cell) {
        JSONObject data = cell.optJsonObjectParam("data");
        // A missing data object gives an empty title. A data object without a title key also gives
        // an empty string, because optString falls back to one.
        titleView.setText(data == null ? "" : data.optString("title"));
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
