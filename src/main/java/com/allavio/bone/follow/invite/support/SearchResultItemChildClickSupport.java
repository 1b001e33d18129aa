/*
 * Handles taps on the check control inside a search result row. In invite mode it forwards the tap
 * to SearchUserAdapter.onItemClick; otherwise it opens the row's target, as a normal row tap does.
 * Taps on any other child view are ignored.
 */
package com.allavio.bone.follow.invite.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.invite.adapter.SearchUserAdapter;
import com.allavio.bone.follow.invite.bean.ISearchItemData;
import com.allavio.bone.follow.invite.bean.SearchConfig;

public class SearchResultItemChildClickSupport implements OnItemChildClickListener {
    private final SearchConfig mSearchConfig;

    public SearchResultItemChildClickSupport(SearchConfig mSearchConfig) {
        super();
        this.mSearchConfig = mSearchConfig;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.follow_search_item_check_click) {
            if (mSearchConfig.isInviteMode()) {
                // Adapters of any other type get no invite handling.
                if (adapter instanceof SearchUserAdapter) {
                    ((SearchUserAdapter) adapter).onItemClick(view, position);
                }
            } else {
                Object item = adapter.getItem(position);
                if (item instanceof ISearchItemData) {
                    final ISearchItemData searchItemData = (ISearchItemData) item;
                    // Rows without a target do nothing.
                    if(searchItemData.getTarget() != null){
                        searchItemData.getTarget().go(view.getContext());
                    }
                }
            }
        }
    }
}
