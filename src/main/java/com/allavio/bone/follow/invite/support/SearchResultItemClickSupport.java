/*
 * Opens the target of a tapped search result row, and ignores items that are not ISearchItemData
 * or have no target.
 */
package com.allavio.bone.follow.invite.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.follow.invite.bean.ISearchItemData;
import com.allavio.bone.follow.invite.bean.SearchConfig;

public class SearchResultItemClickSupport implements OnItemClickListener {
    private final SearchConfig mSearchConfig;

    public SearchResultItemClickSupport(SearchConfig mSearchConfig) {
        super();
        this.mSearchConfig = mSearchConfig;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return an item of any type, so the instanceof check guards the cast.
        Object item = adapter.getItem(position);
        if(item instanceof ISearchItemData){
            final ISearchItemData searchItemData = (ISearchItemData) item;
            if(searchItemData.getTarget() != null){
                searchItemData.getTarget().go(view.getContext());
            }
        }
    }
}
