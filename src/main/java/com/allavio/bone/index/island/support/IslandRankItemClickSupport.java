/*
 * Sends every item click in the island ranking list to one shared IndexRankSupport, which handles
 * it from the clicked view alone.
 */
package com.allavio.bone.index.island.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.index.index202203.support.IndexRankSupport;

public class IslandRankItemClickSupport implements OnItemClickListener {

    //排行榜专用点击处理
    private final IndexRankSupport indexRankSupport;

    public IslandRankItemClickSupport() {
        indexRankSupport = new IndexRankSupport();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter and position are not used.
        indexRankSupport.onClick(view);
    }
}
