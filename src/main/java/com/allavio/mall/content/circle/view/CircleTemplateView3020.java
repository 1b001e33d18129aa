/*
 * Shows a vertical list of BaseBean items through CT3020Adapter, with item taps handled by a
 * TopicItemClickSupport instance. Callers supply data through setNewData and refresh single rows
 * with notifyItemChanged.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.CT3020Adapter;
import com.allavio.mall.content.topic.support.TopicItemClickSupport;

import java.util.List;

public class CircleTemplateView3020 extends FrameLayout {
    private CT3020Adapter ct3020Adapter;
    public CircleTemplateView3020(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3020(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3020(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3020_layout,this,true);
        ct3020Adapter = new CT3020Adapter(70);
        ct3020Adapter.setOnItemClickListener(new TopicItemClickSupport());
        RecyclerView recyclerView = findViewById(R.id.circle_template_3020_recycler_view);
        // With no orientation given, the manager lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(ct3020Adapter);
    }

    /**
     * A null list is ignored, so the items already shown remain. Otherwise the adapter's whole
     * data set is replaced.
     */
    public void setNewData(List<BaseBean> list){
        if(ct3020Adapter != null && list != null){
            ct3020Adapter.replaceData(list);
        }
    }

    /**
     * Asks the adapter to rebind only the row at this position and leaves the rest of the list
     * untouched.
     */
    public void notifyItemChanged(int position){
        if(ct3020Adapter != null){
            ct3020Adapter.notifyItemChanged(position);
        }
    }
}
