/*
 * Displays a ranking list in a `RecyclerView` through `HungRankAdapter`. The list instance is
 * passed in by the caller and shared with the adapter, so the caller edits that list and then
 * calls `notifyDataSetChanged`.
 */
package com.allavio.activity.dung.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.HungRankAdapter;
import com.allavio.activity.dung.bean.rank.HungRankItemBean;
import com.allavio.mall.common.android.BaseMallFragment;

import java.util.ArrayList;
import java.util.List;

public class DungRankTemplateFragment  extends BaseMallFragment {

    public  static  DungRankTemplateFragment newInstance(List<HungRankItemBean> listBeans){
        return  new DungRankTemplateFragment(listBeans);
    }

    public DungRankTemplateFragment(List<HungRankItemBean> listBeans){
        // The same list object is kept and later given to the adapter; it is not copied.
        this.mListBeans = listBeans;
    }

    /**
     * Used by the framework when it recreates the fragment; starts with an empty list.
     */
    public DungRankTemplateFragment(){
        this.mListBeans = new ArrayList<>();
    }
    HungRankAdapter hungRankAdapter;
    private RecyclerView recyclerView;
    private List<HungRankItemBean> mListBeans;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manure_pick_list_fragment_activity_layout;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps `mListBeans` itself, so later changes to the caller's list appear
        // after a notify.
        hungRankAdapter = new HungRankAdapter(mListBeans);
        recyclerView.setAdapter(hungRankAdapter);
    }
    /**
     * 刷新
     */
    public void notifyDataSetChanged(){
        // Only valid after `initViews` has created the adapter; before that `hungRankAdapter` is
        // null.
        hungRankAdapter.notifyDataSetChanged();
    }
}
