/*
 * Shows a horizontal strip of users from CT3021Adapter. The view itself acts as the adapter's item
 * click listener and opens the tapped user's target. setData replaces the whole list at once.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.CT3021Adapter;
import com.allavio.mall.content.circle.bean.template.CT3021.CT3021UserBean;

import java.util.List;

public class CircleTemplateView3021 extends LinearLayout implements OnItemClickListener {
    private CT3021Adapter ct30201Adapter;

    public CircleTemplateView3021(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3021(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3021(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Orientation is set before inflating so that the layout's top-level children, attached
        // directly to this LinearLayout, stack vertically.
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3021_layout,this,true);
        RecyclerView recyclerView = findViewById(R.id.circle_template_3021_recycler);
        // Users scroll sideways; the false argument means the order is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        ct30201Adapter = new CT3021Adapter(context);
        ct30201Adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(ct30201Adapter);
    }

    /**
     * The list goes to replaceData exactly as given, with no null filtering in this method.
     */
    public void setData(List<CT3021UserBean> list){
        if(ct30201Adapter != null){
            ct30201Adapter.replaceData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The user is looked up by the tapped position. A missing user, or one without a target,
        // is ignored rather than navigated to.
        CT3021UserBean userBean = ct30201Adapter.getItem(i);

        if(userBean != null && userBean.getTarget() != null){
            userBean.getTarget().go(getContext());
        }

    }
}
