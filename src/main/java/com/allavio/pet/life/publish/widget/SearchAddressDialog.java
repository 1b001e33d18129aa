/*
 * Full-screen dialog that searches addresses as the user types and lists the results. When an item
 * is tapped, it reports the chosen LocationBean to OnClickAddressListener. Each keystroke starts
 * an AddressServiceImpl search, and a sequence counter makes sure only the newest search can
 * update the list.
 */
package com.allavio.pet.life.publish.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.service.impl.address.OnSearchListener;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.search.SearchView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.app.adapter.SearchAddressAdapter;

import java.util.List;

public class SearchAddressDialog extends Dialog implements OnItemClickListener {
    private OnClickAddressListener onClickAddressListener;
    private SearchView mSearchView;
    private EpetRecyclerView mRvSearchList;
    private SearchAddressAdapter mAdapterSearch;
    /**
     * Counts keystrokes; each search callback compares its own snapshot against this value to find
     * out whether it is stale.
     */
    private int mSearchSeq;

    public SearchAddressDialog(Context context) {
        super(context);
        // Clearing the dim flag leaves the screen behind undimmed. The dialog slides in from the
        // right and leaves to the right.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.setFullScreen(true);
        setShowAnimation(AnimHelper.getAnimationRightToLeft(false));
        setDismissAnimation(AnimHelper.getAnimationLeftToRight(false));
        super.setContentView(R.layout.pet_life_view_search_address_popup);
        mSearchView = findViewById(R.id.pet_life_publish_sv_search_view);
        EpetTextView tvCloseSearch = findViewById(R.id.pet_life_publish_tv_close_search);
        mRvSearchList = findViewById(R.id.pet_life_publish_circle_search_address);
        mRvSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        initViews();
        tvCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchAddressDialog.this.dismiss();
            }
        });
    }


    /**
     * Runs from the constructor after mRvSearchList is found, because it attaches the adapter to
     * that view.
     */
    public void initViews() {
        mAdapterSearch = new SearchAddressAdapter();
        mAdapterSearch.setOnItemClickListener(this);

        mRvSearchList.setAdapter(mAdapterSearch);
        mSearchView.setOnSearchViewListener(new SearchView.OnSearchListener() {
            @Override
            public void afterTextChanged(String keyword) {
                // Each change, even one to an empty keyword, moves the sequence forward. Typing
                // "a" (seq 1) and then "ab" (seq 2) means a late reply for "a" sees 1 != 2 and is
                // dropped, and clearing the field drops any reply still on its way.
                final int seq = ++mSearchSeq;
                if (!TextUtils.isEmpty(keyword)) {
                    AddressServiceImpl.getInstance().getSearchList(keyword, new OnSearchListener() {
                        @Override
                        public void onSearchSuccess(String keyword, List<LocationBean> data) {
                            if (seq != mSearchSeq) return;
                            mAdapterSearch.setSearchKey(keyword);
                            mRvSearchList.setVisibility(View.VISIBLE);
                            mAdapterSearch.setNewData(data);
                        }

                        @Override
                        public void onSearchFail(String message) {
                            // A failed latest search hides the list instead of showing old
                            // results.
                            if (seq != mSearchSeq) return;
                            mRvSearchList.setVisibility(View.GONE);
                        }
                    });
                } else {
                    mRvSearchList.setVisibility(View.GONE);
                }
            }

            @Override
            public void search(View view, String s) {

            }

            @Override
            public boolean clickSearchClear(View view, String s) {
                return true;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onClickAddressListener != null) {
            // The position indexes the adapter's current data, which is the list from the last
            // search that was accepted.
            onClickAddressListener.onClickAddress(mAdapterSearch.getData().get(position));
        }
    }

    public void setOnClickAddressListener(OnClickAddressListener onClickAddressListener) {
        this.onClickAddressListener = onClickAddressListener;
    }
    public interface OnClickAddressListener {
        void onClickAddress(LocationBean locationBean);
    }
}
